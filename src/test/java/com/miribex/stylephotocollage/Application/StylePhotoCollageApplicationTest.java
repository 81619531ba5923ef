/*
 * Checks what the Application's onCreate leaves in preferences: AutoSave set to ON in the Setting
 * file, and the version code record stored through PrefsUtil.
 */
package com.miribex.stylephotocollage.Application;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class StylePhotoCollageApplicationTest {

    @Test
    public void onCreateStoresAutoSaveAndVersionCodeRecord() {
        // Robolectric creates the Application before the test body runs, so its onCreate has
        // already happened.
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("ON", app.getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("AutoSave", null));
        // versionCode 86 in the manifest, stored times 10000
        assertEquals("860000", PrefsUtil.getString(app, "app_initialize_config", "version_code_number"));
    }
}
