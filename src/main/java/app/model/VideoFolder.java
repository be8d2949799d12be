package app.model;

/**
 * A device folder (MediaStore bucket) that holds videos.
 */
public class VideoFolder {
    public String id;
    public String name;
    public int count;
    /**
     * The path of one video of the folder.
     */
    public String thumbnail;
}
