package app.call.model;

/**
 * One page of the pro banner: an icon, a title and a line of content.
 */
public class ProTip {
    public int iconRes;
    public String title;
    public String content;

    /**
     * Stores the three values as given, with no checks.
     */
    public ProTip(int iconRes, String title, String content) {
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
    }
}
