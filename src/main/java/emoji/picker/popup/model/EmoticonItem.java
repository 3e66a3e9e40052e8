/*
 * Holds one emoticon's text, shown in its grid cell and handed on when tapped.
 */
package emoji.picker.popup.model;

public class EmoticonItem {
    public String text;

    public EmoticonItem(String text) {
        this.text = text;
    }
}
