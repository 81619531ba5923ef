/*
 * Settings tab screen whose rows share the app, open the privacy policy or terms page in
 * PrivacyPolicyActivity, or start email feedback. Each tap sends a Flurry event and a Firebase log
 * before it acts. The Flurry event is named "home_new" when
 * StylePhotoCollageApplication.firstOpenUser is set and "home" otherwise, both for tab-shown
 * events and for row clicks. The ad toast row is handed to AdUtil.enableAdToast, which attaches
 * its own tap gesture. Each row action runs in a try block that drops any exception, so a failure
 * leaves the tap silently doing nothing.
 */
package com.miribex.instaboxsnap.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.face.rate.LibRate2EmailFeedback;
import com.miribex.levelad.AdUtil;
import com.miribex.levelad.bannerad.BannerAdManager;
import com.miribex.levelad.intad.InterAdManager;
import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.miribex.util.UseLogUtils;
import com.flurry.android.FlurryAgent;
import com.privacy.ui.PrivacyPolicyActivity;

import share.ShareHelper;

import java.util.HashMap;
import java.util.Map;

public class SetFragment extends Fragment implements View.OnClickListener {
    private View share_fl;
    private View about_fl;
    private View fb_fl;

    /**
     * Lets the show event fire once for each hidden-to-visible change rather than on every
     * repeated true hint.
     */
    boolean isVisibleUser = false;//可见
    long onClickTime = 0L;
    int clickTimes = 0;
    /**
     * A pager calls this as the tab is shown or hidden. Only a false-to-true change logs the "set"
     * tab event and "tab_set_show". A true-to-false change just clears the flag so that the next
     * showing logs again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isVisibleUser) {
            isVisibleUser = true;
            sendTabEvent("set");
            UseLogUtils.logFirebase(getActivity(), "tab_set_show");
        } else if (!isVisibleToUser && isVisibleUser) {
            isVisibleUser = false;
        }
    }

    /**
     * Reports that a tab was shown under the "tab" key. The event name depends on first-open
     * status, so a first-session user's tab events are logged under a different name from a
     * returning user's.
     */
    public void sendTabEvent(String key) {
        Map<String, String> param = e_2.mapOf("tab", key);
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("home_new", param);
        } else {
            FlurryAgent.logEvent("home", param);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        // The three rows kept in fields and the terms row all send their clicks to this fragment's
        // onClick.
        share_fl = view.findViewById(R.id.share_fl);
        share_fl.setOnClickListener(this);
        about_fl = view.findViewById(R.id.about_fl);
        about_fl.setOnClickListener(this);
        fb_fl = view.findViewById(R.id.fb_fl);
        fb_fl.setOnClickListener(this);
        view.findViewById(R.id.terms_fl).setOnClickListener(this);
        // The ad toast row gets AdUtil's six-tap listener, which replaces any click listener set
        // on that view before.
        AdUtil.enableAdToast(view.findViewById(R.id.ad_toast_fl),getActivity());
        return view;
    }

    /**
     * Returns empty extras, so view models created through the default factory get no application
     * or saved-state entries from them.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Dispatches on the tapped view's id. In each branch the Flurry and Firebase events come
     * before the action, so they are recorded even when the action then throws.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_fl) {
            try {
                sendEvent("share");
                UseLogUtils.logFirebase(getActivity(), "set_share_click");
                Resources res = getResources();
                // The shared text is ":" followed by the intro string, with the URL string
                // appended directly and no space between them.
                ShareHelper.share(getActivity(), res.getString(R.string.app_name), ":" + res.getString(R.string.home_share_introduce) + res.getString(R.string.home_share_url));
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.about_fl) {
            try {
                sendEvent("policy");
                UseLogUtils.logFirebase(getActivity(), "set_policy_click");
                // The policy and terms rows both go through jumpToBrowser and differ only in the
                // URL and title they pass.
                jumpToBrowser("http://app.example/PrivacyPolicy/","Privacy Policy");
            } catch (Exception e) {
            }
        }else if (v.getId() == R.id.terms_fl) {
            try {
                sendEvent("terms");
                UseLogUtils.logFirebase(getActivity(), "set_terms_click");
                jumpToBrowser("http://app.example/TermsofService/","Terms of Service");
            } catch (Exception e) {
            }

        } else if (v.getId() == R.id.fb_fl) {
            try {
                sendEvent("feedBack");
                UseLogUtils.logFirebase(getActivity(), "set_feedback_click");

                // Each tap builds a new feedback helper and sets a fixed app name and a mailto
                // address on it before startFeedback.
                LibRate2EmailFeedback fb = new LibRate2EmailFeedback(getActivity());
                fb.setAppName("Snap Pic");
                fb.setEmailAddress("mailto:feedback@mail.example");
                fb.startFeedback();
            } catch (Exception e) {
            }
        }else if (v.getId() == R.id.ad_toast_fl){
            onToastSwitchClick(getActivity());
        }
    }

    private void onToastSwitchClick(Context context) {
        if (clickTimes >= 10){
            Toast.makeText(context, "ad toast switch on",Toast.LENGTH_SHORT).show();
            try{
                RewardAdManager.getInstance("ai_reward").setShowToast();
                BoxNatvieAdManager.getInstance(context, "ai_native").setShowToast(true);
                BoxNatvieAdManager.getInstance(context, "share_native").setShowToast(true);
                BannerAdManager.getInstance("editor_banner").setShowToast(true);
                InterAdManager.getInstace("base_intad").setShowToast(true);
            }catch (Exception e){

            }
        }else {
            long currentClickTimes = System.currentTimeMillis();
            if (currentClickTimes - onClickTime < 1000){
                onClickTime = currentClickTimes;
                clickTimes++;
            }else {
                clickTimes = 0;
                if (onClickTime == 0){
                    onClickTime = currentClickTimes;
                    clickTimes++;
                }
                onClickTime = currentClickTimes;
            }
        }

    }

    /**
     * Despite the name, this opens PrivacyPolicyActivity inside the app, passing the title, the
     * URL and upload_point false as extras. It also logs "policypop" with policy=click for every
     * page it opens. If building or starting the intent throws, a toast asks the user to reopen
     * the app instead.
     */
    public void jumpToBrowser(String url, String title) {
        try {
            Map<String, String> param = new HashMap<String, String>();
            param.put("policy", "click");
            FlurryAgent.logEvent("policypop", param);
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.putExtra("policy_title",title);
            intent.putExtra("url", url);
            intent.putExtra("upload_point",false);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "please reopen app and retry", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same event-name choice as sendTabEvent, but the parameter key is "set" and the
     * value names the tapped row.
     */
    public void sendEvent(String key) {
        Map<String, String> param = e_2.mapOf("set", key);
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("home_new", param);
        } else {
            FlurryAgent.logEvent("home", param);
        }
    }
}
