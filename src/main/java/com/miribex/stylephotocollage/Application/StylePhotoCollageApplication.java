/*
 * Sets up app-wide state and SDKs when the process starts. It stores the application context
 * statically and flags low-memory devices so bitmaps can use a smaller pixel format. It decides
 * whether this launch counts as a first-open user by comparing a stored version value with the
 * installed versionCode times 10000. onCreate then initializes ads, Firebase Remote Config,
 * another SDK, the GPUImage native library, the local ad JSON, AppLovin and point events, in that
 * order. The static getters return null or false until onCreate has run.
 */
package com.miribex.stylephotocollage.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.bramerel.suit.collage.config.CollageMaterialConfig;
import com.bramerel.suit.square.config.SquareMaterialConfig;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.levelad.AdUtil;
import com.miribex.levelad.LevelAdLocalJsonManager;
import com.miribex.styleinstaboxsnap.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import prefs.PrefsUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import sdk.SdkConfig;
import sdk.SdkInitializer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class StylePhotoCollageApplication  extends Application {
    /**
     * Set in onCreate, so static callers that run before it see null.
     */
    public static Context context;
    /**
     * True when the heap memory class is 32 MB or less; getBestBitmapConfig reads it.
     */
    static boolean isLowMemoryDevice = false;

    /**
     * Only ever set to true in this class, and it stays false unless onCreate decides this is a
     * first-open user.
     */
    public static boolean firstOpenUser;

    FirebaseRemoteConfig remoteConfig;

    public static Context getContext() {
        return context;
    }

    public static boolean isLowMemoryDevice(){
        return  isLowMemoryDevice;
    }
    /**
     * RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory but dropping
     * alpha.
     */
    public static Bitmap.Config getBestBitmapConfig() {

       if(isLowMemoryDevice){
              return Bitmap.Config.RGB_565;
       }
        else{
              return Bitmap.Config.ARGB_8888;
      }

    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        SquareMaterialConfig.init(this);
        CollageMaterialConfig.init(this);

            // getMemoryClass is in megabytes: a class of 32 counts as low memory, while 48 does
            // not.
            isLowMemoryDevice =  ((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() <= 32;

            // AutoSave
            String value = getContext().getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("AutoSave", null);
            // AutoSave defaults to ON only when it is unset or empty. commit writes synchronously,
            // so the value is stored before any later read.
            if (value == null || value.isEmpty()) {
                SharedPreferences.Editor data = getContext().getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
                data.putString("AutoSave", "ON");
                data.commit();
            }

      // Users who upgraded from an older stored version are not counted as first-open users
      String version_code_number = PrefsUtil.getString(this, "app_initialize_config", "version_code_number");
      // Stays true when there is no stored value, when it fails to parse, or when it is at least
      // the current versionCode times 10000.
      boolean newInstall_new_version_user = true;
      if (null != version_code_number) {
          int number = -1;
          try{
              // An unparseable value leaves number at -1, which skips the comparison below.
              number = Integer.parseInt(version_code_number);
          }catch(Exception e){

          }

          if(number !=-1)  {
              PackageManager pm = getPackageManager();
              PackageInfo pi = null;
              try {
                  pi = pm.getPackageInfo(getPackageName(), 0);
                  // With versionCode 86 the threshold is 860000. A stored 850000 from versionCode
                  // 85 is lower, so the user is not first-open, while a stored 860000 keeps the
                  // flag true.
                  if (number < pi.versionCode * 10000) {
                       newInstall_new_version_user = false;
                  }
              } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
              }
          }
      }
      if(newInstall_new_version_user){
          firstOpenUser = true;
          // The value is written only when none is stored, so it keeps the first install's
          // version. An unparseable stored value is left as it is.
          if (PrefsUtil.getString(this, "app_initialize_config", "version_code_number") == null) {
              PackageManager pm = getPackageManager();
              PackageInfo pi = null;
              try {
                  pi = pm.getPackageInfo(getPackageName(), 0);
                  // versionCode 86 is stored as the string 860000.
                  PrefsUtil.putString(this, "app_initialize_config", "version_code_number", String.valueOf(pi.versionCode * 10000));
              } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
              }
          }
      }


      // Exceptions from ads initialization are ignored, so the rest of startup still runs.
      try {
          MobileAds.initialize(this);
      }catch (Exception e){

      }


        initFirebase();
        AdUtil.init(this);
        // A failure here is printed and swallowed, and the later steps run regardless.
        try {
            SdkInitializer sdkInitializer = new SdkInitializer();
            sdkInitializer.mode = 2;
            SdkConfig sdkConfig = SdkConfig.DEFAULT;
            sdkInitializer.config = sdkConfig;
            sdkInitializer.init(this);
        }catch(Exception e){
            e.printStackTrace();
        }

          if(true)try {
            // Unlike GPUInit.DoGpuInit, exceptions and errors are both discarded here, so a
            // library that fails to load does not stop startup.
            new GPUImageNativeLibrary(); // its static block loads the native library
            } catch (Exception  e){
            } catch (Error  e){
            }

          LevelAdLocalJsonManager.getInstance().setLocalJsonFile(StylePhotoCollageApplication.this,"ad_json_local.json");
          LevelAdLocalJsonManager.getInstance().setApp_ad_version(66);


      initApplovin();
      BoxShuoSPointEvent.shuoInit(this);


    }
    /**
     * Returns the applovin.sdk.key meta-data value. It returns null when there is no meta-data or
     * the lookup throws, and it logs the failure.
     */
    private String readApplovinSdkKey() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            return metaData != null ? metaData.getString("applovin.sdk.key") : null;
        } catch (Exception e) {
            Log.e("applovin initializeSdk", "read sdk key failed", e);
            return null;
        }
    }
    private void initApplovin() {

        // The key may be null and is passed to the builder as is.
        AppLovinSdkInitializationConfiguration config = AppLovinSdkInitializationConfiguration.builder(readApplovinSdkKey())
                .setMediationProvider("max")
                .build();

        // The listener only logs, and nothing in this class waits for initialization to finish.
        AppLovinSdk.getInstance(this).initialize(config, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.d("applovin initializeSdk", "onSdkInitialized " );

            }
        });

    }
    private void initFirebase(){
        // Any exception during Remote Config setup is discarded.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            if (remoteConfig != null) {
                // Fetches are limited to one per 7200 seconds, which is two hours.
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(7200)
                        .build();

                remoteConfig.setConfigSettingsAsync(settings);
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
                Task<Boolean> task = remoteConfig.fetchAndActivate();
                task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // firebase_ok is logged only when the fetch and activation succeed.
                        if (task.isSuccessful()) {
                            LogEvent.FirebaseEvent("firebase_ok");
                        }
                    }
                });
                // Logged right after the fetch starts. The completion callback cannot run before
                // onCreate returns on the main thread, so this normally comes before firebase_ok.
                LogEvent.FirebaseEvent("firebase_request");
            }
        }catch (Exception e){
        }
    }
}
