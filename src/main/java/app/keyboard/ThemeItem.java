/*
 * Pairs a resource id with an int type code; both default to zero.
 */
package app.keyboard;

public class ThemeItem {
    public int resId;
    public int type;
    public ThemeItem() {}

    public ThemeItem(int resId) {
        this.resId = resId;
    }
}
