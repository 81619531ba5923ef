/*
 * Home screen of the app: six tiles (AI, camera, collage, snap, square, cut) are wired to onClick,
 * which counts the click in HomeActivity.mainOption, picks the Android 13+ or older permission
 * route, and then logs the choice to analytics. The permission routes run through
 * MainFragmentPermissionsDispatcher. It either calls the matching public showXxx32/showXxx33
 * method at once or requests permissions and calls it later from onRequestPermissionsResult. Each
 * showXxx pair ends in one private impl that starts the target activity. A "new" tag is shown
 * until the collage screen is first opened.
 */
package com.miribex.instaboxsnap.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.instaboxsnap.activity.HomeActivity;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.aibox.AIBoxEffectListActivity;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.photoseletor.BsCollagePhotoSelectorActivity;
import com.miribex.instaboxsnap.photoseletor.BsSquarePhotoSelectorActivity;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.miribex.stylephotocollage.activity.SysConfig;
import com.miribex.stylephotocollage.activity.camera.CameraActivity;
import com.miribex.util.UseLogUtils;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class MainFragment extends Fragment implements View.OnClickListener{
    private View ly_square;
    private View ly_cut;
    private View ly_collage;
    private View ly_camera;
    private View ly_snap;
    private View ly_ai;
    private View ai_tag_new;
    /**
     * Starts true, so the first setUserVisibleHint(true) logs nothing; the tab-show events fire
     * only after a false hint has flipped it off and a later true hint turns it back on.
     */
    boolean isVisibleUser = true;
    /**
     * Returns empty CreationExtras in place of the Fragment default, so any ViewModel built
     * through the default factory gets no extras from this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Every tile uses this fragment as its click listener, so all taps meet in onClick. The view
     * fields are filled here and must not be read before the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_main, container, false);
        ly_square = view.findViewById(R.id.item_square);
        ly_square.setOnClickListener(this);

        ly_cut = view.findViewById(R.id.item_cut);
        ly_cut.setOnClickListener(this);

        ly_collage = view.findViewById(R.id.item_collage);
        ly_collage.setOnClickListener(this);

        ly_snap = view.findViewById(R.id.item_snap);
        ly_snap.setOnClickListener(this);

        ly_camera = view.findViewById(R.id.ly_camera);
        ly_camera.setOnClickListener(this);

        ly_ai = view.findViewById(R.id.ly_ai);
        ly_ai.setOnClickListener(this);

        ai_tag_new = view.findViewById(R.id.home_ai_new_tag);
        // The tag follows the persisted SysConfig collage flag, which showCollageImpl clears. Once
        // cleared, the tag stays GONE on every later inflation.
        if(SysConfig.isHomeCollageNew(getActivity())){
            ai_tag_new.setVisibility(View.VISIBLE);
        }else{
            ai_tag_new.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * super runs first, then the dispatcher maps the request code back to the showXxx method that
     * asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Every matched tile increments HomeActivity.mainOption before anything else. Cut is the only
     * tile with no permission check.
     */
    @Override
    public void onClick(View v) {
        // Stays "ai" if the clicked id matches no branch, so the events at the end still fire with
        // that value.
        String eventType = "ai";
        if(v.getId() == R.id.ly_ai) {
            HomeActivity.mainOption++;
            eventType = "ai";
            // API 33 and above use the "33" route, which asks for READ_MEDIA_IMAGES. Older
            // releases use the "32" route, which asks for the external-storage permissions.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MainFragmentPermissionsDispatcher.showAI33WithPermissionCheck(this);
            }else{
                MainFragmentPermissionsDispatcher.showAI32WithPermissionCheck(this);
            }
        }else if(v.getId() == R.id.ly_camera) {
            HomeActivity.mainOption++;
            eventType = "camera";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MainFragmentPermissionsDispatcher.showCamera33WithPermissionCheck(this);
            }else{
                MainFragmentPermissionsDispatcher.showCamera32WithPermissionCheck(this);
            }
        } else if(v.getId() == R.id.item_collage){
            HomeActivity.mainOption++;
            eventType = "collage";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MainFragmentPermissionsDispatcher.showCollage33WithPermissionCheck(this);
            }else{
                MainFragmentPermissionsDispatcher.showCollage32WithPermissionCheck(this);
            }
        }else if(v.getId() == R.id.item_snap){
            HomeActivity.mainOption++;
            eventType = "snap";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MainFragmentPermissionsDispatcher.showSnap33WithPermissionCheck(this);
            }else{
                MainFragmentPermissionsDispatcher.showSnap32WithPermissionCheck(this);
            }
        }else if(v.getId() == R.id.item_square) {
            HomeActivity.mainOption++;
            eventType = "square";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MainFragmentPermissionsDispatcher.showSquare33WithPermissionCheck(this);
            }else{
                MainFragmentPermissionsDispatcher.showSquare32WithPermissionCheck(this);
            }
        }else if (v.getId() == R.id.item_cut) {
            HomeActivity.mainOption++;
            eventType = "cut";
            jumToCutListPage();
        }

        // Runs right after dispatch, so the click is logged even if the permission dialog is later
        // denied and no screen opens. For example, a denied camera request still logs
        // "main_camera_click".
        sendEvent(eventType);
        UseLogUtils.logFirebase(getActivity(),"main_"+eventType+"_click");
        LogEvent.logFirebase(getContext(),"ab_home_click","functionname",eventType);
    }

    /**
     * Requires the host to be a HomeActivity; any other host fails at the cast. A detached
     * fragment, where getActivity() is null, fails at the call.
     */
    private void jumToCutListPage(){
        HomeActivity act = (HomeActivity) getActivity();
        act.jumpToCutListPage();
    }

    /**
     * The 32 and 33 variants do the same thing. They exist as separate entry points so the
     * dispatcher can tie each one to its own permission set and request code.
     */
    public void showAI32(){
        showAIImpl();
    }
    public void showAI33(){
        showAIImpl();
    }
    /**
     * Sets the fetch address and public key on the shared OnlineAIMaterialManager each time,
     * before the AI effect list activity is started.
     */
    private void showAIImpl(){
        OnlineAIMaterialManager.getInstance(getActivity()).setAiNetUrl("https://s1.material-host.example/Material_library/public/V2/BoxSnap/getGroupAI");
        OnlineAIMaterialManager.getInstance(getActivity()).setPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB");
        Intent intent = new Intent(getActivity(), AIBoxEffectListActivity.class);
        intent.putExtra("sItemType","aiBox");
        startActivity(intent);
    }
    public void showCamera32(){
        showCameraImpl();
    }
    public void showCamera33(){
        showCameraImpl();
    }
    private void showCameraImpl(){
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("sItemType","camera");
        startActivity(intent);
    }
    public void showCollage32(){
        showCollageImpl();
    }
    public void showCollage33(){
        showCollageImpl();
    }
    /**
     * Starts the collage selector first, then logs analytics. Because of that order, a logging
     * failure cannot stop the launch.
     */
    private void showCollageImpl(){
        Intent intent = new Intent(getActivity(), BsCollagePhotoSelectorActivity.class);
        intent.putExtra("sItemType","collage");
        startActivity(intent);
        // JSONObject.put declares a checked exception. Any failure here is only printed, and the
        // screen has already been started.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_Type","click");
            BoxShuoSPointEvent.shuoEventPoint(getActivity(),"collage",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Hides the tag and clears the flag the first time collage is opened. Later openings find
        // the flag false and skip this.
        if(SysConfig.isHomeCollageNew(getActivity())){
            ai_tag_new.setVisibility(View.GONE);
            SysConfig.setHomeCollageNewFalse(getActivity());
        }
    }
    public void showSnap32(){
        showSnapImpl();
    }
    public void showSnap33(){
        showSnapImpl();
    }
    /**
     * Uses the same selector activity as square. StartType 2 is the only extra that sets snap
     * apart from square, besides its sItemType.
     */
    private void showSnapImpl(){
        Intent intent = new Intent(getActivity(), BsSquarePhotoSelectorActivity.class);
        intent.putExtra("StartType", 2);
        intent.putExtra("sItemType","snap");
        startActivity(intent);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_Type","click");
            BoxShuoSPointEvent.shuoEventPoint(getActivity(),"snap",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void showSquare32(){
        showSquareImpl();
    }
    public void showSquare33(){
        showSquareImpl();
    }
    private void showSquareImpl(){
        Intent intent = new Intent(getActivity(), BsSquarePhotoSelectorActivity.class);
        intent.putExtra("sItemType","square");
        startActivity(intent);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_Type","click");
            BoxShuoSPointEvent.shuoEventPoint(getActivity(),"square",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the tapped item under key "main". The event name is "home_new" while
     * StylePhotoCollageApplication.firstOpenUser is true, and "home" otherwise.
     */
    public void sendEvent(String item) {
        HashMap mapEvents = e_2.mapOf("main", item);
        if(StylePhotoCollageApplication.firstOpenUser){
            FlurryAgent.logEvent("home_new",mapEvents);
        }else{
            FlurryAgent.logEvent("home",mapEvents);
        }
    }

    /**
     * Only the transition from hidden to visible logs the "main" tab events. Repeated true hints
     * are ignored until a false hint resets the field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && !isVisibleUser){
            isVisibleUser = true;
            String item = "main";
            HashMap mapEvents = e_2.mapOf("tab", item);
            if(StylePhotoCollageApplication.firstOpenUser){
                FlurryAgent.logEvent("home_new",mapEvents);
            }else{
                FlurryAgent.logEvent("home",mapEvents);
            }

            UseLogUtils.logFirebase(getActivity(),"tab_"+item+"_show");
            LogEvent.FirebaseIsNewUserEvent("home_show");
        }else if(!isVisibleToUser && isVisibleUser){
            isVisibleUser = false;
        }
    }
}
