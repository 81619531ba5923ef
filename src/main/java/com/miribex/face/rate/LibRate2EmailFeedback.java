/*
 * Builds an ACTION_SENDTO intent from the stored address and app name, with the device maker,
 * model and Android release in the body, and starts it from the given activity. A toast tells the
 * user when no app can take the intent. setEmailAddress must be called before startFeedback,
 * because its string is parsed as the intent's Uri unchanged.
 */
package com.miribex.face.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/** Opens the user's mail app with a feedback mail to the app's address (a "mailto:" Uri). */
public class LibRate2EmailFeedback {
    private final Activity mActivity;
    private String mAppName;
    private String mEmailAddress;

    public LibRate2EmailFeedback(Activity activity) {
        mActivity = activity;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setEmailAddress(String emailAddress) {
        mEmailAddress = emailAddress;
    }

    public void startFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mEmailAddress));
        intent.putExtra(Intent.EXTRA_SUBJECT, mAppName + " Feedback");
        // The leading blank lines leave room above the device details for the user's own text.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "No email app installed on device", Toast.LENGTH_SHORT).show();
        }
    }
}
