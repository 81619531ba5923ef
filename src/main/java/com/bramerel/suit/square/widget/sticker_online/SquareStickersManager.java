/*
 * Builds the lists of sticker groups from bundled asset folders, from a cached online JSON listing
 * and from sticker folders already downloaded to storage, and publishes them through three
 * LiveData streams. getData checks whether the cached listing has expired, may ask
 * SquareNetJsonCache for a fresh one, and calls initData. On a single-thread executor, initData
 * builds a new StickerManagerData by running initLocalStickers, then initOnlineGroup (which ends
 * in configNetRes), then sortBarRes, and posts the result. Every other method reads or mutates
 * that one shared snapshot, mostly its bar list, and re-posts it with a position code. A
 * ";"-separated order string kept in shared preferences decides how downloaded groups are ordered
 * at the front of the bar.
 */
package com.bramerel.suit.square.widget.sticker_online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bramerel.suit.square.httpdata.SquareNetJsonCache;
import com.bramerel.suit.square.util.CutRsaUtils;
import com.bramerel.suit.square.util.SquareJSONUtils;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import prefs.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONObject;

public class SquareStickersManager {
    /**
     * Serves both as the cache key for the stored listing and as the request address; getData
     * returns at once while it is null or empty.
     */
    private String StickerNetUrl = null;
    /**
     * Asset folder whose subfolders each become one local group; initLocalStickers pairs them by
     * index with the entries of assetsGroupIconPath.
     */
    private String assetsGroupResPath = null;
    private String assetsGroupIconPath = null;
    /**
     * Key handed to CutRsaUtils.encrypt to encrypt the request parameters in getData.
     */
    private String publicKey = null;
    /**
     * Lazily created by getInstance; the check-then-assign there has no locking.
     */
    private static SquareStickersManager mInstance = null;
    /**
     * Replaced by a new object on every initData run, on the executor thread; it is null before
     * the first run finishes and after cleanData, which is why most readers check it for null.
     */
    private StickerManagerData stickerManagerData;
    private Context mContext;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Carries a StickerManagerData, or null after cleanData.
     */
    private MutableLiveData liveData = new MutableLiveData();
    /**
     * Carries a StickerManagerDataWithMsg whose what is -1 after a rebuild, 0 after bar changes,
     * or an index into the bar list; it is null after cleanData.
     */
    private MutableLiveData barData = new MutableLiveData();
    /**
     * Carries a StickerManagerDataWithMsg whose what is -1 after a rebuild or an index into
     * netData.
     */
    private MutableLiveData liveLibData = new MutableLiveData();
    /**
     * One worker thread runs initData jobs in submission order, so two rebuilds never overlap even
     * when getData triggers several.
     */
    private final ExecutorService initExecutor = Executors.newSingleThreadExecutor();

    public SquareStickersManager(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The context passed by the first caller is the one used; contexts passed later are ignored.
     */
    public static SquareStickersManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SquareStickersManager(context);
        }
        return mInstance;
    }

    /**
     * Fills localData from the assets. It needs the snapshot that initData creates first: while
     * stickerManagerData is null, the first access throws, the catch logs it, and nothing is
     * loaded.
     */
    public void initLocalStickers() {
        try {
            if (stickerManagerData.localData != null) {
                stickerManagerData.localData.clear();
            }
            String path = assetsGroupResPath;
            String iconPath = assetsGroupIconPath;
            // AssetManager.list returns the entry names of each folder, and the entry at index i
            // of one listing is paired with the entry at index i of the other.
            String[] groupPath = mContext.getAssets().list(path);
            String[] iconPathls = mContext.getAssets().list(iconPath);
            // Groups are loaded only when both folders have the same number of entries. Example: 5
            // group folders and 4 icons leave localData empty.
            if (groupPath.length == iconPathls.length) {
                for (int i = 0; i < groupPath.length; i++) {
                    // The group is named after its folder, and its icon path is the icon folder
                    // joined with the matching icon entry name.
                    stickerManagerData.localData.add(initLocalGroup(groupPath[i], iconPath + "/" + iconPathls[i], path + "/" + groupPath[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empties the lists in place, drops the snapshot, and sends null on all three streams so
     * observers can clear their views.
     */
    public void cleanData() {
        if (stickerManagerData != null) {
            stickerManagerData.clean();
            stickerManagerData = null;
            liveData.postValue(null);
            barData.postValue(null);
            liveLibData.postValue(null);
        }
    }

    /**
     * Pairs a snapshot with a code in what: -1 after a full rebuild, 0 after a bar change,
     * otherwise a list index chosen by the method that posts it.
     */
    public static class StickerManagerDataWithMsg {
        public StickerManagerData data;
        public int what;
        public int useCount = 0;

        public StickerManagerDataWithMsg(StickerManagerData data, int what) {
            this.data = data;
            this.what = what;
        }
    }

    /**
     * Holds all lists for one build. localData holds the asset groups, and netGroupData holds the
     * online categories, each with its own child list. netData holds those children flattened in
     * sorted order, oriNetData holds copies of the netData entries, and barData holds the groups
     * shown in the bar.
     */
    public static class StickerManagerData {
        List<SquareStickerGroupRes> localData;
        List<SquareStickerGroupRes> netData;
        List<SquareStickerGroupRes> barData;
        List<SquareStickerGroupRes> oriNetData;
        List<SquareStickerGroupRes> netGroupData;

        /**
         * Lists are cleared in place rather than replaced, so an observer still holding this
         * snapshot sees them empty.
         */
        public void clean() {
            if (localData != null) {
                localData.clear();
            }
            if (netData != null) {
                netData.clear();
            }

            if (barData != null) {
                barData.clear();
            }
            if (oriNetData != null) {
                oriNetData.clear();
            }
            if (netGroupData != null) {
                netGroupData.clear();
            }
        }
    }

    /**
     * Returns at once; the rebuild happens later on initExecutor, and results arrive only through
     * the LiveData streams.
     */
    public void initData() {
        initExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The previous snapshot's lists are emptied before the field points at the new
                // object.
                if (stickerManagerData != null) {
                    stickerManagerData.clean();
                }
                stickerManagerData = new StickerManagerData();
                stickerManagerData.localData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.barData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.netData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.oriNetData = new ArrayList<SquareStickerGroupRes>();
                stickerManagerData.netGroupData = new ArrayList<SquareStickerGroupRes>();
                // The order matters. initOnlineGroup adds downloaded and recommended groups to
                // barData, configNetRes fills netData, and sortBarRes then reorders barData and
                // appends localData, which must already be loaded.
                initLocalStickers();
                initOnlineGroup();
                sortBarRes();
                // Captured in a final local so the posted runnable publishes this run's object
                // even if a later run has already reassigned the field.
                final StickerManagerData published = stickerManagerData;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both message streams get -1, which marks a full rebuild rather than a
                        // single position.
                        liveData.postValue(published);
                        barData.postValue(new StickerManagerDataWithMsg(published, -1));
                        liveLibData.postValue(new StickerManagerDataWithMsg(published, -1));
                    }
                });
            }
        });

    }

    /**
     * Reads only the cached response for StickerNetUrl and never touches the network; when nothing
     * is cached, no online groups are added.
     */
    private void initOnlineGroup() {
        if (mContext != null) {
            SquareNetJsonCache cache = new SquareNetJsonCache(mContext);
            String onlineGroupData = cache.get(StickerNetUrl);
            if (onlineGroupData != null && onlineGroupData.length() > 0) {
                try {
                    JSONObject obj = new JSONObject(onlineGroupData);
                    // Only a response whose status field is 200 is parsed; anything else leaves
                    // the online lists empty.
                    int status = obj.getInt("status");
                    if (status == 200) {
                        String data = obj.getString("data");
                        // The data string must be at least six characters long; its first five
                        // characters are dropped, and the rest is Base64-decoded into a JSON array
                        // of categories.
                        if (!TextUtils.isEmpty(data) && data.length() >= 6) {
                            String jsonData = data.substring(5);
                            byte[] bs = Base64.decode(jsonData.getBytes(), Base64.DEFAULT);
                            String joStr = new String(bs);
                            JSONArray jsonArray = new JSONArray(joStr);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is a category carrying an id, name, icon,
                                    // sort_num and desc, plus a conf array of sticker groups.
                                    JSONObject jObject = (JSONObject) jsonArray.get(i);
                                    SquareStickerGroupRes stickerGroupZip = new SquareStickerGroupRes(mContext);
                                    stickerGroupZip.setId(SquareJSONUtils.getJSONString(jObject, "id"));
                                    stickerGroupZip.setName(SquareJSONUtils.getJSONString(jObject, "name"));
                                    stickerGroupZip.setIcon(SquareJSONUtils.getJSONString(jObject, "icon"));
                                    stickerGroupZip.setSort_num(SquareJSONUtils.getJSONInt(jObject, "sort_num"));
                                    stickerGroupZip.setDesc(SquareJSONUtils.getJSONString(jObject, "desc"));
                                    // get throws when the conf key is missing; the outer catch
                                    // then stops the loop, and configNetRes is not reached.
                                    JSONArray jsonArray1 = (JSONArray) jObject.get("conf");
                                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                                        ArrayList<SquareStickerGroupRes> list = new ArrayList<SquareStickerGroupRes>();
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            SquareStickerGroupRes stickerGroup = new SquareStickerGroupRes(mContext);
                                            JSONObject jsonObject1 = (JSONObject) jsonArray1.get(j);
                                            stickerGroup.setUniqid(SquareJSONUtils.getJSONString(jsonObject1, "uniqid"));
                                            stickerGroup.setListPosition(SquareJSONUtils.getJSONInt(jsonObject1, "position"));
                                            stickerGroup.setIslock(SquareJSONUtils.getJSONString(jsonObject1, "is_lock"));
                                            stickerGroup.setIs_hot(SquareJSONUtils.getJSONInt(jsonObject1, "is_hot"));
                                            stickerGroup.setIs_new(SquareJSONUtils.getJSONInt(jsonObject1, "is_new"));
                                            stickerGroup.setIs_rec(SquareJSONUtils.getJSONInt(jsonObject1, "is_rec"));
                                            stickerGroup.setIs_lib_banner(SquareJSONUtils.getJSONInt(jsonObject1, "is_m_banner"));
                                            stickerGroup.setIs_hometop(SquareJSONUtils.getJSONInt(jsonObject1, "is_h_banner"));
                                            stickerGroup.setIs_h_cell(SquareJSONUtils.getJSONInt(jsonObject1, "is_h_cell"));
                                            stickerGroup.setIs_paid(SquareJSONUtils.getJSONInt(jsonObject1, "is_paid"));
                                            stickerGroup.setSort_num(SquareJSONUtils.getJSONInt(jsonObject1, "sort_num"));
                                            stickerGroup.setMin_version(SquareJSONUtils.getJSONString(jsonObject1, "min_version"));
                                            stickerGroup.setMax_version(SquareJSONUtils.getJSONString(jsonObject1, "max_version"));
                                            stickerGroup.setUpdate_time(SquareJSONUtils.getJSONString(jsonObject1, "update_time"));

                                            // material is optional; without it, the resource id,
                                            // name, icon, image, zip and count fields stay at the
                                            // values a new SquareStickerGroupRes has.
                                            JSONObject materialObj = jsonObject1.optJSONObject("material");
                                            if (materialObj != null) {
                                                stickerGroup.setResId(SquareJSONUtils.getJSONString(materialObj, "id"));
                                                stickerGroup.setGroup_name(SquareJSONUtils.getJSONString(materialObj, "name"));
                                                stickerGroup.setIconFileName(SquareJSONUtils.getJSONString(materialObj, "icon"));
                                                stickerGroup.setImageUrl(SquareJSONUtils.getJSONString(materialObj, "image"));
                                                stickerGroup.setBanner(SquareJSONUtils.getJSONString(materialObj, "banner"));
                                                stickerGroup.setSticker_zip(SquareJSONUtils.getJSONString(materialObj, "data_zip"));
                                                stickerGroup.setResData_size(SquareJSONUtils.getJSONString(materialObj, "data_size"));
                                                stickerGroup.setSitcker_Num(SquareJSONUtils.getJSONInt(materialObj, "data_number"));
                                                stickerGroup.setResDesc(SquareJSONUtils.getJSONString(materialObj, "desc"));
                                                stickerGroup.setThumbs(SquareJSONUtils.getJSONString(materialObj, "thumbs"));
                                            }

                                            // Every group starts as ONLINE, and the checks below
                                            // may promote it to SDCARD.
                                            stickerGroup.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);

                                            // Each child joins its category's list whatever its
                                            // download state, so netData later holds all groups.
                                            list.add(stickerGroup);

                                            // A group counts as downloaded only if its storage
                                            // folder has at least one entry and the stored order
                                            // string is not empty.
                                            boolean sdCardBool = isStickerGroupExits(stickerGroup.getUniqid());
                                            boolean sdCardImgBool = false;
                                            if(sdCardBool){
                                                sdCardImgBool = !TextUtils.isEmpty(getStickersSortString());
                                            }

                                            // A positive is_rec marks the group as recommended,
                                            // which puts it in the bar even when it is not
                                            // downloaded.
                                            boolean isRec = stickerGroup.getIs_rec() > 0 ? true : false;

                                            // online_status is 2 for a downloaded group whose
                                            // folder could be read into resources, and 0 for one
                                            // shown as online.
                                            if (sdCardBool && sdCardImgBool) {
                                                stickerGroup.setOnline_status(2);
                                                boolean configSuccess = configSdRes(stickerGroup);
                                                if (configSuccess) {
                                                    stickerGroup.setGroupType(SquareStickerGroupRes.GroupType.SDCARD);
                                                    stickerManagerData.barData.add(stickerGroup);
                                                } else {
                                                    // When the folder cannot be read into resources, the
                                                    // group falls back to the online state and is not
                                                    // added to the bar here.
                                                    stickerGroup.setOnline_status(0);
                                                    stickerGroup.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                                                }
                                            } else {
                                                stickerGroup.setOnline_status(0);
                                                stickerGroup.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                                            }

                                            // Trace: a recommended group that is not downloaded is
                                            // added here. A downloaded recommended group was
                                            // already added above when configSdRes succeeded; when
                                            // configSdRes failed, it is not added at all, because
                                            // sdCardImgBool is true.
                                            if (isRec && !sdCardImgBool) {
                                                stickerManagerData.barData.add(stickerGroup);
                                            }

                                        }
                                        // The child list is attached only when conf has entries.
                                        stickerGroupZip.setGroupresList(list);
                                    }
                                    // A category is kept even when it has no children.
                                    stickerManagerData.netGroupData.add(stickerGroupZip);
                                }
                                // netData and oriNetData are built only when the listing had at
                                // least one category.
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
     * Sorts the categories by sort_num, sorts each category's children the same way, and appends
     * the children category by category. Example: categories with sort_num 2 [x] and 1 [y, z] give
     * netData y, z, x when y and z are already in ascending order.
     */
    private void configNetRes() {
        try {
            if(stickerManagerData.netGroupData.size()<=0){
                return;
            }
            // MyComparator compares only sort_num; Collections.sort is stable, so equal values
            // keep their listing order.
            Collections.sort(stickerManagerData.netGroupData, new MyComparator());
            for (int i = 0, size = stickerManagerData.netGroupData.size(); i < size; i++) {
                Collections.sort(stickerManagerData.netGroupData.get(i).getGroupresList(), new MyComparator());
                stickerManagerData.netData.addAll(stickerManagerData.netGroupData.get(i).getGroupresList());
            }

            // oriNetData gets the value of copy() for each netData entry, in the same order;
            // changeSDStateToNet later reads icon names from it.
            for (SquareStickerGroupRes oriNetTemp : stickerManagerData.netData) {
                SquareStickerGroupRes oriNetTemp1 = oriNetTemp.copy();
                stickerManagerData.oriNetData.add(oriNetTemp1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds a downloaded group's resource list from its storage folder. It returns true when
     * the folder has entries, and false when the folder is missing or empty or the read fails.
     */
    private boolean configSdRes(SquareStickerGroupRes sdGroup) {
        try {
            String path = StickerConfig.initOnLineStickersPath(mContext) + "/" + sdGroup.getUniqid();
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                // listFiles is used only after the directory check, and the sorted copy in files2
                // decides the resource order.
                File[] files = file.listFiles();
                List<File> files2 = new ArrayList<File>();
                for (File file1 : files) {
                    files2.add(file1);
                }
                // Directories first, then names compared with short names padded by leading "0"s
                Collections.sort(files2, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.isDirectory() && o2.isFile())
                            return -1;
                        if (o1.isFile() && o2.isDirectory())
                            return 1;
                        String fileName1 = o1.getName();
                        String fileName2 = o2.getName();
                        // Names shorter than seven characters get leading "0"s up to seven: "2.png"
                        // becomes "002.png" and "12.png" "012.png", both before "123.png".
                        while (fileName1.length() < 7) {
                            fileName1 = "0" + fileName1;
                        }
                        while (fileName2.length() < 7) {
                            fileName2 = "0" + fileName2;
                        }
                        // Names of seven or more characters are compared unpadded, so "1000.png"
                        // sorts before "999.png" because '1' comes before '9'.
                        return fileName1.compareTo(fileName2);
                    }
                });

                // The old resources are cleared first, so calling this again on the same group
                // does not duplicate them.
                sdGroup.getList_res().clear();
                // For an empty folder the group goes back to ONLINE and false is returned, which
                // makes the caller reset its status to 0.
                if (files.length <= 0) {
                    sdGroup.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                    deleteAllFiles(file);
                    return false;
                } else {
                    for (int i = 0; i < files.length; i++) {
                        // Downloaded items are numbered from 0 and all take the folder name, which
                        // is the uniqid, as their name; asset items are numbered from 1.
                        sdGroup.addRes(initStickersItem(file.getName(), files2.get(i).getAbsolutePath(), i, WBRes.LocationType.CACHE));
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Orders groups by ascending sort_num. Example: values 3, 1, 2 sort to 1, 2, 3.
     */
    public class MyComparator implements Comparator<SquareStickerGroupRes> {
        @Override
        public int compare(SquareStickerGroupRes group1, SquareStickerGroupRes group2) {
            if (group1.getSort_num() > group2.getSort_num()) {
                return 1;
            } else if (group1.getSort_num() == group2.getSort_num()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * Rebuilds barData in this order: downloaded groups listed in the stored order string, other
     * downloaded groups, recommended online groups, then asset groups. It also rewrites the stored
     * string so that only ids with a non-empty folder remain.
     */
    private void sortBarRes() {
        try {
            if (stickerManagerData != null) {
                if (stickerManagerData.barData != null) {

                    String sortStr = getStickersSortString();
                    String[] sortStrList = null;
                    List<String> sortStrTemps = null;
                    if (!TextUtils.isEmpty(sortStr)) {
                        // The stored format is ";id1;id2;". Splitting ";a;b;" gives "", "a", "b"
                        // (split drops trailing empties but keeps the leading one), and the loop
                        // below discards the empty entry.
                        sortStrList = sortStr.split(";");
                    }
                    if (sortStrList != null) {
                        sortStrTemps = new ArrayList<String>();
                        for (String sortStrTemp : sortStrList) {
                            if (!TextUtils.isEmpty(sortStrTemp)) {
                                sortStrTemps.add(sortStrTemp);
                            }
                        }
                    }

                    if (sortStrTemps != null && sortStrTemps.size() > 0) {
                        for (int i = 0; i < sortStrTemps.size(); i++) {
                            // Ids whose folder is gone are removed; i is stepped back so the
                            // element that shifted into slot i is checked too.
                            if (!isStickerGroupExits(sortStrTemps.get(i))) {
                                sortStrTemps.remove(i);
                                i--;
                            }
                        }

                        // When every stored id has vanished, the stored string is left unchanged
                        // rather than written empty.
                        if (sortStrTemps.size() > 0) {
                            StringBuffer sbf = new StringBuffer();
                            // The leading ";" rebuilds the ";a;b;" shape. Example: remaining ids a
                            // and c give ";a;c;".
                            sbf.append(";");
                            for (String sortStrTemp : sortStrTemps) {
                                sbf.append(sortStrTemp);
                                sbf.append(";");
                            }
                            setStickersSortString(sbf.toString());
                        }


                    }

                    List<SquareStickerGroupRes> localFills = new ArrayList<SquareStickerGroupRes>();

                    List<SquareStickerGroupRes> onFills = new ArrayList<SquareStickerGroupRes>();

                    List<SquareStickerGroupRes> assertFill = new ArrayList<SquareStickerGroupRes>();

                    List<SquareStickerGroupRes> sdFills = new ArrayList<SquareStickerGroupRes>();

                    SquareStickerGroupRes[] sdResPos = null;

                    // Items with an empty uniqid are dropped in every branch.
                    for (SquareStickerGroupRes barItem : stickerManagerData.barData) {
                        if (barItem.getGroupType() == SquareStickerGroupRes.GroupType.ASSERT) {
                            if (!TextUtils.isEmpty(barItem.getUniqid())) {
                                assertFill.add(barItem);
                            }
                        } else if (barItem.getGroupType() == SquareStickerGroupRes.GroupType.ONLINE) {
                            if (!TextUtils.isEmpty(barItem.getUniqid())) {
                                onFills.add(barItem);
                            }
                        } else if (barItem.getGroupType() == SquareStickerGroupRes.GroupType.SDCARD) {
                            // When a stored order exists, each downloaded group is placed at the
                            // slot of its id in that order, or collected in sdFills if its id is
                            // not listed.
                            if (sortStrTemps != null && sortStrTemps.size() != 0) {
                                if (sdResPos == null) {
                                    // The array is sized once, to the number of stored ids; slots
                                    // whose id matches no bar item stay null and are skipped
                                    // below.
                                    sdResPos = new SquareStickerGroupRes[sortStrTemps.size()];
                                }

                                int j = 0;
                                for (; j < sortStrTemps.size(); j++) {
                                    if (TextUtils.equals(sortStrTemps.get(j), barItem.getUniqid())) {
                                        sdResPos[j] = barItem;
                                        break;
                                    }
                                }
                                // j reaches the list size only when no stored id matched this
                                // group.
                                if (j == sortStrTemps.size()) {
                                    if (!TextUtils.isEmpty(barItem.getUniqid())) {
                                        sdFills.add(barItem);
                                    }
                                }
                            } else {
                                // Without a stored order, downloaded groups keep the order in
                                // which initOnlineGroup added them.
                                if (!TextUtils.isEmpty(barItem.getUniqid())) {
                                    localFills.add(barItem);
                                }
                            }
                        }
                    }

                    if (sdResPos != null && sdResPos.length > 0) {
                        for (int i = 0; i < sdResPos.length; i++) {
                            if (sdResPos[i] != null && !TextUtils.isEmpty(sdResPos[i].getUniqid())) {
                                localFills.add(sdResPos[i]);
                            }
                        }
                    }
                    if (sdFills.size() > 0) {
                        localFills.addAll(sdFills);
                    }
                    // Recommended online groups follow all downloaded ones, and the asset groups
                    // from localData come last.
                    localFills.addAll(onFills);
                    localFills.addAll(stickerManagerData.localData);
                    // barData now points at a new list, so a reference taken to the previous bar
                    // list no longer tracks changes.
                    stickerManagerData.barData = localFills;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the online stickers folder holds a directory with this name that has at least
     * one entry; any exception gives false.
     */
    public boolean isStickerGroupExits(String iniqID) {
        try {
            String path = StickerConfig.initOnLineStickersPath(mContext) + "/" + iniqID;
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Calls run() directly, so the cache checks and the request start on the caller's thread; only
     * the rebuild in initData moves to the executor.
     */
    public void getData(final Context context) {
        if (TextUtils.isEmpty(StickerNetUrl))
            return;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final SquareNetJsonCache cache = new SquareNetJsonCache(context);
                cache.setNetCacheCallback(new SquareNetJsonCache.NetCacheCallback() {
                    @Override
                    public void dataError() {
                        initData();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "Please check your network", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void jsonDown(String json) {
                        // After a successful download, the cached listing is given a maximum age
                        // of 24*60*60*1000 = 86,400,000 ms, one day, and the lists are rebuilt.
                        cache.setNetApiMaxAge(context, StickerNetUrl, 24 * 60 * 60 * 1000L);
                        initData();
                    }
                });
                // A fresh listing is requested only when the cached one has expired; otherwise the
                // cached copy is used directly.
                boolean isNetTimeOut = cache.isExpires(context, StickerNetUrl);
                if (isNetTimeOut) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("statue", 2);
                        params.put("package", context.getPackageName());
                        // The timestamp is in whole seconds. Example: 1,700,000,000,123 ms becomes
                        // 1,700,000,000.
                        params.put("ts", (System.currentTimeMillis() / 1000));
                        String enString = CutRsaUtils.encrypt(params.toString(), publicKey);
                        Map mapRequestPost = new HashMap();
                        mapRequestPost.put("data", enString);
                        // The last argument of getJsonFromNet is 1 when a maximum age has already
                        // been set for this URL and 0 when it has not.
                        boolean isMax = cache.isMaxSet(context, StickerNetUrl);
                        if (!isMax) {
                            cache.getJsonFromNet(context, StickerNetUrl, enString, 0);
                        } else {
                            cache.getJsonFromNet(context, StickerNetUrl, enString, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A rebuild runs right after the request is started, even if encryption threw,
                    // using what is cached now; a later callback queues another rebuild behind it.
                    initData();
                } else {
                    initData();
                }
            }
        };
        runnable.run();
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setStickerNetUrl(String stickerNetUrl) {
        this.StickerNetUrl = stickerNetUrl;
    }

    /**
     * Returns a new list holding the non-null bar entries, or null when there is no snapshot or
     * bar list. On an exception, the bar list is replaced by an empty one and the asset groups are
     * reloaded into localData before a copy of the bar list is returned.
     */
    public List<SquareStickerGroupRes> getBarResList() {
        try {
            if (stickerManagerData != null) {
                if (stickerManagerData.barData != null) {

                    List<SquareStickerGroupRes> fillter_group_res = new ArrayList<SquareStickerGroupRes>();
                    if (stickerManagerData.barData.size() > 0) {
                        for (SquareStickerGroupRes grFileName : stickerManagerData.barData) {
                            if (grFileName != null) {
                                fillter_group_res.add(grFileName);
                            }
                        }
                    }
                    return fillter_group_res;
                } else {
                    return null;
                }
            }

        } catch (Exception e) {
            stickerManagerData.barData = new ArrayList<>();
            initLocalStickers();
            return new ArrayList<SquareStickerGroupRes>(stickerManagerData.barData);
        }
        return null;
    }

    /**
     * The returned list is a new ArrayList, so adding to it or removing from it leaves netData
     * unchanged, while the group objects are shared.
     */
    public List<SquareStickerGroupRes> getNetResList() {
        if (stickerManagerData != null) {
            if (stickerManagerData.netData != null) {
                return new ArrayList<SquareStickerGroupRes>(stickerManagerData.netData);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for a negative or too-large position and whenever nothing is loaded.
     */
    public SquareStickerGroupRes getNetItem(int pos) {
        try {
            if (stickerManagerData != null) {
                if (stickerManagerData.netData != null) {
                    if (pos >= 0 && pos < stickerManagerData.netData.size()) {
                        return stickerManagerData.netData.get(pos);
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Matches by group name, not by identity, and returns the first match, or -1 when the name is
     * absent or nothing is loaded.
     */
    public int getNetResPos(SquareStickerGroupRes res) {
        if (res != null) {
            if (stickerManagerData != null) {
                if (stickerManagerData.netData != null) {
                    for (int i = 0; i < stickerManagerData.netData.size(); i++) {
                        if (TextUtils.equals(res.getGroup_name(), stickerManagerData.netData.get(i).getGroup_name())) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns a new list of the top-level categories in their sorted order, or null when nothing
     * is loaded.
     */
    public List<SquareStickerGroupRes> getGroupResList() {
        if (stickerManagerData != null) {
            if (stickerManagerData.netGroupData != null) {
                return new ArrayList<SquareStickerGroupRes>(stickerManagerData.netGroupData);
            } else {
                return null;
            }
        }
        return null;
    }

    public void setAssetsGroupResPath(String assetsGroupResPath) {
        this.assetsGroupResPath = assetsGroupResPath;
    }

    public void setAssetsGroupIconPath(String assetsGroupIconPath) {
        this.assetsGroupIconPath = assetsGroupIconPath;
    }

    public String getAssetsGroupIconPath() {
        return assetsGroupIconPath;
    }

    public String getAssetsGroupResPath() {
        return assetsGroupResPath;
    }

    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Builds an ASSERT group from one asset folder. Each file becomes an item numbered from 1, and
     * the sticker count equals the number of items; example: 3 files give positions 1, 2, 3 and a
     * count of 3. An error while listing files still returns the group, with the items added so
     * far.
     */
    private SquareStickerGroupRes initLocalGroup(String group_name, String iconFileName, String group_files_path) {
        try {
            SquareStickerGroupRes group = new SquareStickerGroupRes(mContext);
            group.setGroup_name(group_name);
            group.setGroupType(SquareStickerGroupRes.GroupType.ASSERT);
            group.setIconFileName(iconFileName);
            group.setGroup_files_path(group_files_path);
            try {
                String[] pathes = mContext.getAssets().list(group_files_path);
                if (pathes != null) {
                    for (int i = 0; i < pathes.length; i++) {
                        group.addRes(initStickersItem(pathes[i], group_files_path + "/" + pathes[i], i + 1, WBRes.LocationType.ASSERT));
                    }
                }
                group.setSitcker_Num(group.getList_res().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return group;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The full path is stored through setImageFileName, while the name argument becomes the item's
     * name.
     */
    public StickerRes initStickersItem(String imageFileName, String imageFilePath, int position, WBRes.LocationType imageType) {
        StickerRes stickerRes = new StickerRes();
        stickerRes.setName(imageFileName);
        stickerRes.setImageFileName(imageFilePath);
        stickerRes.setPosition(position);
        stickerRes.setImageType(imageType);
        return stickerRes;
    }

    /**
     * Sends the current snapshot with the given position; before the first rebuild, the message
     * carries null data.
     */
    public void updateLibPos(int pos) {
        if (liveLibData != null) {
            liveLibData.postValue(new StickerManagerDataWithMsg(stickerManagerData, pos));
        }
    }

    /**
     * Removes everything inside the group's storage folder; the folder itself stays, but
     * isStickerGroupExits then reports false because the folder is empty.
     */
    public void deleteStickersByName(String sicker_name) {
        try {
            String path = StickerConfig.initOnLineStickersPath(mContext) + "/" + sicker_name;
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                deleteAllFiles(file);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Swaps two bar entries found by group name. When a name occurs more than once, the last index
     * is used. Nothing is posted, so a caller that wants observers updated must call
     * refreshBarData.
     */
    public void exchangeBarDataPosition(SquareStickerGroupRes resStickSelect, SquareStickerGroupRes resInstick) {
        if (resStickSelect != null && resInstick != null) {
            if (stickerManagerData != null) {
                if (stickerManagerData.barData != null) {
                    int selectPos = -1;
                    int insertPos = -1;
                    try {
                        for (int j = 0; j < stickerManagerData.barData.size(); j++) {
                            String jName = stickerManagerData.barData.get(j).getGroup_name();
                            if (TextUtils.equals(resStickSelect.getGroup_name(), jName)) {
                                selectPos = j;
                            }

                            if (TextUtils.equals(resInstick.getGroup_name(), jName)) {
                                insertPos = j;
                            }
                        }

                        if (selectPos >= 0 && insertPos >= 0) {
                            // set returns the element it replaced, which is then written to the
                            // other slot. Example: [A, B, C] with A and C gives set(0, C), which
                            // returns A, then set(2, A), which yields [C, B, A].
                            SquareStickerGroupRes itemGr = stickerManagerData.barData.set(selectPos, stickerManagerData.barData.get(insertPos));
                            if (itemGr != null) {
                                stickerManagerData.barData.set(insertPos, itemGr);
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    /**
     * Re-sends the current snapshot with code 0 after an in-place bar change.
     */
    public void refreshBarData() {
        try {
            if (barData != null) {
                barData.postValue(new StickerManagerDataWithMsg(stickerManagerData, 0));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the group in netData by name and sends its index on the library stream; nothing is
     * sent when the name is not found.
     */
    public void updateLibPos(SquareStickerGroupRes resLib) {
        if (resLib != null) {
            try {
                if (stickerManagerData != null) {
                    if (stickerManagerData.netData != null) {
                        for (int i = 0; i < stickerManagerData.netData.size(); i++) {
                            if (TextUtils.equals(resLib.getGroup_name(), stickerManagerData.netData.get(i).getGroup_name())) {
                                if (liveLibData != null) {
                                    liveLibData.postValue(new StickerManagerDataWithMsg(stickerManagerData, i));
                                }
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Moves the netData group with this name to the front of the bar, or inserts it there, then
     * posts code 0. It returns without posting when no netData group has that name or barData is
     * null.
     */
    public void downloadStickerToBar(String stickerName) {
        try {
            if (stickerManagerData != null) {
                if (stickerManagerData.netData != null) {
                    boolean isExit = false;
                    SquareStickerGroupRes dataHotell = null;
                    for (int i = 0; i < stickerManagerData.netData.size(); i++) {
                        if (TextUtils.equals(stickerName, stickerManagerData.netData.get(i).getGroup_name())) {
                            dataHotell = stickerManagerData.netData.get(i);
                            if (stickerManagerData.barData != null) {
                                // contains and remove rely on SquareStickerGroupRes equality; a
                                // group already in the bar is taken out first so it is not listed
                                // twice.
                                isExit = stickerManagerData.barData.contains(dataHotell);
                            } else {
                                return;
                            }
                            break;
                        }
                    }
                    if (dataHotell == null) {
                        return;
                    }

                    if (isExit) {
                        stickerManagerData.barData.remove(dataHotell);
                        stickerManagerData.barData.add(0, dataHotell);
                    } else {
                        stickerManagerData.barData.add(0, dataHotell);
                    }

                    barData.postValue(new StickerManagerDataWithMsg(stickerManagerData, 0));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Leaves the bar unchanged and sends the index of the first bar group with this name; nothing
     * is sent when there is no match.
     */
    public void applyStickerToBar(String stickerName) {
        try {
            if (stickerManagerData != null) {
                if (stickerManagerData.barData != null) {
                    for (int i = 0; i < stickerManagerData.barData.size(); i++) {
                        if (TextUtils.equals(stickerName, stickerManagerData.barData.get(i).getGroup_name())) {
                            if (barData != null) {
                                barData.postValue(new StickerManagerDataWithMsg(stickerManagerData, i));
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns a bar group back into its online form. The icon name is restored from oriNetData, the
     * downloaded resources are cleared, and the group is removed from the bar unless it is
     * recommended. Nothing changes when no original has the same name, and nothing is posted.
     */
    public void changeSDStateToNet(SquareStickerGroupRes resCell) {
        if (resCell != null) {
            if (stickerManagerData != null) {
                if (stickerManagerData.oriNetData != null && stickerManagerData.oriNetData.size() > 0) {
                    for (SquareStickerGroupRes oriStick : stickerManagerData.oriNetData) {
                        if (TextUtils.equals(resCell.getGroup_name(), oriStick.getGroup_name())) {
                            resCell.setGroupType(SquareStickerGroupRes.GroupType.ONLINE);
                            resCell.setOnline_status(0);
                            resCell.setIconFileName(oriStick.getIconFileName());
                            if (resCell.getList_res() != null) {
                                resCell.getList_res().clear();
                            }
                            if (resCell.getIs_rec() <= 0) {
                                stickerManagerData.barData.remove(resCell);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the ";id;id;" order string that sortBarRes maintains; an exception gives "".
     */
    public String getStickersSortString() {
        try {
            return PrefsUtil.getString(mContext, "stickers_sort", "stickers_sort_key");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Writes under the same preference file and key that getStickersSortString reads; nothing is
     * written without a context.
     */
    public void setStickersSortString(String sortString) {
        try {
            if (mContext != null) {
                PrefsUtil.putString(mContext, "stickers_sort", "stickers_sort_key", sortString);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Observers registered here receive a StickerManagerData, or null after cleanData.
     */
    public void observe(LifecycleOwner owner, Observer observer) {
        liveData.observe(owner, observer);
    }

    public void removeObserver(LifecycleOwner owner) {
        liveData.removeObservers(owner);
    }

    /**
     * Observers registered here receive a StickerManagerDataWithMsg for bar changes, or null after
     * cleanData.
     */
    public void observeBar(LifecycleOwner owner, Observer observer) {
        barData.observe(owner, observer);
    }

    public void removeObserverBar(LifecycleOwner owner) {
        barData.removeObservers(owner);
    }

    /**
     * Observers registered here receive a StickerManagerDataWithMsg whose what indexes netData, or
     * -1 after a rebuild.
     */
    public void observeLib(LifecycleOwner owner, Observer observer) {
        liveLibData.observe(owner, observer);
    }

    /**
     * Removes every library observer that was registered with this owner.
     */
    public void removeObserverLib(LifecycleOwner owner) {
        liveLibData.removeObservers(owner);
    }

    // 递归删除
    public void deleteAllFiles(File file) {
        // listFiles returns null for a plain file, so the recursive call on a file does nothing,
        // and only the folder's contents are deleted, depth first.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A directory's contents are deleted before the directory itself, because
                    // File.delete does not remove a non-empty directory.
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
    }
}
