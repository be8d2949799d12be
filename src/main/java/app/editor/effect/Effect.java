package app.editor.effect;

/**
 * Base of the effect helpers such as GlitchGenerator.
 */
public abstract class Effect {
}
