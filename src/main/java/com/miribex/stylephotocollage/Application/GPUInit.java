/*
 * Loads the GPUImage native library by constructing GPUImageNativeLibrary. If that throws any
 * Exception or Error, it logs the device's ABI, model and Android release to Flurry as an
 * EXCEPTION event and rethrows the same throwable.
 */
package com.miribex.stylephotocollage.Application;

import android.content.Context;
import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class GPUInit {
    public static void DoGpuInit(Context context) {
        try {
            new GPUImageNativeLibrary(); // its static block loads the native library
        }catch (Exception e){
            doSendABI();
            throw e;
        }catch (Error e) {
            doSendABI();
            throw e;
        }
    }

    private static void doSendABI() {
        // Any exception while logging is swallowed, so the original throwable still reaches the
        // caller.
        try{
            String abi = Build.CPU_ABI;
            abi+=".";
            abi+=  Build.MODEL;
            abi+=".";
            abi+= Build.VERSION.RELEASE;
            //情报打点
            HashMap<String, String> params = new HashMap<>();
            params.put("GPUINIT", abi);
            FlurryAgent.logEvent("EXCEPTION", params);
        }catch (Exception e){

        }
    }
}
