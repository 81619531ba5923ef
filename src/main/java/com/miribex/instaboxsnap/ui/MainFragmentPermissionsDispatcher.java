/*
 * Permission gate for MainFragment. Each ...WithPermissionCheck method checks whether the hosting
 * activity already holds the permission set for that feature and Android version. If it does, it
 * calls the fragment's show method directly. If not, it asks the fragment to request the
 * permissions under a request code unique to that method. When the system answers, MainFragment
 * forwards the code and results to onRequestPermissionsResult here. That method finds the pending
 * feature by its code and calls the same show method, but only when every permission was granted.
 * A denial does nothing further.
 */
package com.miribex.instaboxsnap.ui;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class MainFragmentPermissionsDispatcher {

  /**
   * The ten codes 12 to 21 must stay distinct. The result switch tells the features apart only by
   * this number, so two equal codes would open the wrong screen.
   */
  private static final int REQUEST_SHOWAI32 = 12;

  private static final int REQUEST_SHOWAI33 = 13;

  private static final int REQUEST_SHOWCAMERA32 = 14;

  private static final int REQUEST_SHOWCAMERA33 = 15;

  private static final int REQUEST_SHOWCOLLAGE32 = 16;

  private static final int REQUEST_SHOWCOLLAGE33 = 17;

  private static final int REQUEST_SHOWSNAP32 = 18;

  private static final int REQUEST_SHOWSNAP33 = 19;

  private static final int REQUEST_SHOWSQUARE32 = 20;

  private static final int REQUEST_SHOWSQUARE33 = 21;

  /**
   * Each "32" set uses the legacy READ/WRITE_EXTERNAL_STORAGE permissions and each "33" set uses
   * READ_MEDIA_IMAGES. Camera adds CAMERA to both, so it is the only feature that can trigger the
   * camera prompt.
   */
  private static final String[] PERMISSION_SHOWAI32 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHOWAI33 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

  private static final String[] PERMISSION_SHOWCAMERA32 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final String[] PERMISSION_SHOWCAMERA33 = new String[] {"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};

  private static final String[] PERMISSION_SHOWCOLLAGE32 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHOWCOLLAGE33 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

  private static final String[] PERMISSION_SHOWSNAP32 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHOWSNAP33 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

  private static final String[] PERMISSION_SHOWSQUARE32 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHOWSQUARE33 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

  /**
   * Only the static methods are used, so the class is never instantiated.
   */
  private MainFragmentPermissionsDispatcher() {
  }

  /**
   * Every check method below has this shape. If the permissions are already held, the show method
   * runs synchronously inside the click. Otherwise the launch waits for
   * onRequestPermissionsResult.
   */
  public static void showAI32WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWAI32)) {
      target.showAI32();
    } else {
      target.requestPermissions(PERMISSION_SHOWAI32, REQUEST_SHOWAI32);
    }
  }

  public static void showAI33WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWAI33)) {
      target.showAI33();
    } else {
      target.requestPermissions(PERMISSION_SHOWAI33, REQUEST_SHOWAI33);
    }
  }

  public static void showCamera32WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWCAMERA32)) {
      target.showCamera32();
    } else {
      target.requestPermissions(PERMISSION_SHOWCAMERA32, REQUEST_SHOWCAMERA32);
    }
  }

  public static void showCamera33WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWCAMERA33)) {
      target.showCamera33();
    } else {
      target.requestPermissions(PERMISSION_SHOWCAMERA33, REQUEST_SHOWCAMERA33);
    }
  }

  public static void showCollage32WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWCOLLAGE32)) {
      target.showCollage32();
    } else {
      target.requestPermissions(PERMISSION_SHOWCOLLAGE32, REQUEST_SHOWCOLLAGE32);
    }
  }

  public static void showCollage33WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWCOLLAGE33)) {
      target.showCollage33();
    } else {
      target.requestPermissions(PERMISSION_SHOWCOLLAGE33, REQUEST_SHOWCOLLAGE33);
    }
  }

  public static void showSnap32WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWSNAP32)) {
      target.showSnap32();
    } else {
      target.requestPermissions(PERMISSION_SHOWSNAP32, REQUEST_SHOWSNAP32);
    }
  }

  public static void showSnap33WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWSNAP33)) {
      target.showSnap33();
    } else {
      target.requestPermissions(PERMISSION_SHOWSNAP33, REQUEST_SHOWSNAP33);
    }
  }

  public static void showSquare32WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWSQUARE32)) {
      target.showSquare32();
    } else {
      target.requestPermissions(PERMISSION_SHOWSQUARE32, REQUEST_SHOWSQUARE32);
    }
  }

  public static void showSquare33WithPermissionCheck(MainFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWSQUARE33)) {
      target.showSquare33();
    } else {
      target.requestPermissions(PERMISSION_SHOWSQUARE33, REQUEST_SHOWSQUARE33);
    }
  }

  /**
   * Called from MainFragment.onRequestPermissionsResult after super has run.
   */
  public static void onRequestPermissionsResult(MainFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWAI32:
        // verifyPermissions needs every entry in grantResults to be granted. If only one of the
        // two storage permissions is granted, for example, the screen does not open.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showAI32();
        }
        break;
      case REQUEST_SHOWAI33:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showAI33();
        }
        break;
      case REQUEST_SHOWCAMERA32:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera32();
        }
        break;
      case REQUEST_SHOWCAMERA33:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera33();
        }
        break;
      case REQUEST_SHOWCOLLAGE32:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCollage32();
        }
        break;
      case REQUEST_SHOWCOLLAGE33:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCollage33();
        }
        break;
      case REQUEST_SHOWSNAP32:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showSnap32();
        }
        break;
      case REQUEST_SHOWSNAP33:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showSnap33();
        }
        break;
      case REQUEST_SHOWSQUARE32:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showSquare32();
        }
        break;
      case REQUEST_SHOWSQUARE33:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showSquare33();
        }
        break;
      // Codes not issued by this class, such as another component's request, are ignored.
      default:
        break;
    }
  }
}
