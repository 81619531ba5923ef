/*
 * Permission gate for the camera button of CollageAddPhotoSelector. A check method calls the
 * matching activity callback at once when all its permissions are already held; otherwise it
 * requests them with its own code. onRequestPermissionsResult calls that same callback only when
 * every requested permission comes back granted.
 */
package com.miribex.instaboxsnap.photoseletor;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CollageAddPhotoSelectorPermissionsDispatcher {
    /**
     * Codes 8 and 9 are kept apart from the codes of the other selector dispatchers, so each
     * result maps back to the right check.
     */
    private static final int REQUEST_CHECKCAMERAPERMISSION32 = 8;
    private static final int REQUEST_CHECKCAMERAPERMISSION33 = 9;

    private static final String[] PERMISSION_CHECKCAMERAPERMISSION32 = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    /**
     * Set for Android 13 and later, where READ_MEDIA_IMAGES replaces external storage read and
     * write.
     */
    private static final String[] PERMISSION_CHECKCAMERAPERMISSION33 = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.CAMERA"};

    private CollageAddPhotoSelectorPermissionsDispatcher() {
    }

    public static void checkCameraPermission32WithPermissionCheck(CollageAddPhotoSelector target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKCAMERAPERMISSION32)) {
            target.checkCameraPermission32();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERAPERMISSION32, REQUEST_CHECKCAMERAPERMISSION32);
        }
    }

    public static void checkCameraPermission33WithPermissionCheck(CollageAddPhotoSelector target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKCAMERAPERMISSION33)) {
            target.checkCameraPermission33();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERAPERMISSION33, REQUEST_CHECKCAMERAPERMISSION33);
        }
    }

    /**
     * A denied request, or a code this class did not issue, returns without calling the activity,
     * so no camera is started.
     */
    public static void onRequestPermissionsResult(CollageAddPhotoSelector target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKCAMERAPERMISSION32:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkCameraPermission32();
                    return;
                }
                return;
            case REQUEST_CHECKCAMERAPERMISSION33:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkCameraPermission33();
                    return;
                }
                return;
            default:
        }
    }
}
