/*
 * Builds the emoticon panel from the emoticons string array, with one EmoticonItem per entry shown
 * in a grid through EmoticonsGridAdapter. Showing and hiding are reported through optional
 * listeners, and taps are reported through a third.
 */
package emoji.picker.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import emoji.picker.popup.model.EmoticonItem;

import java.util.ArrayList;
import java.util.List;

// The keyboard's emoticon panel: a grid of emoticons shown over the keys; a tap hands the emoticon
// to emoticonClickedListener, the close button dismisses the panel.
public class EmoticonPopup extends PopupWindow {
    /**
     * Kept so PopupLayoutListener can copy this view's height to the panel once it is laid out.
     */
    public View rootView;
    /**
     * The grid adapter reads this at tap time, so it can be set or replaced after construction.
     * While it is null, taps do nothing.
     */
    public EmoticonsGridAdapter.EmoticonItemClickedListener emoticonClickedListener;
    public HideListener hideListener;
    public ShowListener showListener;

    public EmoticonPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        View view = LayoutInflater.from(context).inflate(R.layout.emoticon_popup, null);
        List<EmoticonItem> items = new ArrayList<>();
        for (String text : context.getResources().getStringArray(R.array.emoticons)) {
            items.add(new EmoticonItem(text));
        }
        ((GridView) view.findViewById(R.id.emoticon_grid)).setAdapter(new EmoticonsGridAdapter(context, items, this));
        view.findViewById(R.id.emoticon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Hiding is reported from the dismiss listener, so it fires on every dismissal, including
        // the close button.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (hideListener != null) {
                    hideListener.onEmoticonPopupHidden();
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method notifies showListener; showing the panel through showAsDropDown
        // would not call it.
        super.showAtLocation(parent, gravity, x, y);
        if (showListener != null) {
            showListener.onEmoticonPopupShown();
        }
    }

    /**
     * The empty default body lets implementers leave the callback out; the popup still checks the
     * listener for null.
     */
    public interface HideListener {
        default void onEmoticonPopupHidden() {
        }
    }

    public interface ShowListener {
        default void onEmoticonPopupShown() {
        }
    }
}
