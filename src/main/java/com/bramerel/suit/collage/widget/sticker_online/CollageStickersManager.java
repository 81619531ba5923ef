/*
 * Builds and publishes the sticker group lists from three sources: groups bundled in assets,
 * groups described by a cached server JSON response, and groups whose files already sit in a
 * per-uniqid folder under the online stickers path. getData checks the cache age, may request
 * fresh JSON, and calls initData, which rebuilds one StickerManagerData in a fixed order: assets,
 * then online JSON merged with the local folders, then bar sorting. That snapshot is shared by
 * three LiveData channels; two of them wrap it with a list position. Later calls such as
 * downloadStickerToBar, exchangeBarDataPosition and changeSDStateToNet change the same snapshot
 * lists in place. A semicolon-separated uniqid string kept in preferences sets the order of
 * downloaded groups in the bar.
 */
package com.bramerel.suit.collage.widget.sticker_online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bramerel.suit.collage.httpdata.CollageNetJsonCache;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import com.bramerel.suit.square.util.SquareJSONUtils;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import prefs.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONObject;

public class CollageStickersManager {

    /**
     * URL of the sticker list request; it is also the key under which CollageNetJsonCache stores
     * the response and its max age, and getData does nothing while it is empty.
     */
    private String StickerNetUrl = null;

    /**
     * Asset folder whose subfolders each become one local group; initLocalStickers pairs them by
     * index with the entries of assetsGroupIconPath.
     */
    private String assetsGroupResPath = null;
    private String assetsGroupIconPath = null;
    /**
     * Passed to CutRsaUtils.encrypt when getData builds the request body.
     */
    private String publicKey = null;

    /**
     * Bound to the main looper so that initData's postValue calls and getData's network Toast are
     * posted there.
     */
    private Handler handler;

    /**
     * Receives the whole snapshot after each initData, and null after cleanData.
     */
    private MutableLiveData<StickerManagerData> liveData;
    /**
     * Bar channel: the snapshot plus a position, -1 after a reload, 0 after a move to the front,
     * or the index found by applyStickerToBar.
     */
    private MutableLiveData<StickerManagerDataWithMsg> barData;
    /**
     * Library channel: the snapshot plus an index into netData, or -1 after a reload.
     */
    private MutableLiveData<StickerManagerDataWithMsg> liveLibData;

    /**
     * Lazily created by getInstance; only the first caller's context is kept.
     */
    private static CollageStickersManager mInstance = null;

    private Context mContext;

    /**
     * Current snapshot; replaced by initData, set to null by cleanData, and read by every query
     * method, each of which checks it for null first.
     */
    private StickerManagerData stickerManagerData;


    /**
     * Keeps the application context so that a long-lived instance does not hold on to an Activity
     * passed in as context.
     */
    public CollageStickersManager(Context context){
        handler = new Handler(Looper.getMainLooper());
        mContext = context.getApplicationContext();
        liveData = new MutableLiveData<>();
        barData = new MutableLiveData<>();
        liveLibData = new MutableLiveData<>();
    }

    /**
     * Flattens the parsed JSON into netData and keeps copies in oriNetData. Parents are sorted by
     * sort_num, then each parent's children, so netData lists all children of the lowest-sorted
     * parent first. Example: parents P(sort 2) with children x(5), y(1) and Q(sort 1) with child
     * z(3) give netData [z, y, x]. Any exception stops the flattening and leaves the lists partly
     * filled.
     */
    private void configNetRes(){
        try {
            if(stickerManagerData.netGroupData != null && stickerManagerData.netGroupData.size() > 0) {
                Collections.sort(stickerManagerData.netGroupData, new MyComparator());
                for (int i = 0; i < stickerManagerData.netGroupData.size(); i++) {
                    Collections.sort(stickerManagerData.netGroupData.get(i).getGroupresList(), new MyComparator());
                    stickerManagerData.netData.addAll(stickerManagerData.netGroupData.get(i).getGroupresList());
                }
                // copy() snapshots each group as it was right after parsing, before later in-place
                // edits; changeSDStateToNet reads the icon back from these copies.
                for (SquareStickerGroupRes stickerGroupRes1 : stickerManagerData.netData) {
                    SquareStickerGroupRes mstickerGroupRes = stickerGroupRes1.copy();
                    stickerManagerData.oriNetData.add(mstickerGroupRes);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds a group's sticker list from its download folder. Folder entries are sorted
     * (directories first, then padded names) and become CollageStickerRes items with positions
     * 0..n-1 and CACHE location. Returns true only when the folder exists, is a directory and has
     * at least one entry. An empty folder turns the group back to ONLINE and is emptied; if
     * listFiles returns null, the loop throws and the catch returns false.
     */
    private boolean configSdRes(SquareStickerGroupRes stickerGroupRes){
        try{
            String folderPath = CollageStickerConfig.initOnLineStickersPath(mContext) + "/" + stickerGroupRes.getUniqid();
            File stickersFolderfFile = new File(folderPath);
            if(stickersFolderfFile.exists() && stickersFolderfFile.isDirectory()){
                File[] files = stickersFolderfFile.listFiles();
                List<File> downloadList = new ArrayList<File>();
                for(File file : files){
                    downloadList.add(file);
                }
                Collections.sort(downloadList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if(o1.isDirectory() && o2.isFile()){
                            return -1;
                        }
                        if(o1.isFile() && o2.isDirectory()){
                            return 1;
                        }
                        // Names shorter than seven characters get leading zeros until they are
                        // seven long before the string compare. So "1.png" becomes "001.png" and
                        // "10.png" becomes "010.png", and both sort before "100.png".
                        String name1 = o1.getName();
                        while(name1.length() < 7){
                            name1 = "0" + name1;
                        }
                        String name2 = o2.getName();
                        while(name2.length() < 7){
                            name2 = "0" + name2;
                        }
                        return name1.compareTo(name2);
                    }
                });
                // Cleared before adding so that a second call for the same group does not
                // duplicate items.
                stickerGroupRes.getList_res().clear();
                if(files.length > 0){
                    for(int i = 0 ;i<files.length;i++){
                        // The name passed is the folder name, the same for every item, while the
                        // path comes from the sorted list, not from the raw files array.
                        CollageStickerRes stickerRes = initStickersItem(stickersFolderfFile.getName(), downloadList.get(i).getAbsolutePath(), i, WBRes.LocationType.CACHE);
                        stickerGroupRes.addRes(stickerRes);
                    }

                    return true;
                }
                else{
                    stickerGroupRes.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);

                    deleteAllFiles(stickersFolderfFile);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Not synchronized; the context of later calls is ignored once mInstance exists.
     */
    public static CollageStickersManager getInstance(Context context){
        if (mInstance == null){
            mInstance = new CollageStickersManager(context);
        }
        return mInstance;
    }

    /**
     * Builds an ASSERT group from one asset folder, with one CollageStickerRes per file at
     * positions starting from 1 (1, 2, 3...), unlike configSdRes which starts at 0. A failed asset
     * listing still returns the group with however many items were added; only a failure while
     * creating the group itself returns null, and initLocalStickers adds that null to localData.
     */
    private SquareStickerGroupRes initLocalGroup(String resName, String iconName,String resPath){
        SquareStickerGroupRes stickerGroupRes = null;
        try {
            stickerGroupRes = new SquareStickerGroupRes(mContext);
            stickerGroupRes.setGroup_name(resName);
            stickerGroupRes.setGroupType(SquareStickerGroupRes.GroupType.ASSERT);
            stickerGroupRes.setIconFileName(iconName);
            stickerGroupRes.setGroup_files_path(resPath);
            try {
                String[] files = mContext.getAssets().list(resPath);
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        String res = resPath + "/" + files[i];
                        CollageStickerRes stickerRes = initStickersItem(files[i], res, i+1, WBRes.LocationType.ASSERT);
                        stickerGroupRes.addRes(stickerRes);
                    }
                }
                // Sticker count is taken from the items actually added, not from any stored value.
                stickerGroupRes.setSitcker_Num(stickerGroupRes.getList_res().size());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return stickerGroupRes;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the cached JSON for StickerNetUrl into parent groups (netGroupData) with child groups
     * in each parent's groupres list. Nothing happens when the cache is empty, status is not 200,
     * or data is shorter than six characters. Any JSON exception, for example a missing "conf" key
     * where get is used instead of opt, ends the parse at that entry: earlier parents stay in
     * netGroupData but configNetRes is not called, so netData stays empty.
     */
    private void initOnlineGroup(){
        if(mContext != null){
            CollageNetJsonCache cache = new CollageNetJsonCache(mContext);
            String jsonData = cache.get(StickerNetUrl);
            if((jsonData != null) && (jsonData.length() > 0)) {
                try {
                    JSONObject object = new JSONObject(jsonData);
                    int status = object.getInt("status");
                    if (status == 200) {
                        String data = object.getString("data");
                        // The first five characters of data are dropped before Base64 decoding;
                        // requiring at least six leaves one or more characters to decode.
                        if (!TextUtils.isEmpty(data) && data.length() >= 6) {
                            String messageContent = data.substring(5);
                            messageContent = new String(Base64.decode(messageContent.getBytes(), Base64.DEFAULT));
                            JSONArray jsonArray = new JSONArray(messageContent);
                            if(jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    SquareStickerGroupRes collageStickerGroupRes = new SquareStickerGroupRes(mContext);
                                    collageStickerGroupRes.setId(SquareJSONUtils.getJSONString(jsonObject, "id"));
                                    collageStickerGroupRes.setName(SquareJSONUtils.getJSONString(jsonObject, "name"));
                                    collageStickerGroupRes.setIcon(SquareJSONUtils.getJSONString(jsonObject, "icon"));
                                    collageStickerGroupRes.setSort_num(SquareJSONUtils.getJSONInt(jsonObject, "sort_num"));
                                    collageStickerGroupRes.setDesc(SquareJSONUtils.getJSONString(jsonObject, "desc"));
                                    // A parent with an empty conf array gets no groupres list set,
                                    // but is still added to netGroupData below.
                                    JSONArray stickerGroupResArray = (JSONArray) jsonObject.get("conf");
                                    if ((stickerGroupResArray != null) && stickerGroupResArray.length() > 0) {
                                        List<SquareStickerGroupRes> groupresList = new ArrayList<SquareStickerGroupRes>();
                                        for (int j = 0; j < stickerGroupResArray.length(); j++) {
                                            SquareStickerGroupRes collageStickerGroupRes1 = new SquareStickerGroupRes(mContext);
                                            JSONObject jObject = (JSONObject) stickerGroupResArray.get(j);
                                            collageStickerGroupRes1.setUniqid(SquareJSONUtils.getJSONString(jObject, "uniqid"));
                                            collageStickerGroupRes1.setListPosition(SquareJSONUtils.getJSONInt(jObject, "position"));
                                            collageStickerGroupRes1.setIslock(SquareJSONUtils.getJSONString(jObject, "is_lock"));
                                            collageStickerGroupRes1.setIs_hot(SquareJSONUtils.getJSONInt(jObject, "is_hot"));
                                            collageStickerGroupRes1.setIs_new(SquareJSONUtils.getJSONInt(jObject, "is_new"));
                                            collageStickerGroupRes1.setIs_rec(SquareJSONUtils.getJSONInt(jObject, "is_rec"));
                                            collageStickerGroupRes1.setIs_lib_banner(SquareJSONUtils.getJSONInt(jObject, "is_m_banner"));
                                            collageStickerGroupRes1.setIs_hometop(SquareJSONUtils.getJSONInt(jObject, "is_h_banner"));
                                            collageStickerGroupRes1.setIs_h_cell(SquareJSONUtils.getJSONInt(jObject, "is_h_cell"));
                                            collageStickerGroupRes1.setIs_paid(SquareJSONUtils.getJSONInt(jObject, "is_paid"));
                                            collageStickerGroupRes1.setSort_num(SquareJSONUtils.getJSONInt(jObject, "sort_num"));
                                            collageStickerGroupRes1.setMin_version(SquareJSONUtils.getJSONString(jObject, "min_version"));
                                            collageStickerGroupRes1.setMax_version(SquareJSONUtils.getJSONString(jObject, "max_version"));
                                            collageStickerGroupRes1.setUpdate_time(SquareJSONUtils.getJSONString(jObject, "update_time"));
                                            // material is optional; without it the child keeps no
                                            // name, icon, image or zip values, and lookups by
                                            // group name elsewhere will not match it.
                                            JSONObject stickerJSONObject = jObject.optJSONObject("material");
                                            if (stickerJSONObject != null) {
                                                collageStickerGroupRes1.setResId(SquareJSONUtils.getJSONString(stickerJSONObject, "id"));
                                                collageStickerGroupRes1.setGroup_name(SquareJSONUtils.getJSONString(stickerJSONObject, "name"));
                                                collageStickerGroupRes1.setIconFileName(SquareJSONUtils.getJSONString(stickerJSONObject, "icon"));
                                                collageStickerGroupRes1.setImageUrl(SquareJSONUtils.getJSONString(stickerJSONObject, "image"));
                                                collageStickerGroupRes1.setBanner(SquareJSONUtils.getJSONString(stickerJSONObject, "banner"));
                                                collageStickerGroupRes1.setSticker_zip(SquareJSONUtils.getJSONString(stickerJSONObject, "data_zip"));
                                                collageStickerGroupRes1.setResData_size(SquareJSONUtils.getJSONString(stickerJSONObject, "data_size"));
                                                collageStickerGroupRes1.setSitcker_Num(SquareJSONUtils.getJSONInt(stickerJSONObject, "data_number"));
                                                collageStickerGroupRes1.setResDesc(SquareJSONUtils.getJSONString(stickerJSONObject, "desc"));
                                                collageStickerGroupRes1.setThumbs(SquareJSONUtils.getJSONString(stickerJSONObject, "thumbs"));
                                            }
                                            collageStickerGroupRes1.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                                            groupresList.add(collageStickerGroupRes1);

                                            // A child counts as downloaded only if its folder has
                                            // entries and a sort string is already stored; with no
                                            // sort string every child starts as ONLINE even when
                                            // files exist.
                                            boolean isSdCard = isStickerGroupExits(collageStickerGroupRes1.getUniqid()) && !TextUtils.isEmpty(getStickersSortString());
                                            boolean isRec = (collageStickerGroupRes1.getIs_rec()>0);
                                            // Downloaded case: online_status 2 and SDCARD with the
                                            // bar entry only if configSdRes finds files; otherwise
                                            // it falls back to status 0 and ONLINE like a plain
                                            // online group.
                                            if(isSdCard) {
                                                collageStickerGroupRes1.setOnline_status(2);
                                                if (configSdRes(collageStickerGroupRes1)) {
                                                    collageStickerGroupRes1.setGroupType(SquareStickerGroupRes.GroupType.SDCARD);
                                                    if (stickerManagerData.barData != null) {
                                                        stickerManagerData.barData.add(collageStickerGroupRes1);
                                                    }
                                                }
                                                else{
                                                    collageStickerGroupRes1.setOnline_status(0);
                                                    collageStickerGroupRes1.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                                                }
                                            }
                                            else{
                                                collageStickerGroupRes1.setOnline_status(0);
                                                collageStickerGroupRes1.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                                            }
                                            // Recommended groups (is_rec > 0) reach the bar as
                                            // ONLINE entries, but only when not downloaded. A
                                            // recommended group whose folder check passed but
                                            // configSdRes failed is in neither branch and stays
                                            // out of the bar.
                                            if(isRec && !isSdCard){
                                                if (stickerManagerData.barData != null) {
                                                    stickerManagerData.barData.add(collageStickerGroupRes1);
                                                }
                                            }
                                        }
                                        collageStickerGroupRes.setGroupresList(groupresList);
                                    }
                                    if (stickerManagerData.netGroupData != null) {
                                        stickerManagerData.netGroupData.add(collageStickerGroupRes);
                                    }
                                }
                                configNetRes();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reorders barData as: downloaded groups in sort-string order, downloaded groups not in the
     * string, ONLINE groups, then all local asset groups. Only entries with a non-empty uniqid are
     * kept, except localData, which is appended whole. Exceptions are swallowed and leave barData
     * as it was.
     */
    private void sortBarRes(){
        try {
            if (stickerManagerData != null && stickerManagerData.barData != null) {
                List<SquareStickerGroupRes> sdCardList = new ArrayList<>();
                List<SquareStickerGroupRes> onLineList = new ArrayList<>();
                List<SquareStickerGroupRes> recommendList = new ArrayList<>();
                List<SquareStickerGroupRes> barList = new ArrayList<>();
                SquareStickerGroupRes[] sdCardArray = null;
                String sort_str = getStickersSortString();

                List<String> configs = null;

                if(!TextUtils.isEmpty(sort_str)){
                    // Example: ";a;b;c;" splits into "", "a", "b", "c"; the empty piece is
                    // dropped, giving [a, b, c].
                    String[] configArray = sort_str.split(";");
                    if(configArray != null){
                        configs = new ArrayList<>();
                        for(String config:configArray){
                            if(!TextUtils.isEmpty(config)){
                                configs.add(config);
                            }
                        }
                    }
                }
                if (configs != null && configs.size()>0){
                    for (int i = 0 ;i<configs.size();i++){
                        // Removing at i and stepping i back rechecks the element that slid into
                        // slot i. With [a, b, c] and b's folder gone, c is checked next and
                        // configs becomes [a, c].
                        if(!isStickerGroupExits(configs.get(i))){
                            configs.remove(i);
                            i--;
                        }
                    }
                    // When every listed folder is gone the stored string is left as it was, not
                    // cleared.
                    if (configs.size()>0){
                        //重新更新缓存里面的数据
                        StringBuffer buffer = new StringBuffer();
                        // The rewritten string starts and ends with ';', for example ";a;c;".
                        buffer.append(";");
                        for (String config:configs){
                            buffer.append(config).append(";");
                        }
                        setStickersSortString(buffer.toString());
                    }
                }
                // ASSERT groups collected in barList are not part of the final list; local groups
                // reach it only through localData.
                for(SquareStickerGroupRes stickerGroupRes:stickerManagerData.barData){
                    if(stickerGroupRes.getGroupType() == SquareStickerGroupRes.GroupType.ASSERT){
                        if(!TextUtils.isEmpty(stickerGroupRes.getUniqid())){
                            barList.add(stickerGroupRes);
                        }
                    }
                    else if(stickerGroupRes.getGroupType() == SquareStickerGroupRes.GroupType.ONLINE){
                        if(!TextUtils.isEmpty(stickerGroupRes.getUniqid())){
                            onLineList.add(stickerGroupRes);
                        }
                    }
                    else if(stickerGroupRes.getGroupType() == SquareStickerGroupRes.GroupType.SDCARD){
                        if (configs ==null || configs.size() ==0){
                            if (!TextUtils.isEmpty(stickerGroupRes.getUniqid())){
                                sdCardList.add(stickerGroupRes);
                            }
                        }else {
                            if (sdCardArray == null){
                                // One slot per configured uniqid; a uniqid with a folder but no
                                // matching SDCARD group leaves a null slot, which getBarResList
                                // filters out and applyStickerToBar skips.
                                sdCardArray = new SquareStickerGroupRes[configs.size()];
                            }
                            int i = 0 ;
                            for (i = 0 ;i<configs.size();i++){
                                if (TextUtils.equals(configs.get(i),stickerGroupRes.getUniqid())){
                                    sdCardArray[i] = stickerGroupRes;
                                    break;
                                }
                            }
                            // i equals configs.size() only when the loop ran to the end without a
                            // match, so the group is downloaded but not listed in the sort string.
                            if (i == configs.size() &&!TextUtils.isEmpty(stickerGroupRes.getUniqid())){
                                recommendList.add(stickerGroupRes);
                            }
                        }
                    }
                }
                if (sdCardArray != null){
                    sdCardList.addAll(Arrays.asList(sdCardArray));
                }
                sdCardList.addAll(recommendList);
                sdCardList.addAll(onLineList);
                sdCardList.addAll(stickerManagerData.localData);

                // The new list replaces barData; references to the old list are not updated.
                stickerManagerData.barData = sdCardList;
            }
        }catch (Exception e){

        }
    }

    /**
     * Finds the group whose group name equals the argument, not its uniqid, and posts its position
     * on the bar channel. pos counts only non-null entries, so it is an index into the list
     * getBarResList returns, not into barData itself. Nothing is posted when no name matches.
     */
    public void applyStickerToBar(String uniqid){
        try {
            if (stickerManagerData != null && stickerManagerData.barData != null) {
                int pos = 0;
                for (int i = 0; i < stickerManagerData.barData.size(); i++) {
                    SquareStickerGroupRes stickerGroupRes = stickerManagerData.barData.get(i);
                    if (stickerGroupRes == null) {
                        continue;
                    }
                    if (TextUtils.equals(uniqid, stickerGroupRes.getGroup_name())) {
                        if (barData != null) {
                            barData.postValue(new StickerManagerDataWithMsg(stickerManagerData, pos));
                        }
                        break;
                    }
                    pos++;
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Turns a group whose files were removed back into an online entry: it is matched by group
     * name against the copies in oriNetData, takes the icon file name from that copy, loses its
     * sticker items and is set ONLINE with status 0. It leaves the bar unless it is recommended
     * (is_rec > 0), mirroring how initOnlineGroup admits online groups. Nothing is posted; callers
     * refresh the channels themselves.
     */
    public void changeSDStateToNet(SquareStickerGroupRes item){
        if(item != null) {
            if(stickerManagerData != null) {
                if (stickerManagerData != null && stickerManagerData.oriNetData != null && stickerManagerData.oriNetData.size() > 0) {
                    for (SquareStickerGroupRes stickerGroupRes : stickerManagerData.oriNetData) {
                        if (TextUtils.equals(item.getGroup_name(), stickerGroupRes.getGroup_name())) {
                            item.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                            item.setOnline_status(0);
                            item.setIconFileName(stickerGroupRes.getIconFileName());
                            if (item.getList_res() != null) {
                                item.getList_res().clear();
                            }
                            if (item.getIs_rec() <= 0) {
                                stickerManagerData.barData.remove(item);
                            }
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Clears the lists in place before dropping the snapshot, so observers still holding it see
     * empty lists; then null is posted on all three channels.
     */
    public void cleanData(){
        if(stickerManagerData != null){
            stickerManagerData.clean();
            stickerManagerData = null;
            liveData.postValue(null);
            barData.postValue(null);
            liveLibData.postValue(null);
        }
    }

    /**
     * Deletes everything below root but not root itself, depth first so that folders are empty
     * when deleted. Calling it on a plain file does nothing, since File.listFiles returns null for
     * a non-directory. Because the root survives empty, isStickerGroupExits reports false for it
     * afterwards.
     */
    public void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {

                    }
                } else {
                    if (f.exists()) {
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {

                        }
                    }
                }
            }
    }

    /**
     * Empties the folder of one group, where name is the folder name under the online stickers
     * path, so the group is no longer seen as downloaded on the next initData.
     */
    public void deleteStickersByName(String name){
        try{
            String folderPath = CollageStickerConfig.initOnLineStickersPath(mContext) + "/" + name;
            File stickersFolderfFile = new File(folderPath);
            if(stickersFolderfFile.exists() && stickersFolderfFile.isDirectory()){

                deleteAllFiles(stickersFolderfFile);
            }
        }catch (Exception e){

        }
    }

    /**
     * Looks up the argument among netData group names, not uniqid values, and puts that group at
     * the front of the bar, then posts position 0. It stops without posting when barData is null
     * or no name matches.
     */
    public void downloadStickerToBar(String uniqid){
        try{
            if(stickerManagerData != null && stickerManagerData.netData != null) {
                for (int i = 0; i < stickerManagerData.netData.size(); i++) {
                    SquareStickerGroupRes stickerGroupRes = stickerManagerData.netData.get(i);
                    if (TextUtils.equals(uniqid, stickerGroupRes.getGroup_name())) {
                        boolean isContained = false;
                        if (stickerManagerData.barData != null) {
                            isContained = stickerManagerData.barData.contains(stickerGroupRes);
                        } else {
                            break;
                        }
                        if (isContained) {
                            stickerManagerData.barData.remove(stickerGroupRes);
                            // The group ends up at index 0 whether or not it was already in the
                            // bar. contains and remove rely on SquareStickerGroupRes equality.
                            stickerManagerData.barData.add(0, stickerGroupRes);
                        } else {
                            stickerManagerData.barData.add(0, stickerGroupRes);
                        }
                        barData.postValue(new StickerManagerDataWithMsg(stickerManagerData, 0));
                        break;
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Swaps two bar entries matched by group name. If a name occurs more than once, the last
     * occurrence is used; if either is missing nothing changes. Example: bar [A, B, C] with A and
     * C gives [C, B, A]. Nothing is posted, so callers need refreshBarData to notify observers.
     */
    public void exchangeBarDataPosition(SquareStickerGroupRes item1,SquareStickerGroupRes item2){
        try{

            if(item1 != null && item2 != null){
                if(stickerManagerData != null && stickerManagerData.barData != null){
                    int pos1 = -1;
                    int pos2 = -1;
                    for(int i = 0 ;i<stickerManagerData.barData.size();i++){
                        SquareStickerGroupRes stickerGroupRes = stickerManagerData.barData.get(i);
                        if(stickerGroupRes == null){
                            continue;
                        }
                        String uniqid = stickerGroupRes.getGroup_name();
                        if(TextUtils.equals(item1.getGroup_name(),uniqid)){
                            pos1 = i;
                        }
                        if(TextUtils.equals(item2.getGroup_name(),uniqid)){
                            pos2 = i;
                        }
                    }
                    if(pos1 >= 0 && pos2 >= 0){
                        SquareStickerGroupRes stickerGroupRes1 = stickerManagerData.barData.get(pos2);
                        SquareStickerGroupRes stickerGroupRes2 = stickerManagerData.barData.get(pos1);

                        // set returns the entry previously at pos1, which is stickerGroupRes2 and
                        // never null because null entries were skipped when finding the positions.
                        stickerGroupRes1 = stickerManagerData.barData.set(pos1, stickerGroupRes1);
                        if(stickerGroupRes1 != null){
                            stickerManagerData.barData.set(pos2,stickerGroupRes2);
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    public String getAssetsGroupIconPath() {
        return assetsGroupIconPath;
    }

    public String getAssetsGroupResPath() {
        return assetsGroupResPath;
    }

    /**
     * Returns a new list without the null slots that sortBarRes can leave, or null when there is
     * no snapshot. If copying throws, barData is rebuilt from the asset groups alone and a copy of
     * that is returned.
     */
    public List<SquareStickerGroupRes> getBarResList(){
        try{
            if(stickerManagerData != null && stickerManagerData.barData != null) {
                List<SquareStickerGroupRes> list = new ArrayList<SquareStickerGroupRes>();
                if (stickerManagerData.barData.size() > 0) {
                    for (SquareStickerGroupRes stickerGroupRes : stickerManagerData.barData) {
                        if (stickerGroupRes != null) {
                            list.add(stickerGroupRes);
                        }
                    }
                }
                return list;
            }
        }catch (Exception e){
            stickerManagerData.barData = new ArrayList<>();
            initLocalStickers();
            stickerManagerData.barData.addAll(stickerManagerData.localData);
            return new ArrayList<SquareStickerGroupRes>(stickerManagerData.barData);
        }
        return null;
    }

    /**
     * Runs on the calling thread, because the Runnable is invoked with run() rather than started
     * on another thread. When the cache has expired it sends a new request and then calls initData
     * straight away from whatever is cached; initData is also called from jsonDown whenever the
     * callback fires, so observers can get two updates for one call.
     */
    public void getData(Context context){
        if(TextUtils.isEmpty(StickerNetUrl)){
            return;
        }
        new Runnable() {
            @Override
            public void run() {
                CollageNetJsonCache cache = new CollageNetJsonCache(context);
                cache.setNetCacheCallback(new CollageNetJsonCache.NetCacheCallback() {
                    @Override
                    public void jsonDown(String jsonData) {
                        // Each successful download sets the cache max age to one day, 3600 × 24 ×
                        // 1000 = 86,400,000 ms.
                        cache.setNetApiMaxAge(context,StickerNetUrl,3600 * 24 * 1000l);

                        initData();
                    }

                    @Override
                    public void dataError() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A failed download only shows a Toast; the data already published
                                // stays as it was.
                                Toast.makeText(context,"Please check your network",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                if(cache.isExpires(context,StickerNetUrl)){
                    try{
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("statue",2);
                        jsonObject.put("package",context.getPackageName());
                        // Timestamp in whole seconds; 1,700,000,123,456 ms becomes 1,700,000,123.
                        long ts = System.currentTimeMillis()/1000;
                        jsonObject.put("ts",ts);
                        String content = jsonObject.toString();

                        String result = CutRsaUtils.encrypt(content, publicKey);
                        // The result of isMaxSet chooses the last argument of getJsonFromNet: 1
                        // when true, 0 otherwise.
                        boolean firstInstall = cache.isMaxSet(context,StickerNetUrl);
                        if(firstInstall){
                            cache.getJsonFromNet(context,StickerNetUrl,result,1);
                        }
                        else{
                            cache.getJsonFromNet(context,StickerNetUrl,result,0);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Called even when building or sending the request threw, so the cached data
                    // is still loaded.
                    initData();
                }
                else{
                    initData();
                }
            }
        }.run();
    }

    /**
     * Shallow copy of the parent groups; the group objects are shared with the snapshot.
     */
    public List<SquareStickerGroupRes> getGroupResList(){
        if(stickerManagerData != null && stickerManagerData.netGroupData != null){

            return new ArrayList<SquareStickerGroupRes>(stickerManagerData.netGroupData);
        }
        return null;
    }

    /**
     * Returns null for an index outside netData or when there is no snapshot.
     */
    public SquareStickerGroupRes getNetItem(int pos){
        try {
            if (stickerManagerData != null && stickerManagerData.netData != null) {
                if (pos >= 0 && pos < stickerManagerData.netData.size()) {
                    return stickerManagerData.netData.get(pos);
                }
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }

    public List<SquareStickerGroupRes> getNetResList(){
        if(stickerManagerData != null && stickerManagerData.netData != null){

            return new ArrayList<SquareStickerGroupRes>(stickerManagerData.netData);
        }
        return null;
    }

    /**
     * Matches by group name and returns the first index in netData, or -1 when item is null or
     * unmatched.
     */
    public int getNetResPos(SquareStickerGroupRes item){
        if(item != null){
            if(stickerManagerData != null && stickerManagerData.netData != null){
                for(int i = 0 ;i<stickerManagerData.netData.size();i++){
                    if(TextUtils.equals(item.getGroup_name(),stickerManagerData.netData.get(i).getGroup_name())){
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Reads the stored order of downloaded groups, written by sortBarRes as ";uniqid;uniqid;"; any
     * exception gives an empty string, which initOnlineGroup treats as no downloads.
     */
    public String getStickersSortString(){
        try {
            return PrefsUtil.get(mContext, "stickers_sort", "stickers_sort_key");
        }catch (Exception e){

        }
        return "";
    }

    /**
     * Rebuilds the snapshot on the calling thread. The old lists are cleared in place first, so
     * objects already delivered to observers empty out. The order of steps matters: sortBarRes
     * needs barData filled by initOnlineGroup and appends localData filled by initLocalStickers.
     * All three channels then get the new snapshot, the two wrapped ones with position -1.
     */
    public void initData(){
        new Runnable() {
            @Override
            public void run() {
                if(stickerManagerData != null) {
                    stickerManagerData.clean();
                }
                stickerManagerData = new StickerManagerData();
                stickerManagerData.localData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.barData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.netData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.oriNetData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.netGroupData = new ArrayList<SquareStickerGroupRes>();
                initLocalStickers();
                initOnlineGroup();
                sortBarRes();
                // The handler post defers publishing to the main looper; postValue itself can also
                // be called from other threads.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        liveData.postValue(stickerManagerData);
                        barData.postValue(new StickerManagerDataWithMsg(stickerManagerData, -1));
                        liveLibData.postValue(new StickerManagerDataWithMsg(stickerManagerData, -1));

                    }
                });
            }
        }.run();
    }

    /**
     * Pairs the i-th asset subfolder with the i-th icon file by index, so both listings must be in
     * matching order. When the counts differ, no local groups are built and localData stays empty.
     * With no snapshot the add throws and the exception is only printed.
     */
    public void initLocalStickers(){
        try {
            if (stickerManagerData != null && stickerManagerData.localData != null) {
                stickerManagerData.localData.clear();
            }
            String[] res = mContext.getAssets().list(assetsGroupResPath);
            String[] icons = mContext.getAssets().list(assetsGroupIconPath);
            if (res.length == icons.length) {
                for (int i = 0; i < res.length; i++) {
                    SquareStickerGroupRes stickerGroupRes = initLocalGroup(res[i], assetsGroupIconPath + "/" + icons[i], assetsGroupResPath + "/" + res[i]);
                    stickerManagerData.localData.add(stickerGroupRes);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public CollageStickerRes initStickersItem(String name,String fileName,int position, WBRes.LocationType imageType){
        CollageStickerRes sticker = new CollageStickerRes();
        sticker.setName(name);
        sticker.setImageFileName(fileName);
        sticker.setPosition(position);
        sticker.setImageType(imageType);
        return sticker;
    }

    /**
     * True only for an existing folder with one or more entries; a folder emptied by
     * deleteAllFiles or deleteStickersByName counts as absent.
     */
    public boolean isStickerGroupExits(String unqId){
        try {
            String folderPath = CollageStickerConfig.initOnLineStickersPath(mContext) +"/"+unqId;
            File folder = new File(folderPath);
            if(folder.exists() && folder.isDirectory()){
                File[] subFile = folder.listFiles();
                if(subFile != null && subFile.length > 0){
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public void observe(LifecycleOwner owner, Observer<StickerManagerData> observer){
        liveData.observe(owner,observer);
    }

    public void observeBar(LifecycleOwner owner, Observer<StickerManagerDataWithMsg> observer){
        barData.observe(owner,observer);
    }

    public void observeLib(LifecycleOwner owner, Observer<StickerManagerDataWithMsg> observer){
        liveLibData.observe(owner,observer);
    }

    /**
     * Posts position 0 with the current snapshot, which may be null after cleanData.
     */
    public void refreshBarData(){
        try {
            if (barData != null) {
                barData.postValue(new StickerManagerDataWithMsg(stickerManagerData, 0));
            }
        }catch (Exception e){

        }
    }

    public void removeObserver(LifecycleOwner owner){
        liveData.removeObservers(owner);
    }

    public void removeObserverBar(LifecycleOwner owner){
        barData.removeObservers(owner);
    }

    public void removeObserverLib(LifecycleOwner owner){
        liveLibData.removeObservers(owner);
    }

    public void setAssetsGroupIconPath(String assetsGroupIconPath) {
        this.assetsGroupIconPath = assetsGroupIconPath;
    }

    public void setAssetsGroupResPath(String assetsGroupResPath) {
        this.assetsGroupResPath = assetsGroupResPath;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setStickerNetUrl(String stickerNetUrl) {
        StickerNetUrl = stickerNetUrl;
    }

    /**
     * Writes nothing when there is no context; errors are swallowed.
     */
    public void setStickersSortString(String sort_str){
        try {
            if (mContext != null) {

                PrefsUtil.put(mContext, "stickers_sort", "stickers_sort_key", sort_str);
            }
        }catch (Exception e){

        }
    }

    /**
     * Posts the netData index of the first group with the same group name on the library channel;
     * nothing is posted when none matches.
     */
    public void updateLibPos(SquareStickerGroupRes item){
        try {
            if (item != null) {
                if (stickerManagerData != null && stickerManagerData.netData != null) {
                    for (int i = 0; i < stickerManagerData.netData.size(); i++) {
                        if (TextUtils.equals(item.getGroup_name(), stickerManagerData.netData.get(i).getGroup_name())) {
                            if (liveLibData != null) {
                                liveLibData.postValue(new StickerManagerDataWithMsg(stickerManagerData, i));
                            }
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Posts pos unchecked, so observers must handle out-of-range values.
     */
    public void updateLibPos(int pos){
        if(liveLibData != null){
            liveLibData.postValue(new StickerManagerDataWithMsg(stickerManagerData,pos));
        }
    }


    /**
     * One load's lists: localData holds asset groups, netGroupData the parsed parents, netData the
     * flattened children, oriNetData copies of netData, and barData the ordered bar entries. The
     * fields are package-private, so only this package reads them directly.
     */
    public static class StickerManagerData{
        List<SquareStickerGroupRes> localData;
        List<SquareStickerGroupRes> barData;
        List<SquareStickerGroupRes> netData;
        List<SquareStickerGroupRes> netGroupData;
        List<SquareStickerGroupRes> oriNetData;

        /**
         * Clears in place, so every holder of these list objects sees them empty.
         */
        public void clean(){
            if(localData != null){
                localData.clear();
            }
            if(netData != null){
                netData.clear();
            }
            if(barData != null){
                barData.clear();
            }
            if(oriNetData != null){
                oriNetData.clear();
            }
            if(netGroupData != null){
                netGroupData.clear();
            }
        }
    }

    /**
     * what carries a list position: -1 after a full reload, 0 after an insert at the front,
     * otherwise an index into the list from getBarResList or into netData.
     */
    public static class StickerManagerDataWithMsg{
        public StickerManagerData data;
        public int what;

        public int useCount = 0;

        public StickerManagerDataWithMsg(StickerManagerData data,int pos){
            this.data = data;
            this.what = pos;
        }
    }

    /**
     * Orders groups by ascending sort_num. Collections.sort is stable, so groups with equal
     * sort_num keep their JSON order.
     */
    public class MyComparator implements Comparator<SquareStickerGroupRes> {
        @Override
        public int compare(SquareStickerGroupRes p1, SquareStickerGroupRes p2) {
            if (p1.getSort_num() > p2.getSort_num()) {
                return 1;
            }
            else if (p1.getSort_num() == p2.getSort_num()) {
                return 0;
            }
            else {
                return -1;
            }
        }

    }


}
