/*
 * Checks the rating prompt. LibRate2RateController decides from a RateParamBean and the recorded
 * app entries whether showRateDialog opens the rate dialog, and the star dialog sends a rating
 * either to the store page or to mail. answer() drives one star dialog end to end for the last
 * test.
 */
package com.miribex.face.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.miribex.face.rate.controller.RateParamBean;
import com.miribex.face.rate.dialog.LibRate2RateDialog;
import com.miribex.face.rate.dialog.LibRate2StarDialogLottie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibRate2Test {

    @Test
    public void rateDialogShowsOnTheListedShareVisitsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateParamBean param = new RateParamBean();
        param.setV2rate_rate(100);
        param.setV2rate_user(101);
        // With show time "1,3" the asserts below expect the first and third calls to show the
        // dialog and the second not to.
        param.setV2rate_show_time("1,3");
        param.setV2ask_switch("on");
        param.setV2rate_style_show("live5");
        // The controller is obtained from the application context, and an app entry is recorded
        // before the dialog is requested.
        LibRate2RateController controller = LibRate2RateController.getInstance(activity.getApplicationContext());
        controller.addEnterAppTimes();

        assertTrue(controller.showRateDialog(param, activity, "App", "mailto:support@mail.example"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LibRate2RateDialog);
        // Each showRateDialog call counts as one visit, so the same parameters give show, skip,
        // show on calls one to three.
        assertFalse(controller.showRateDialog(param, activity, "App", "mailto:support@mail.example"));
        assertTrue(controller.showRateDialog(param, activity, "App", "mailto:support@mail.example"));
    }

    @Test
    public void emptyShowTimeShowsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateParamBean param = new RateParamBean();
        param.setV2rate_rate(100);
        param.setV2rate_user(101);
        // An empty show-time list matches no visit, so even the first call shows nothing.
        param.setV2rate_show_time("");
        param.setV2ask_switch("on");
        LibRate2RateController controller = LibRate2RateController.getInstance(activity.getApplicationContext());
        controller.addEnterAppTimes();

        assertFalse(controller.showRateDialog(param, activity, "App", "mailto:support@mail.example"));
    }

    /**
     * Shows a star dialog, lifts a finger on the star for the given count and presses rate; the
     * starting activity is recorded on the passed activity.
     */
    static void answer(Activity activity, int stars) {
        LibRate2StarDialogLottie dialog = new LibRate2StarDialogLottie(activity);
        dialog.showDialog("App", "mailto:support@mail.example", null);
        // Index 0 holds 0 so that a count from 1 to 5 picks the matching star view directly.
        int[] ids = {0, R.id.start1_gray, R.id.start2_gray, R.id.start3_gray, R.id.start4_gray, R.id.start5_gray};
        // Only an ACTION_UP at (0, 0) is sent; the star view acts on the lift alone.
        dialog.findViewById(ids[stars]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        View rate = dialog.findViewById(R.id.btn_rate);
        rate.performClick();
    }

    @Test
    public void fiveStarsOpenTheStoreAndFewerTheMail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        answer(activity, 5);
        // getNextStartedActivity removes the intent it returns, so the second answer's intent is
        // the next one read.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Five stars open the store page built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        answer(activity, 4);
        // Four stars send mail to the address given to showDialog.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
    }
}
