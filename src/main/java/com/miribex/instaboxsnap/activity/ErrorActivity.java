/*
 * Shows a blocking error screen: onCreate inflates the error layout, opens a dialog whose single
 * button finishes the activity and ends the process, and records an exception event through
 * e_2.logEventWithParam.
 */
package com.miribex.instaboxsnap.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.styleinstaboxsnap.R;

public class ErrorActivity extends AppCompatActivity {

    private void showGpuNotInitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage("App Init Fail, Please download from Google Play and reinstall again!");
        // finish() followed by System.exit(0) ends the whole process, not just this screen, so the
        // user cannot go back to another activity.
        builder.setPositiveButton("close app", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                System.exit(0);
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error);
        showGpuNotInitDialog();
        e_2.logEventWithParam("exception", "erroractivity", "exception");
    }
}
