/*
 * Immutable holder for one drawable resource id, read through getIcon by the icon grid.
 */
package app.ui;

public class IconItem {
    public final int icon;
    public IconItem(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return this.icon;
    }
}
