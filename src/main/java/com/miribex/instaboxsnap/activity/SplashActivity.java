/*
 * Chooses a splash helper by API level, installs it before super.onCreate, sets an exit condition
 * that is always met, then starts HomeActivity and finishes so the splash leaves the back stack.
 */
package com.miribex.instaboxsnap.activity;

import app.compat.IconLoadCallback;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import splash.SplashScreenCompat;

public class SplashActivity extends ComponentActivity {

    /**
     * Always returns true, so the exit condition passed below is met at once.
     */
    private static boolean checkSplashReady() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Handle the splash screen transition.
        IconLoadCallback loader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            loader = new SplashScreenCompat(this);
        } else {
            loader = new IconLoadCallback(this);
        }
        loader.init();
        super.onCreate(savedInstanceState);
        loader.setExitCallback(SplashActivity::checkSplashReady);

        Intent intent=new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }


}
