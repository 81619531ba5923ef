package snap;

import android.view.View;

import org.obvivex.syssnap.TagNewBarView;

/** The snap text bar's done button: tells the bar's listener. */
public class DoneButtonClickListener implements View.OnClickListener {
    private final TagNewBarView bar;

    public DoneButtonClickListener(TagNewBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.tagNewListener != null) {
            bar.tagNewListener.onTagNewBarDoneClicked();
        }
    }
}
