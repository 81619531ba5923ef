/*
 * Adapts the platform back-invocation callback to one of five target kinds. The integer given at
 * construction decides how onBackInvoked casts target and which method it calls.
 */
package compat.util;

import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.e0_2;

import backnav.BackHandler;

import com.inmobi.ads.rendering.InMobiAdActivity;

import functions.Invokable;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int $backType;
    public final Object target;

    public BackCallbackAdapter(Object target, int i) {
        this.$backType = i;
        this.target = target;
    }

    public final void onBackInvoked() {
        // target must be the type its case expects or the cast throws ClassCastException: 0
        // expects an InMobiAdActivity, 1 an Invokable, 2 an e0_2, 3 a Runnable, and any other
        // value a BackHandler.
        switch (this.$backType) {
            case 0:
                InMobiAdActivity.a((InMobiAdActivity) this.target);
                return;
            case 1:
                ((Invokable) this.target).invoke();
                return;
            case 2:
                ((e0_2) this.target).E();
                return;
            case 3:
                ((Runnable) this.target).run();
                return;
            default:
                ((BackHandler) this.target).handleBack();
                return;
        }
    }
}
