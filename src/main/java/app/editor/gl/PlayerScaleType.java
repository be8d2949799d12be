/*
 * Declares three constants and no fields or methods.
 */
package app.editor.gl;

public enum PlayerScaleType {
    RESIZE_FIT_WIDTH,
    RESIZE_FIT_HEIGHT,
    RESIZE_NONE
}
