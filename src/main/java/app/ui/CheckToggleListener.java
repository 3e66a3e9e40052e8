package app.ui;

import android.view.View;
import android.widget.CheckBox;

public class CheckToggleListener implements View.OnClickListener {
    public final ThemeAdapter.ViewHolder holder;

    public CheckToggleListener(ThemeAdapter adapter, ThemeAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = holder.checkBox;
        boolean checked = checkBox.isChecked();
        checkBox.setChecked(!checked);
    }
}
