/*
 * Loads doodle pen configurations from a bundled asset JSON and from a network endpoint, parses
 * them into group, item and sub-pen resource objects, and tells registered observers whether the
 * online load gave SUCCESS or ERROR. getData reads the local asset through initLocalGroups, then
 * runs initOnLineGroups, which either reuses the cached response or requests a fresh one, and
 * passes the text to parseJson. The local and online lists are separate shared state, each locked
 * on its own monitor, and callers read copies of them through getLocalGroupData and
 * getOnlineGroupData. The online path reads doodleNetUrl and publicKey, so setDoodleNetUrl and
 * setPublicKey must be called before getData or reloadOnlineData.
 */
package com.miribex.doodle.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.applovin.impl.q9_2;
import com.bramerel.suit.collage.httpdata.CollageNetJsonCache;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoodleDataManager extends Observable {

    /**
     * Online groups; parseJson swaps the whole contents in one locked step, so a reader holding
     * the lock never sees a half-filled list.
     */
    public List<PaintGroupRes> mOnlinePainGroupList = new ArrayList<>();
    /**
     * Groups parsed from the asset file; handleOnlineError reloads it when the online load fails
     * and this list is still empty.
     */
    private List<PaintGroupRes> mLocalGroupList = new ArrayList<>();
    /**
     * Holds the application context rather than the caller's, so the singleton keeps no Activity
     * alive.
     */
    private Context mContext;

    public enum ResponseStatus {
        SUCCESS,
        ERROR
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DoodleDataManager instance;

    public DoodleDataManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls ignore the argument and return the
     * existing instance.
     */
    public static DoodleDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DoodleDataManager.class) {
                if (instance == null) {
                    instance = new DoodleDataManager(context);
                }
            }
        }
        return instance;
    }

    private void notifyData(ResponseStatus status){
        // Observable skips notifyObservers unless setChanged was called first, so both lines are
        // needed for observers to receive the status.
        setChanged();
        notifyObservers(status);
    }

    /**
     * Lines are joined without separators, which JSON ignores; on an IOException, such as a
     * missing asset, it returns whatever was read, often an empty string, which parseJson rejects.
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void initOnLineGroups() {
        synchronized (mOnlinePainGroupList){
            // Clearing first means a failed load leaves the online list empty instead of holding
            // stale groups.
            mOnlinePainGroupList.clear();
        }
        Runnable getRunable = new Runnable() {
            @Override
            public void run() {
                // The callback is registered before the expiry check because getFromNet may report
                // through jsonDown or dataError.
                CollageNetJsonCache netCache = new CollageNetJsonCache(mContext);
                netCache.setNetCacheCallback(new CollageNetJsonCache.NetCacheCallback() {
                    @Override
                    public void jsonDown(String json) {
                        if (parseJson(json, true)){
                            notifyData(ResponseStatus.SUCCESS);
                            // cache the response for one day
                            long timeout = 86400000L;
                            // The max age is applied only after a successful parse, so a response
                            // that failed to parse is not stored with the one-day timeout.
                            netCache.setNetApiMaxAge(mContext, doodleNetUrl, timeout);
                        } else {
                            handleOnlineError();
                        }
                    }

                    @Override
                    public void dataError() {
                        handleOnlineError();
                    }
                });
                // When the cache has not expired, the stored string is parsed directly; a missing
                // or unparseable entry ends in handleOnlineError just like a network failure.
                boolean isNetExpired = netCache.isExpires(mContext, doodleNetUrl);
                if (isNetExpired) {
                    getFromNet(netCache);
                } else {
                    String json = netCache.get(doodleNetUrl);
                    if (parseJson(json, true)){
                        notifyData(ResponseStatus.SUCCESS);
                    } else {
                        handleOnlineError();
                    }
                }
            }
        };
        // run() is called directly, so the body runs on the caller's thread and no new thread is
        // started.
        getRunable.run();
    }

    /**
     * Leaves the online list empty, makes sure local groups exist as a fallback, then notifies
     * ERROR so observers can switch to the local data.
     */
    private void handleOnlineError(){
        synchronized (mOnlinePainGroupList){
            mOnlinePainGroupList.clear();
        }
        if (mLocalGroupList==null || mLocalGroupList.size()<=0){
            initLocalGroups();
        }
        notifyData(ResponseStatus.ERROR);
    }

    /**
     * Both fields start as null and are read only by the online path: the URL is the cache key and
     * request target, and the key encrypts the request body.
     */
    String doodleNetUrl=null;
    String publicKey=null;

    public String getDoodleNetUrl() {
        return doodleNetUrl;
    }

    public void setDoodleNetUrl(String doodleNetUrl) {
        this.doodleNetUrl = doodleNetUrl;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Builds a JSON request with statue 2, the package name, the versionCode (1 if the lookup
     * fails) and the time in seconds, encrypts it with publicKey, and passes 1 as the last
     * argument when netCache.isMaxSet is true for the URL, else 0.
     */
    private void getFromNet(final CollageNetJsonCache netCache){
        try {
            JSONObject statueObject = new JSONObject();
            statueObject.put("statue", 2);
            statueObject.put("package", mContext.getPackageName());
            PackageInfo info;
            try {
                info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                info = null;
            }
            statueObject.put("version", info != null ? info.versionCode : 1);
            // Milliseconds are turned into whole seconds, for example 12345678 becomes 12345.
            statueObject.put("ts", System.currentTimeMillis() / 1000);
            String rsaJsonCode = CutRsaUtils.encrypt(statueObject.toString(), publicKey);
            boolean isencode = netCache.isMaxSet(mContext, doodleNetUrl);
            if(isencode){
                netCache.getJsonFromNet(mContext,doodleNetUrl, rsaJsonCode, 1);
            }else{
                netCache.getJsonFromNet(mContext,doodleNetUrl, rsaJsonCode, 0);
            }
        } catch (Exception e) {
            // Any failure while building or encrypting the request takes the same error path as a
            // failed download.
            handleOnlineError();
            e.printStackTrace();
        }
    }

    /**
     * Accepts only an envelope whose status is 200 and whose data string has at least 6
     * characters. For online input, the first 5 characters are dropped and the rest is
     * Base64-decoded. Any exception, such as a missing key, a bad Base64 payload or a non-object
     * entry, returns false and leaves the target list unchanged.
     */
    private boolean parseJson(String json, boolean isOnline) {
        if (json == null || TextUtils.isEmpty(json)) {
            return false;
        } else {
            try {
                JSONObject result = new JSONObject(json);
                String data = result.getString("data");
                int status = result.getInt("status");
                if (status != 200) {
                    return false;
                } else {
                    // The minimum length of 6 makes sure substring(5) leaves at least one
                    // character to decode.
                    if (data == null || TextUtils.isEmpty(data) || data.length() < 6) {
                        return false;
                    } else {
                        if(isOnline){
                            // online data carries a 5-character prefix before the Base64 payload
                            byte[] base64Data = data.substring(5).getBytes();
                            data = new String(Base64.decode(base64Data, Base64.DEFAULT));
                        }
                        // For local input, data is used as the JSON array text with no prefix or
                        // Base64 step.
                        JSONArray paintGroupArray = new JSONArray(data);
                        if (paintGroupArray.length() <= 0) {
                            return false;
                        } else {
                            List<PaintGroupRes> parsedPainGroupList = new ArrayList<>();
                            for (int i = 0; i < paintGroupArray.length(); i++) {
                                // A non-object entry throws ClassCastException, which the outer
                                // catch turns into rejecting the whole payload.
                                JSONObject groupObject = (JSONObject) paintGroupArray.get(i);
                                // Groups that come back null, because they have no usable items,
                                // are skipped; a missing required field throws and rejects the
                                // whole payload instead.
                                PaintGroupRes groupRes = initOnlineGroupRes(groupObject,isOnline);
                                if (groupRes != null) {
                                    parsedPainGroupList.add(groupRes);
                                }
                            }
                            // Online data must yield at least one group to count as success. Local
                            // data succeeds even with an empty parsed list, which then empties
                            // mLocalGroupList.
                            if (isOnline){
                                if (parsedPainGroupList == null || parsedPainGroupList.isEmpty() || parsedPainGroupList.size() <= 0) {
                                    return false;
                                } else {
                                    synchronized (mOnlinePainGroupList){
                                        mOnlinePainGroupList.clear();
                                        mOnlinePainGroupList.addAll(parsedPainGroupList);
                                    }
                                    return true;
                                }
                            } else {
                                synchronized (mLocalGroupList){
                                    mLocalGroupList.clear();
                                    mLocalGroupList.addAll(parsedPainGroupList);
                                }
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Reads the group's fields, where a missing key throws JSONException, then builds its items
     * from item_conf. It returns null when no item survives, so parseJson drops empty groups.
     */
    private PaintGroupRes initOnlineGroupRes(JSONObject node,boolean isOnline) throws JSONException {
        PaintGroupRes groupRes = new PaintGroupRes();
        groupRes.setId(node.getInt("id"));
        groupRes.setName(node.getString("name"));
        groupRes.setIcon(node.getString("icon"));
        groupRes.setSort_num(node.getInt("sort_num"));
        groupRes.setDesc(node.getString("desc"));
        groupRes.setUi_type(node.getString("ui_type"));
        // JSONObject.get throws for a missing key rather than returning null, so a group without
        // item_conf aborts the parse instead of being skipped.
        JSONArray paintItemArray = (JSONArray) node.get("item_conf");
        if (paintItemArray == null || paintItemArray.length() <= 0) {
            return null;
        } else {
            List<PaintItemRes> paintItemResList = new ArrayList<>();
            for (int i = 0; i < paintItemArray.length(); i++) {
                JSONObject paintItemObject = (JSONObject) paintItemArray.get(i);
                if (paintItemObject != null) {
                    PaintItemRes paintItemRes = initOnlinePaintItem(paintItemObject, isOnline);
                    if (paintItemRes != null) {
                        paintItemResList.add(paintItemRes);
                    }
                }
            }
            if (!paintItemResList.isEmpty() && paintItemResList.size() > 0) {
                groupRes.setPaintItemResList(paintItemResList);
                return groupRes;
            } else {
                return null;
            }
        }
    }

    /**
     * Item ids come from m_id and g_id, and display name, sub-pen count and the sub pens
     * themselves come from the nested material object. Returns null when sub_pens is empty or no
     * sub pen could be built.
     */
    private PaintItemRes initOnlinePaintItem(JSONObject node,boolean isOnline) throws JSONException {
        PaintItemRes paintItemRes = new PaintItemRes();
        paintItemRes.setId(node.getInt("m_id"));
        paintItemRes.setGroup_id(node.getInt("g_id"));
        paintItemRes.setUniqid(node.getString("uniqid"));
        paintItemRes.setIs_rec(node.getInt("is_rec"));
        paintItemRes.setIs_hot(node.getInt("is_hot"));
        paintItemRes.setIs_new(node.getInt("is_new"));
        paintItemRes.setIs_lock(node.getInt("is_lock"));
        paintItemRes.setSort_num(node.getInt("sort_num"));
        paintItemRes.setMin_version(node.getInt("min_version"));
        paintItemRes.setMax_version(node.getInt("max_version"));
        paintItemRes.setUpdate_time(node.getLong("update_time"));
        JSONObject materialNode = (JSONObject) node.get("material");
        paintItemRes.setName(materialNode.getString("name"));
        paintItemRes.setSub_pen_num(materialNode.getInt("sub_pen_number"));
        List<PaintItemRes.SubPen> subPenList = new ArrayList<>();
        JSONArray subPenArray = (JSONArray) materialNode.get("sub_pens");
        if (subPenArray == null || subPenArray.length() <= 0) {
            return null;
        } else {
            for (int i = 0; i < subPenArray.length(); i++) {
                JSONObject subpenNode = (JSONObject) subPenArray.get(i);
                // SubPen is an inner class, so each one is created through its owning PaintItemRes
                // instance.
                PaintItemRes.SubPen subPen = paintItemRes.new SubPen();
                // The item node supplies the item uniqid, the material node supplies values every
                // sub pen of this item shares, and subpenNode supplies per-pen values.
                subPen = initOnlineSub_Pen(node, materialNode, subpenNode, subPen,isOnline);
                if (subPen != null) {
                    subPenList.add(subPen);
                }
            }
            if (!subPenList.isEmpty() && subPenList.size() > 0) {
                paintItemRes.setPenList(subPenList);
                return paintItemRes;
            } else {
                return null;
            }
        }

    }

    /**
     * Pen, shape, icon and size limits come from the material. The doodle_color node may replace
     * the sizes, and sets the colour list and, for bitmap types, zip data and local paths.
     */
    private PaintItemRes.SubPen initOnlineSub_Pen(JSONObject node, JSONObject materialNode, JSONObject subPenNode, PaintItemRes.SubPen subPen,boolean isOnline) throws JSONException {
        if (mContext == null) {
            return null;
        } else {
            subPen.setPen(materialNode.getString("doodle_pen"));
            subPen.setShape(materialNode.getString("doodle_shape"));
            subPen.setIcon(materialNode.getString("icon"));
            subPen.setSort_num(subPenNode.getInt("sort_num"));
            subPen.setSubPenUniqid(subPenNode.getString("uniqid"));
            subPen.setPaintItemUniqid(node.getString("uniqid"));
            subPen.setPattern_orientation(subPenNode.getString("pattern_orientation"));
            subPen.setMinSize(materialNode.getInt("min"));
            subPen.setMaxSize(materialNode.getInt("max"));
            subPen.setDefaultSize(materialNode.getInt("default"));
            // Every parsed sub pen starts with a selected size of -1.
            subPen.setSelectedSize(-1);
            JSONObject doodleColorNode = (JSONObject) subPenNode.get("doodle_color");
            if (doodleColorNode == null) {
                throw new JSONException("no doodle_color");
            }
            // Online icons stay ONLINE, while the resource type becomes CACHE only when
            // isSubPenResExist finds the files on the device; asset-based pens use ASSERT for
            // both.
            if(isOnline){
                subPen.setIconType(WBRes.LocationType.ONLINE);
                if(mContext == null || !subPen.isSubPenResExist(mContext)){
                    subPen.setResType(WBRes.LocationType.ONLINE);
                }else {
                    subPen.setResType(WBRes.LocationType.CACHE);
                }
            }else {
                subPen.setIconType(WBRes.LocationType.ASSERT);
                subPen.setResType(WBRes.LocationType.ASSERT);
            }
            // The colour index is read from doodle_color before the optional size override below.
            subPen.setDefultColorIndex(doodleColorNode.getInt("default_color_index"));
            if(doodleColorNode.getInt("default")>0){//如果支持自定义大小
                subPen.setMinSize(doodleColorNode.getInt("min"));
                subPen.setMaxSize(doodleColorNode.getInt("max"));
                subPen.setDefaultSize(doodleColorNode.getInt("default"));
            }
            // A color_type other than the three cases sets no colour list, yet the sub pen is
            // still returned.
            switch (doodleColorNode.getString("color_type")) {
                case "COLORS":
                    // Colours come from a comma-separated string; entries that fail to parse are
                    // dropped.
                    List<DoodleColor> singleColorList = initDoodleColors(doodleColorNode.getString("color_string"));
                    subPen.setColorList(singleColorList);
                    break;
                case "SINGLE_BITMAP":
                    List<DoodleColor> tilingColorList = null;
                    if (mContext != null) {
                        // One DoodleColor holding a null bitmap; the bitmap file path is set below
                        // only when the sub-pen resources already exist.
                        tilingColorList = initTilingColorList(mContext);
                    }
                    subPen.setColorList(tilingColorList);
                    subPen.setData_zip(doodleColorNode.getString("data_zip"));
                    subPen.setData_size(doodleColorNode.getInt("data_size"));
                    subPen.setZip_item_num(doodleColorNode.getInt("data_number"));
                    if (mContext != null) {
                        if (subPen.isSubPenResExist(mContext)){
                            String subPenResPath = FileUtils.getSubPenResPath(mContext, subPen);
                            subPen.setBitmapPath(subPenResPath);
                        }
                    }
                    break;
                case "MULTI_BITMAPS":
                    // Passes null as the uniqid; the list holds one DoodleColor with an empty
                    // bitmap array.
                    List<DoodleColor> pattenColorList = initPatternColorList(mContext, null);
                    subPen.setColorList(pattenColorList);
                    subPen.setData_zip(doodleColorNode.getString("data_zip"));
                    subPen.setData_size(doodleColorNode.getInt("data_size"));
                    subPen.setZip_item_num(doodleColorNode.getInt("data_number"));
                    if (mContext != null) {
                        if (subPen.isSubPenResExist(mContext)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(mContext.getExternalFilesDir(null).getAbsolutePath()).append(File.separator);
                            // Builds the directory <external files dir>/doodle/<item
                            // uniqid>/<sub-pen uniqid>, for example .../doodle/p1/s1 for item p1
                            // and sub pen s1.
                            sb.append("doodle").append(File.separator).append(subPen.getPaintItemUniqid()).append(File.separator).append(subPen.getSubPenUniqid());
                            String bitmapsPath = sb.toString();
                            subPen.setBitmapsPath(bitmapsPath);
                        }
                    }
                    break;
            }
            return subPen;
        }
    }

    /**
     * Reloads from the asset path; a parse failure is ignored here and leaves the local list
     * empty.
     */
    public void initLocalGroups() {
        try {
            synchronized (mLocalGroupList){
                mLocalGroupList.clear();
            }
            String json = getJson(getAssetsLocalJsonPath(), mContext);
            parseJson(json,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadOnlineData(){
        initOnLineGroups();
    }

    public void getData(){
        // Local groups load first, so if the online load fails, handleOnlineError finds them
        // present and does not read the asset again.
        initLocalGroups();
        initOnLineGroups();
    }

    /**
     * 获取本地assets书写笔配置
     */
    private String mAssetsLocalJsonPath="doodle/doodle_local.json";

    public String getAssetsLocalJsonPath() {
        return mAssetsLocalJsonPath;
    }

    /**
     * Must be set before getData or initLocalGroups to take effect.
     */
    public void setAssetsLocalJsonPath(String mAssetsLocalJsonPath) {
        this.mAssetsLocalJsonPath = mAssetsLocalJsonPath;
    }

    /**
     * Copies each group and its item list, but the PaintItemRes objects themselves are shared with
     * the stored list. A group without items is copied as a new PaintGroupRes with default values.
     * Null input returns null.
     */
    private List<PaintGroupRes> copyPaintGroupList(List<PaintGroupRes> oriPaintGroupList) {
        List<PaintGroupRes> retPaintGroupList = new ArrayList<>();
        if (oriPaintGroupList == null || oriPaintGroupList.size() < 0) {
            return null;
        } else {
            for (int i = 0; i < oriPaintGroupList.size(); i++) {
                PaintGroupRes paintGroupRes = new PaintGroupRes();
                if(oriPaintGroupList.get(i).getPaintItemResList()!=null && oriPaintGroupList.get(i).getPaintItemResList().size()>0){
                    List<PaintItemRes> paintItemResList = new ArrayList<>();
                    for (PaintItemRes paintItemRes : oriPaintGroupList.get(i).getPaintItemResList()) {
                        paintItemResList.add(paintItemRes);
                    }
                    paintGroupRes = copyPaintGroupRes(oriPaintGroupList.get(i), paintItemResList);
                }
                retPaintGroupList.add(paintGroupRes);
            }
            return retPaintGroupList;
        }
    }

    public List<PaintGroupRes> getLocalGroupData(){
        synchronized (mLocalGroupList){
            // The copy is made under the lock so callers can iterate the result without locking;
            // changing the shared item objects still changes the stored data.
            return copyPaintGroupList(mLocalGroupList);
        }
    }

    public List<PaintGroupRes> getOnlineGroupData(){
        synchronized (mOnlinePainGroupList){
            return copyPaintGroupList(mOnlinePainGroupList);
        }
    }

    /**
     * Copies the scalar fields and attaches the given item list in place of the original.
     */
    private PaintGroupRes copyPaintGroupRes(PaintGroupRes oriPaintGroupRes, List<PaintItemRes> paintItemResList){
        PaintGroupRes paintGroupRes = new PaintGroupRes();
        paintGroupRes.setId(oriPaintGroupRes.getId());
        paintGroupRes.setName(oriPaintGroupRes.getName());
        paintGroupRes.setIcon(oriPaintGroupRes.getIcon());
        paintGroupRes.setSort_num(oriPaintGroupRes.getSort_num());
        paintGroupRes.setDesc(oriPaintGroupRes.getDesc());
        paintGroupRes.setUi_type(oriPaintGroupRes.getUi_type().toString());
        paintGroupRes.setPaintItemResList(paintItemResList);
        return paintGroupRes;
    }

    /**
     * Fills the given item's fields and returns that same object, not a copy.
     */
    private PaintItemRes initPaintRes(PaintItemRes res, int id, int g_id, String name, int sub_pen_num, List<PaintItemRes.SubPen> pensList) {
        res.setId(id);
        res.setGroup_id(g_id);
        res.setName(name);
        res.setSub_pen_num(sub_pen_num);
        res.setPenList(pensList);
        return res;
    }

    private PaintItemRes.SubPen initSubPenRes(PaintItemRes itemRes, String pen, String shape, List<DoodleColor> colorList, int curColorIndex, String icon, WBRes.LocationType iconType, String dataZip, int dataSize, int zipItemNum, String bitmapPath, String bitmapsPath) {
        // Rejects a missing or empty colour list or an index past its end, for example 3 colours
        // with index 3 gives null while index 2 is accepted.
        if (colorList == null || colorList.size() < 1 || colorList.size() <= curColorIndex) {
            q9_2.h("params error");
            return null;
        }
        PaintItemRes.SubPen subPenRes = itemRes.new SubPen();
        subPenRes.setPen(pen);
        subPenRes.setShape(shape);
        subPenRes.setColorList(colorList);
        subPenRes.setCurColorIndex(curColorIndex);
        subPenRes.setIcon(icon);
        subPenRes.setIconType(iconType);
        subPenRes.setData_zip(dataZip);
        subPenRes.setData_size(dataSize);
        subPenRes.setZip_item_num(zipItemNum);
        subPenRes.setBitmapPath(bitmapPath);
        subPenRes.setBitmapsPath(bitmapsPath);
        return subPenRes;
    }

    /**
     * 获取贴图颜色列表，只含一个空位图数组的颜色
     * @param subPenUniqid 暂未使用
     * @return
     */
    private List<DoodleColor> initPatternColorList(Context context, String subPenUniqid) {
        // A null context returns null, which leaves the sub pen without a colour list.
        if (context == null) {
            return null;
        } else {
            Bitmap[] bitmaps = new Bitmap[0];
            List<DoodleColor> colorList = new ArrayList<>();
            DoodleColor doodleColor = new DoodleColor(bitmaps);
            colorList.add(doodleColor);
            return colorList;
        }
    }

    private List<DoodleColor> initTilingColorList(Context context) {
        if (context == null) {
            return null;
        } else {
            List<DoodleColor> colorList = new ArrayList<>();
            Bitmap bitmap = null;
            // The single entry wraps a null bitmap and serves only as a placeholder colour slot.
            DoodleColor doodleColor = new DoodleColor(bitmap);
            colorList.add(doodleColor);
            return colorList;
        }
    }

    private List<DoodleColor> initDoodleColors(String colorText) {
        // Empty input gives null rather than an empty list.
        if (colorText == null || colorText.isEmpty()) {
            return null;
        } else {
            List<DoodleColor> colorList = new ArrayList<>();
            // Quotes and spaces are removed before splitting, so "\"#FF0000\", \"#00FF00\", x"
            // becomes three tokens, of which only the first two parse into colours.
            colorText = colorText.replaceAll("\"", "");
            colorText=colorText.replaceAll(" ","");
            String[] colors = colorText.split(",");
            for (String color : colors) {
                if (this.isValidColorString(color)) {
                    DoodleColor doodleColor = new DoodleColor(Color.parseColor(color));
                    colorList.add(doodleColor);
                }
            }
            return colorList;
        }
    }

    /**
     * A string is valid when it has at least 3 characters and Color.parseColor accepts it, so
     * "red" passes while "#F0" is long enough but fails to parse.
     */
    public boolean isValidColorString(String color) {
        boolean result = true;
        if (color != null && color.length() >= 3) {
            try {
                int c = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                result = false;
            }
            return result;
        } else {
            return false;
        }
    }

}
