/*
 * Puts the picker's camera action behind the external storage and camera permissions. If all three
 * are already held, the action runs at once. Otherwise they are requested under code 0, and the
 * activity must forward the answer to onRequestPermissionsResult. That method runs the action only
 * when every permission was granted, so a denial ends with no callback.
 */
package com.bramerel.suit.collage.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CollageAddPhotoSelectorPermissionsDispatcher {
    private static final String[] PERMISSION_CHECKCAMERAPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};
    private static final int REQUEST_CHECKCAMERAPERMISSION = 0;

    private CollageAddPhotoSelectorPermissionsDispatcher() {
    }

    public static void checkCameraPermissionWithPermissionCheck(CollageAddPhotoSelector target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKCAMERAPERMISSION)) {
            target.checkCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERAPERMISSION, REQUEST_CHECKCAMERAPERMISSION);
        }
    }

    public static void onRequestPermissionsResult(CollageAddPhotoSelector target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            // Other request codes fall through and are ignored here.
            case REQUEST_CHECKCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkCameraPermission();
                }

                return;
            default:
                break;
        }
    }
}
