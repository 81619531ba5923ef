/*
 * Shows a ProgressDialog with the processing text, which a touch outside the dialog cannot close.
 * onActivityCreated wires up the dialog by hand: the view, the owner activity, cancel and dismiss
 * messages, and any saved dialog state. The messages go through a main-looper handler, which calls
 * back into onCancel and onDismiss. onDismiss removes the handler's pending messages and drops the
 * handler.
 */
package org.obvivex.sysutillib.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.obvivex.sysutillib.R;

import util.Logger;

public class ProcessDialogFragment extends DialogFragment {
    // The dialog sends 68 when it is cancelled and 67 when it is dismissed.
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 68) {
                onCancel(getDialog());
            } else if (msg.what == 67) {
                onDismiss(getDialog());
            }
        }
    };

    public final void onActivityCreated(Bundle savedInstanceState) {
        // Turning showsDialog off makes the superclass skip its own dialog setup. It is switched
        // back on right after, so the fragment still acts as a dialog.
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(true);
        View view = getView();
        if (view != null) {
            if (view.getParent() != null) {
                Logger.error("DialogFragment can not be attached to a container view");
                // Returning here skips the owner activity, the cancel and dismiss messages and the
                // state restore.
                return;
            }
			getDialog().setContentView(view);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
			getDialog().setOwnerActivity(activity);
        }
		// The dialog sends copies of these messages on cancel and dismiss. The handler turns them
		// into onCancel and onDismiss calls on the main thread.
		getDialog().setCancelMessage(handler.obtainMessage(68));
		getDialog().setDismissMessage(handler.obtainMessage(67));
        if (savedInstanceState != null) {
            // Restores the dialog's own state from the nested bundle under this key, if one was
            // saved.
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
            	getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getResources().getString(R.string.dlg_processing));
        // Only outside touches are blocked; cancelable is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check makes a second onDismiss call skip cleanup, so the handler is cleared
        // only once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
