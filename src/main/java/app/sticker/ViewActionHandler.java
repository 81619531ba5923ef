/*
 * Performs UI actions on an untyped target, and each method casts it to the type it needs:
 * ImageView for postIcon, View for requestViewFocus and hideKeyboard, SquareBgFragment for
 * selectTab. A target of the wrong type therefore fails with ClassCastException. selectTab maps a
 * tab position in the background page to a blur setting, a gallery pick, a solid colour or a
 * group's resource strip.
 */
package app.sticker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.sg.jalbelio.view.SquareBgFragment;

import app.backgroundlist.BgItem;
import app.backgroundlist.ResIconAdapter;
import app.backgroundlist.ResSelection;

import java.util.ArrayList;

import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.MaterialUrlPicker;

/**
 * Acts on its target for the app's callers: an online image view that receives its picture
 * (postIcon), a view that takes focus and the keyboard or drops it, and the fit bar's background
 * page, whose strip entries it applies (selectTab). (This class also served material app bar,
 * coordinator and scrim insets, lottie, glide loaders and the sticker store's callbacks under
 * other kinds; no code of the app reaches those, and they were left out.)
 */
public class ViewActionHandler implements MaterialUrlPicker {

    public final int kind;
    /**
     * Not final, so each cast sees whatever value is present when the method runs.
     */
    public Object target;

    public ViewActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void postIcon(Bitmap bitmap) {
        // A null bitmap is ignored, so the image view keeps what it showed before.
        if (bitmap != null) {
            ((ImageView) this.target).setImageBitmap(bitmap);
        }
    }

    public void requestViewFocus() {
        View view = (View) this.target;
        if (view != null) {
            View focusView;
            // An editor view is given focus itself; any other view defers to whichever view in its
            // hierarchy already holds focus, and the content root is the last fallback.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                focusView = view;
            } else {
                focusView = view.getRootView().findFocus();
            }
            if (focusView == null) {
                focusView = view.getRootView().findViewById(android.R.id.content);
            }
            // Without window focus the keyboard is not requested at all. The copy into a final
            // local lets the posted lambda capture a value, since focusView is reassigned above.
            if (focusView != null && focusView.hasWindowFocus()) {
                final View focused = focusView;
                focusView.post(() -> ((InputMethodManager) focused.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, 0));
            }
        }
    }

    public void hideKeyboard() {
        View view = (View) this.target;
        // A null target does nothing; otherwise the soft keyboard is hidden for the window the
        // view is attached to.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void selectTab(int position) {
        SquareBgFragment squareBgFragment = (SquareBgFragment) this.target;
        // Positions 0 to 3 are fixed actions and every other position is a group from
        // bgController. Position 3 skips the not-3 test and reaches the final black branch.
        if (position == 0) {
            SquareBgFragment.applyBackground(squareBgFragment, squareBgFragment.blur, true);
            squareBgFragment.seekBarContainer.setVisibility(View.VISIBLE);
            squareBgFragment.seekBarFunc.setText("Blur");
            squareBgFragment.resetIcon.setColorFilter(-1);
            squareBgFragment.resetIcon.setClickable(true);
        } else if (position == 1) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                squareBgFragment.getActivity().startActivityForResult(intent, 3);
                // Set only when startActivityForResult did not throw; the picked image arrives
                // later in the activity's result callback under request code 3.
                squareBgFragment.hasReset = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            squareBgFragment.seekBarContainer.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            ColorRes colorRes = new ColorRes();
            colorRes.color = -1;
            squareBgFragment.applyResource(colorRes);
            squareBgFragment.seekBarContainer.setVisibility(View.INVISIBLE);
        } else if (position != 3) {
            BgItem bgItem = squareBgFragment.bgController.getItem(position);
            // A null or empty group leaves the strip and its adapter as they were. Otherwise a
            // fresh adapter starts at selection -1, which matches no index.
            if (bgItem.resources != null && bgItem.resources.size() > 0) {
                squareBgFragment.filterRecyclerView.setVisibility(View.VISIBLE);
                ArrayList res = bgItem.resources;
                String title = bgItem.name;
                ResIconAdapter resIconAdapter = new ResIconAdapter();
                resIconAdapter.selectedPosition = -1;
                resIconAdapter.resList = res;
                resIconAdapter.activity = squareBgFragment.activity;
                resIconAdapter.listener = new ResSelection(squareBgFragment, res, title);
                squareBgFragment.filterRecyclerView.setAdapter(resIconAdapter);
            }
        } else {
            ColorRes colorRes = new ColorRes();
            // -16777216 is opaque black as an ARGB int, just as -1 in position 2 is opaque white.
            colorRes.color = -16777216;
            squareBgFragment.applyResource(colorRes);
            squareBgFragment.seekBarContainer.setVisibility(View.INVISIBLE);
        }
    }
}
