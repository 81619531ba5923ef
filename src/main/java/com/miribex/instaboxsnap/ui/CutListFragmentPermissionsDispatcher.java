/*
 * Runs two fragment actions only once Android runtime permissions are held: the first needs both
 * external-storage permissions, the second needs the image-media permission. Each
 * WithPermissionCheck entry point either calls the fragment action at once or stores a pending
 * request holding the CutRes and asks the fragment to request the permissions under its own
 * request code. The fragment has to pass its permission result to onRequestPermissionsResult,
 * which picks the branch by request code and calls the stored request's grant only when
 * PermissionUtils.verifyPermissions accepts the results. Pending requests live in static fields,
 * so a second click before the result replaces the first one, and each result clears its slot.
 */
package com.miribex.instaboxsnap.ui;

import com.miribex.instaboxsnap.cutout.CutRes;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.GrantableRequest;

import java.lang.ref.WeakReference;

final class CutListFragmentPermissionsDispatcher {

    /**
     * Request code 10 routes results to the storage branch of onRequestPermissionsResult; it must
     * differ from REQUEST_ONEFFECTITEMCLICK33 (11), or results would reach the wrong pending
     * request.
     */
    private static final int REQUEST_ONEFFECTITEMCLICK32 = 10;

    /**
     * Shared by all fragment instances; set by each unmet check and set back to null after every
     * result for code 10.
     */
    private static GrantableRequest PENDING_ONEFFECTITEMCLICK32;

    private static final String[] PERMISSION_ONEFFECTITEMCLICK32 = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_ONEFFECTITEMCLICK33 = 11;

    private static GrantableRequest PENDING_ONEFFECTITEMCLICK33;

    private static final String[] PERMISSION_ONEFFECTITEMCLICK33 = new String[]{"android.permission.READ_MEDIA_IMAGES"};

    private CutListFragmentPermissionsDispatcher() {
    }

    /**
     * Checks the permissions against the fragment's activity; if they are held, the action runs at
     * once and nothing is stored.
     */
    public static void onEffectItemClick32WithPermissionCheck(CutListFragment cutListFragment, final CutRes cutRes) {
        if (PermissionUtils.hasSelfPermissions(cutListFragment.getActivity(), PERMISSION_ONEFFECTITEMCLICK32)) {
            cutListFragment.onEffectItemClick32(cutRes);
        } else {
            // The trailing 0 selects the public constructor, which ignores it.
            PENDING_ONEFFECTITEMCLICK32 = new CutListFragmentOnEffectItemClick32PermissionRequest(cutListFragment, cutRes, 0);
            cutListFragment.requestPermissions(PERMISSION_ONEFFECTITEMCLICK32, REQUEST_ONEFFECTITEMCLICK32);
        }
    }

    /**
     * Must be called from the fragment's own permission-result callback, or pending requests never
     * run.
     */
    public static void onRequestPermissionsResult(CutListFragment cutListFragment, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_ONEFFECTITEMCLICK32) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                GrantableRequest request = PENDING_ONEFFECTITEMCLICK32;
                if (request != null) {
                    request.grant();
                }
            }
            // Cleared on denial as well, so a later result cannot run a stale click.
            PENDING_ONEFFECTITEMCLICK32 = null;
        } else if (requestCode != REQUEST_ONEFFECTITEMCLICK33) {
        } else {
            // Reached only for code 11; any other code falls into the empty branch above and is
            // ignored.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                GrantableRequest request = PENDING_ONEFFECTITEMCLICK33;
                if (request != null) {
                    request.grant();
                }
            }
            PENDING_ONEFFECTITEMCLICK33 = null;
        }
    }

    /**
     * Same flow as the storage check, but under code 11 and the media permission.
     */
    public static void onEffectItemClick33WithPermissionCheck(CutListFragment cutListFragment, final CutRes cutRes) {
        if (PermissionUtils.hasSelfPermissions(cutListFragment.getActivity(), PERMISSION_ONEFFECTITEMCLICK33)) {
            cutListFragment.onEffectItemClick33(cutRes);
        } else {
            PENDING_ONEFFECTITEMCLICK33 = new CutListFragmentOnEffectItemClick33PermissionRequest(cutListFragment, cutRes, 0);
            cutListFragment.requestPermissions(PERMISSION_ONEFFECTITEMCLICK33, REQUEST_ONEFFECTITEMCLICK33);
        }
    }

    /**
     * Used by proceed so that a repeated request asks for the same permissions.
     */
    public static String[] getOnEffectItemClick32Permissions() {
        return PERMISSION_ONEFFECTITEMCLICK32;
    }

    public static String[] getOnEffectItemClick33Permissions() {
        return PERMISSION_ONEFFECTITEMCLICK33;
    }

    /**
     * Captures the clicked CutRes together with a weak reference to the fragment, so a pending
     * request does not keep the fragment reachable.
     */
    public static final class CutListFragmentOnEffectItemClick32PermissionRequest implements GrantableRequest {
        private final CutRes cutRes;
        private final WeakReference<CutListFragment> weakTarget;


        public void cancel() {
        }

        private CutListFragmentOnEffectItemClick32PermissionRequest(CutListFragment cutListFragment, CutRes cutRes) {
            this.weakTarget = new WeakReference<>(cutListFragment);
            this.cutRes = cutRes;
        }

        public CutListFragmentOnEffectItemClick32PermissionRequest(CutListFragment cutListFragment, CutRes cutRes, int unused) {
            this(cutListFragment, cutRes);
        }

        /**
         * Re-issues the request under code 10, so its result lands in the same branch that holds
         * this object.
         */
        public void proceed() {
            CutListFragment cutListFragment = this.weakTarget.get();
            if (cutListFragment != null) {
                cutListFragment.requestPermissions(CutListFragmentPermissionsDispatcher.getOnEffectItemClick32Permissions(), REQUEST_ONEFFECTITEMCLICK32);
            }
        }


        @Override
        public void grant() {
            // If the fragment has been collected, the grant does nothing.
            CutListFragment cutListFragment = this.weakTarget.get();
            if (cutListFragment != null) {
                cutListFragment.onEffectItemClick32(this.cutRes);
            }
        }
    }


    /**
     * Mirrors the storage request, but for the media permission and code 11.
     */
    public static final class CutListFragmentOnEffectItemClick33PermissionRequest implements GrantableRequest {
        private final CutRes cutRes;
        private final WeakReference<CutListFragment> weakTarget;


        public void cancel() {
        }

        private CutListFragmentOnEffectItemClick33PermissionRequest(CutListFragment cutListFragment, CutRes cutRes) {
            this.weakTarget = new WeakReference<>(cutListFragment);
            this.cutRes = cutRes;
        }

        public CutListFragmentOnEffectItemClick33PermissionRequest(CutListFragment cutListFragment, CutRes cutRes, int unused) {
            this(cutListFragment, cutRes);
        }

        public void proceed() {
            CutListFragment cutListFragment = this.weakTarget.get();
            if (cutListFragment != null) {
                cutListFragment.requestPermissions(CutListFragmentPermissionsDispatcher.getOnEffectItemClick33Permissions(), REQUEST_ONEFFECTITEMCLICK33);
            }
        }


        @Override
        public void grant() {
            CutListFragment cutListFragment = this.weakTarget.get();
            if (cutListFragment != null) {
                cutListFragment.onEffectItemClick33(this.cutRes);
            }
        }
    }
}
