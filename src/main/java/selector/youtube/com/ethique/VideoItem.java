package selector.youtube.com.ethique;

/**
 * One video of a playlist. Two items are equal when they have the same id.
 */
public class VideoItem {
    private String id;
    private String title;
    private String description;

    // for Gson and Firebase
    public VideoItem() {
    }

    public VideoItem(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoItem && java.util.Objects.equals(id, ((VideoItem) o).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}
