/*
 * Holds five display strings for one saved video, all stored as passed to the constructor, with no
 * parsing or checks.
 */
package app.model;

/**
 * A saved video as MyStudio lists it.
 */
public class VideoStatus {
    public String title;
    public String size;
    public String path;
    public String heading;
    public String duration;

    public VideoStatus(String title, String size, String path, String heading, String duration) {
        this.title = title;
        this.size = size;
        this.path = path;
        this.heading = heading;
        this.duration = duration;
    }
}
