/*
 * Base for editor fragments: onCreateView inflates the layout named by getLayoutId only once and
 * keeps it in rootView, stores the host activity, then calls initView on every call. Subclasses
 * also supply saveState and share the canvas view, its size in viewWidth and viewHeight (-1 until
 * set) and filterListener, which are public fields not assigned here.
 */
package com.sg.quatevel.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.sg.quatevel.view.SquareMainView;

public abstract class SgBaseFragment extends Fragment  {
    public View rootView;
    public FragmentActivity activity;
    public MutableLiveData<Boolean> filterListener;
    public SquareMainView canvasView = null;
    public int viewWidth = -1;
    public int viewHeight = -1;
    public View placeholderView = null;
    public String [] labels = null;




    public abstract int getLayoutId();

    public abstract void initView();

    public boolean isBackInterceptEnabled() {
        return false;
    }

    public abstract void saveState();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
       /*
        * 防止重复创建View
        * */
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        activity = this.getActivity();
        initView();
        return rootView;
    }
}
