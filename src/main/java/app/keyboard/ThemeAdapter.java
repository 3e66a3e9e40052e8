/*
 * Fills a RecyclerView with two kinds of rows, chosen by each item's type: type 1 is a theme
 * thumbnail and type 2 is an ad row. Tapping a thumbnail stores its position as "picturePath",
 * sets "customTheme" to false in the default shared preferences, and rebinds the list so the tick
 * moves to the tapped row. selectedPosition is shared by binding and clicks, and it is reloaded
 * from AppPreferences each time a holder is created.
 */
package app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Default shared preferences, where a tap writes the chosen theme.
     */
    public SharedPreferences prefs;
    public ThemeItem selected;
    public ArrayList<ThemeItem> items;
    /**
     * Position of the row that shows the tick; it defaults to 2 when reloaded and changes on each
     * tap.
     */
    public int selectedPosition;
    Handler mHandler = new Handler();


    public ThemeAdapter(ArrayList<ThemeItem> items, int selectedPosition, Context context) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type picks the row layout in onCreateViewHolder and the binding branch in
        // onBindViewHolder.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewHolder.getItemViewType()) {

            case 1:
                // Position of the holder in this adapter, -1 when it is not bound to it
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                selected = items.get(adapterPosition);
                ThemeHolder holder1 = (ThemeHolder) viewHolder;
                // The thumbnail is loaded from the item's resource id and sized to 300 by 200.
                Glide.with(context).load(selected.resId).override(300, 200).into(holder1.themeImage);
                // Only the row at selectedPosition shows the tick; every other row hides it.
                if (position == selectedPosition) {
                    holder1.tickImage.setVisibility(View.VISIBLE);
                } else {
                    holder1.tickImage.setVisibility(View.GONE);
                }
                break;
          
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        selectedPosition = AppPreferences.instance.getInt(context.getResources().getString(R.string.theme_pref), 2, context);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View themeView = inflater.inflate(R.layout.ar_theme_model, parent, false);
                holder = new ThemeHolder(themeView);
                break;
            case 2:
                View adView = inflater.inflate(R.layout.ads_small, parent, false);
                holder = new AdHolder(adView);
                break;           
        }
        return holder;
    }

    public class ThemeHolder extends RecyclerView.ViewHolder {

        public ImageView themeImage;
        public ImageView tickImage;
        public CardView cardView;

        public ThemeHolder(final View itemView) {
            super(itemView);
            themeImage = itemView.findViewById(R.id.view_theme);
            tickImage = itemView.findViewById(R.id.tickimg);
            cardView = itemView.findViewById(R.id.cardView);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stores the row position, writes it synchronously with commit, then
                    // rebinds every row so the old tick is hidden.
                    selectedPosition = getAdapterPosition();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("picturePath", selectedPosition);
                    editor.putBoolean("customTheme", false);
                    editor.commit();
                    ThemeAdapter.this.notifyDataSetChanged();

                }
            });
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the small ad layout inflated for view type 2; binding leaves this row untouched.
         */
        public AdHolder(final View itemView) {
            super(itemView);
            LinearLayout mlinearLayout = (LinearLayout) itemView.findViewById(R.id.mlinearLayout);
            RelativeLayout nativeAdLayout = (RelativeLayout) mlinearLayout.findViewById(R.id.nativeAdLayout);
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) mlinearLayout.findViewById(R.id.shimmerFrameLayout);
        }
    }

   
}
