package emoji.picker.popup;

import android.view.ViewTreeObserver;

// Gives the emoticon panel the height of the view it covers once that view is laid out.
public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EmoticonPopup popup;

    public PopupLayoutListener(EmoticonPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        int height = popup.rootView.getHeight();
        if (popup.getHeight() <= 0 && height > 0) {
            popup.setHeight(height);
        }
    }
}
