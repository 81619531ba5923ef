/*
 * Process-wide holder for the ad configuration JSON read from an assets file. setLocalJsonFile
 * records the file name and starts a background read on CachedThreadExecutor. The text reaches
 * localJsonAd later, so getLocalJsonAd returns null until that read finishes.
 */
package com.miribex.levelad;

import android.content.Context;

import com.miribex.utils.CachedThreadExecutor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LevelAdLocalJsonManager {
    private String localJsonFile = null;//ads file in assets
    /**
     * Volatile because the worker thread writes it and other threads read it.
     */
    private volatile String localJsonAd = null;
    private int app_ad_version = 1;

    private static LevelAdLocalJsonManager instance;

    private void setLocalJsonAd(String json){
        localJsonAd = json;
    }

    public int getApp_ad_version() {
        return app_ad_version;
    }

    public String getLocalJsonAd() {
        return localJsonAd;
    }

    public String getLocalJsonFile() {
        return localJsonFile;
    }

    public void setApp_ad_version(int app_ad_version) {
        this.app_ad_version = app_ad_version;
    }

    public void setLocalJsonFile(Context context,String localJsonFile) {
        this.localJsonFile = localJsonFile;
        getFromAssets(context,localJsonFile);
    }

    /**
     * Creates the instance lazily and checks again while holding the class lock.
     */
    public static LevelAdLocalJsonManager getInstance()
    {
        if (null == instance)
        {
            synchronized (LevelAdLocalJsonManager.class)
            {
                if (null == instance)
                {
                    instance = new LevelAdLocalJsonManager();

                }
            }
        }
        return instance;
    }

    /**
     * Reads the whole asset in 4 KB chunks and stores it on the singleton as text in the platform
     * default charset. An IOException is swallowed, so a missing file stores an empty string and a
     * failed read stores whatever bytes came before the error.
     */
    private void getFromAssets(final Context con, final String fileName) {
        CachedThreadExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String res;

                BufferedInputStream bis = null;
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                try {
                    bis = new BufferedInputStream(con.getAssets().open(fileName));//从assets目录下读取
                    byte buffer[] = new byte[1024 * 4];
                    int length = 0;
                    while ((length = bis.read(buffer)) > 0) {
                        bao.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                } finally {
                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (IOException e) {
                        }
                    }
                }
                res =  bao.toString();
                LevelAdLocalJsonManager.instance.setLocalJsonAd(res);
            }
        });
    }
}
