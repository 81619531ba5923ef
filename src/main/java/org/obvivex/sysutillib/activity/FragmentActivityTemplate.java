/*
 * A base activity that runs full screen with no title bar and closes when Back is pressed. It also
 * manages one progress dialog fragment, kept in dlg. showProcessDialog first replaces any dialog
 * already showing. It then sets two private DialogFragment flags by reflection so the fragment
 * counts as shown, and adds it under the tag "process" with a commit that tolerates state loss.
 * dismissProcessDialog and setProcessDialogType both close the current dialog and clear dlg.
 */
package org.obvivex.sysutillib.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class FragmentActivityTemplate extends FragmentActivity{
	protected ProcessDialogFragment dlg;
	private int processType=0;
    public void dismissProcessDialog() {
        if (dlg != null) {
            dlg.dismissAllowingStateLoss();
            dlg = null;
        }
    }
    
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // 设置全屏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// False is returned for every key and super is never called, so no key gets the activity's
		// default handling here. Back just finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}
	
    /**
     * Stores the type and closes any open dialog. Any exception thrown while dismissing is
     * swallowed.
     */
    public void setProcessDialogType(int type) {
        processType = type;
        try {
            if (dlg != null) {
                dlg.dismissAllowingStateLoss();
                dlg = null;
            }
        } catch (Exception e) {
        }
    }

    public void showProcessDialog() {
        if (dlg != null) {
            dlg.dismissAllowingStateLoss();
            dlg = null;
        }
        ProcessDialogFragment fragment = new ProcessDialogFragment();
        dlg = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        try
        {
	        // The fragment is added through a plain transaction rather than show(). Setting
	        // mDismissed to false and mShownByMe to true puts it in the state show() would leave.
	        // If a field cannot be found or set, the stack trace is printed and the dialog is
	        // still added.
	        Field field=DialogFragment.class.getDeclaredField("mDismissed");
	        field.setAccessible(true);
	        field.set(dlg, false);
        }
        catch(NoSuchFieldException e)
        {
        	e.printStackTrace();
        }
        catch(IllegalAccessException e)
        {
        	e.printStackTrace();
        }
        try
        {
	        Field field=DialogFragment.class.getDeclaredField("mShownByMe");
	        field.setAccessible(true);
	        field.set(dlg, true);
        }
        catch(NoSuchFieldException e)
        {
        	e.printStackTrace();
        }
        catch(IllegalAccessException e)
        {
        	e.printStackTrace();
        }
        
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, "process");
        // Committing with state loss allowed means this does not throw after onSaveInstanceState.
        // In that case the add can be lost when state is restored.
        transaction.commitAllowingStateLoss();
        
    }
}
