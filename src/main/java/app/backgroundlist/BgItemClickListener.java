package app.backgroundlist;

import android.view.View;


import com.sg.jalbelio.view.SquareBgFragment;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The position is captured when the row is bound, so it indexes both the list held by the listener
 * and the adapter's selection.
 */
public final class BgItemClickListener implements View.OnClickListener {
    public final ResIconAdapter adapter;
    public final int position;

    public BgItemClickListener(ResIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ResIconAdapter resIconAdapter = this.adapter;
        ResSelection listener = resIconAdapter.listener;
        if (listener != null) {
            // The listener's resource list must line up with the adapter's resList or the clicked
            // index picks the wrong resource.
            SquareBgFragment fragment = listener.fragment;
            List list = listener.resources;
            // The seek bar row is revealed on the first pick and left alone after that.
            if (fragment.seekBarContainer.getVisibility() == View.INVISIBLE) {
                fragment.seekBarContainer.setVisibility(View.VISIBLE);
            }
            // -1 tints the reset icon opaque white, and the icon becomes clickable once a resource
            // is applied.
            fragment.resetIcon.setColorFilter(-1);
            fragment.resetIcon.setClickable(true);
            fragment.seekBarFunc.setText("Hue");
            int clickedPosition = this.position;
            fragment.applyResource((WBRes) list.get(clickedPosition));
            // The seek bar is reset to 50 after the resource is applied, for every pick.
            fragment.seekBar.setProgress(50);
            int previousPosition = resIconAdapter.selectedPosition;
            resIconAdapter.selectedPosition = clickedPosition;
            // Both the old and the new position are refreshed so the old row drops its overlay.
            // When they are equal, the same row is simply rebound twice.
            resIconAdapter.notifyItemChanged(previousPosition);
            resIconAdapter.notifyItemChanged(resIconAdapter.selectedPosition);
        }
    }
}
