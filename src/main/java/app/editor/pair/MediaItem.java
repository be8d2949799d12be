package app.editor.pair;

/**
 * The timeline's callback: a drag seeks to ms.
 */
public interface MediaItem {
    void seekTo(long ms);
}
