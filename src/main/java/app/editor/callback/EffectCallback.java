/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.editor.callback;

public interface EffectCallback {
}
