package app.ui;

import android.view.View;

public class CheckToggleListener implements View.OnClickListener {
    public final ThemeAdapter.ViewHolder holder;

    /**
     * Checkbox clicks go through the row image's listener, so both share one selection path.
     */
    public CheckToggleListener(ThemeAdapter adapter, ThemeAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The checkbox has toggled itself already; a tap on it picks the row's theme, as a tap on its image does.
        holder.image.performClick();
    }
}
