/*
 * LitePal model of one favourite: extending LitePalSupport gives it save and query, and
 * Utils.isCollected finds rows by the url column. id has only a getter, since LitePal sets it when
 * the row is saved.
 */
package top.caldevex.jumao.Bean;

import org.litepal.crud.LitePalSupport;

/**
 * One saved favourite: poster, name, note and details url.
 */
public class CollectionBean extends LitePalSupport {
    private long id;
    private String img;
    private String name;
    /**
     * Holds the note text stored with the favourite.
     */
    private String sharpness;
    private String url;

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSharpness() {
        return sharpness;
    }

    public void setSharpness(String sharpness) {
        this.sharpness = sharpness;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
