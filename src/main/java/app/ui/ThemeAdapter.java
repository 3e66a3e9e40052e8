/*
 * Shows a list of theme thumbnails in a RecyclerView, each with a checkbox whose checked state
 * comes from the item's selected flag. A tap on a thumbnail goes to a ThemeClickListener bound to
 * that row's position, and a tap on the checkbox is passed on to the thumbnail, so both paths save
 * the theme and rebuild the list. The preferences field is set only once a row view has been
 * created, and the click listener relies on it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeItem;

import com.bumptech.glide.Glide;
import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {

    public ViewHolder holder;
    public ArrayList<ThemeItem> items;
    public ArrayList<String> labels;
    public Context context;
    /**
     * Default SharedPreferences, filled in by onCreateViewHolder and read by ThemeClickListener to
     * store the theme index.
     */
    public SharedPreferences preferences;

    public ThemeAdapter(Context context, ArrayList<ThemeItem> items, Activity activity, int defaultTheme) {
        this.labels = new ArrayList<>();

        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        try {

            Glide.with(context)
                    .load(items.get(position).imageId)
                    .into(viewHolder.image);
            viewHolder.checkBox.setChecked(items.get(position).selected);
            viewHolder.checkBox.setOnClickListener(new CheckToggleListener(this,viewHolder));
            // A new listener on each bind keeps the stored position in step with the row the view
            // now shows.
            viewHolder.image.setOnClickListener(new ThemeClickListener(this,position));
        }catch (Exception e){

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rowlayout ,viewGroup,false);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the most recently created holder is kept in this field.
        this.holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CheckBox checkBox;

        public ViewHolder(View itemView)  {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.iv_image);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.chekboz);
            ImageView tick_image = (ImageView) itemView.findViewById(R.id.tickimg);
        }

    }

}
