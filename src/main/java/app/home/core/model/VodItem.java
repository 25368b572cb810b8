/*
 * Public-field model filled by the list parsers; only title and note have getters.
 */
package app.home.core.model;

/**
 * One video of a list: cover image, title, details link and note.
 */
public class VodItem {
    public String cover;
    public String title;
    public String link;
    public String note;

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }
}
