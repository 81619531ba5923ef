package listeners;

import android.widget.CompoundButton;

/** The cell's check box only shows its own state; the choice itself is made by tapping the photo. */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
