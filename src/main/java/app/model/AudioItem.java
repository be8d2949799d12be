package app.model;

/**
 * One video of a folder, as AudioAdapter lists it.
 */
public class AudioItem {
    public String path;
    public String name;
    /**
     * In milliseconds.
     */
    public int duration;
}
