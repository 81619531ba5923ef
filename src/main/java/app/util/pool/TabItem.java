/*
 * Immutable pair of a tab's title and icon value, read back through the two getters.
 */
package app.util.pool;

/** Title and icon of one tab. */
public class TabItem {
    private final String title;
    private final int icon;

    public TabItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
