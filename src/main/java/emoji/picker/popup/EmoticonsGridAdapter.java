/*
 * Feeds the emoticon list to the panel's GridView as centred 28sp text cells. A tapped cell's
 * EmoticonItem goes to the popup's current click listener.
 */
package emoji.picker.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import emoji.picker.popup.model.EmoticonItem;

import java.util.List;

public class EmoticonsGridAdapter extends BaseAdapter {
    public Context context;
    public List<EmoticonItem> items;
    public EmoticonPopup popup;

    public EmoticonsGridAdapter(Context context, List<EmoticonItem> items, EmoticonPopup popup) {
        this.context = context;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because no item carries its own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells are cast to TextView without a check, so every cell this adapter returns
        // must be a TextView.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        view.setText(items.get(position).text);
        view.setTextSize(28);
        view.setGravity(Gravity.CENTER);
        // A new listener replaces the old one on each bind, so a recycled cell reports its new
        // position rather than the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each tap, not at bind time, so one set after the
                // grid was drawn still receives taps.
                if (popup.emoticonClickedListener != null) {
                    popup.emoticonClickedListener.onEmoticonClicked(items.get(position));
                }
            }
        });
        return view;
    }

    public interface EmoticonItemClickedListener {
        void onEmoticonClicked(EmoticonItem emoticonItem);
    }
}
