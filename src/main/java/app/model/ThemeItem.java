/*
 * Mutable record pairing an image identifier with whether it is selected.
 */
package app.model;

public class ThemeItem {
    public int imageId;
    public boolean selected;
}
