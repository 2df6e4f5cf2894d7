/*
 * LitePal model for one imported video. Extending LitePalSupport gives it LitePal's save and
 * delete operations, and its four string fields become the columns of its table.
 */
package he.chu.yang.entity;

import org.litepal.crud.LitePalSupport;

/** An imported local video, kept by LitePal: name, path, size and duration as the picker gives them. */
public class LocalFileBean extends LitePalSupport {
    private String name;
    private String path;
    /**
     * size and duration are stored as text, so ordering by these columns compares characters, not
     * numbers.
     */
    private String size;
    private String duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
