/*
 * Keeps a list of downloadable material groups fetched as JSON from a server, and tells
 * java.util.Observable observers when that list may have changed. requestMaterials uses tag as the
 * request url and label as the encryption key. It hands a cached reply that is still fresh
 * straight to parseMaterials; otherwise it registers a callback and starts a network fetch whose
 * reply is parsed when it arrives. parseMaterials decodes the payload and refills items with
 * BgItem entries. Observers hear of a change through setChanged followed by notifyObservers, and
 * getInstance hands out one shared manager, created on the first call.
 */
package app.background;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.backgroundlist.BgItem;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bramerel.suit.square.httpdata.SquareNetJsonCache;
import com.bramerel.suit.square.util.CutRsaUtils;
import com.bramerel.suit.square.util.SquareJSONUtils;

public class MaterialManager extends Observable {
    /**
     * Stays null until getInstance first runs.
     */
    public static MaterialManager instance = null;

    /**
     * The reference never changes. parseMaterials clears and refills this same list in place, so
     * any code holding the list sees the new entries.
     */
    public final ArrayList items;

    /**
     * Passed to CutRsaUtils.encrypt as the key for the request body.
     */
    public String label;
    public String url;
    public String localPath;
    /**
     * Serves as the request url, and also as the key under which the cache tracks freshness and
     * maximum age.
     */
    public String tag;

    public MaterialManager () {
        this.tag = null;
        this.label = null;
        this.items = new ArrayList();
    }

    /**
     * Does nothing for a null or empty string, for a status other than 200, or for an empty array.
     * Any exception, such as a missing key, a wrong type or bad Base64, is swallowed by the outer
     * catch. In that case items stays as it was when the failure hit, which may already be cleared
     * or only partly refilled.
     */
    public static void parseMaterials(MaterialManager manager, String jsonStr, Context context) {
        ArrayList items = manager.items;
        if(!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonRes = new JSONObject(jsonStr);
                if(jsonRes.getInt("status") == 200) {
                    String data = jsonRes.getString("data");
                    // The first five characters are dropped before Base64 decoding, so at least
                    // six are needed. A 10-character value, for example, decodes characters 5 to
                    // 9.
                    if(!TextUtils.isEmpty(data) && data.length() >= 6) {
                        String encoded = data.substring(5);
                        // new String(byte[]) uses the platform's default charset for the decoded
                        // bytes.
                        String decoded = new String(Base64.decode(encoded.getBytes(), Base64.DEFAULT));
                        JSONArray array = new JSONArray(decoded);
                        if(array.length() > 0) {
                            int index = 0;
                            boolean cleared = false;
                            while(index < array.length()) {
                                JSONObject object = (JSONObject)array.get(index);
                                // get throws when "conf" is missing and the cast throws when it is
                                // not an array. Either way the outer catch stops the whole parse.
                                JSONArray confArray = (JSONArray)object.get("conf");
                                if(confArray != null && confArray.length() > 0) {
                                	// The first element with a non-empty conf clears the list, so
                                	// the entries of every such element remain.
                                	if(!cleared) {
                                		items.clear();
                                		cleared = true;
                                	}
                                    for(int i = 0; i < confArray.length(); ++i) {
                                        BgItem bgItem = new BgItem();
                                        JSONObject conf = (JSONObject)confArray.get(i);
                                        bgItem.name = SquareJSONUtils.getJSONString(conf, "name");
                                        bgItem.uniqId = SquareJSONUtils.getJSONString(conf, "uniqid");
                                        // Every parsed entry is flagged as an asset image,
                                        // whatever the JSON holds.
                                        bgItem.assetImage = true;
                                        if(!conf.isNull("sort_num")) {
                                            try {
                                                conf.getInt("sort_num");
                                            }
                                            catch(JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // optJSONObject yields null when "material" is absent or
                                        // is not an object; the item then keeps its default
                                        // assetPath and url.
                                        JSONObject material = conf.optJSONObject("material");
                                        if(material != null) {
                                            bgItem.assetPath = SquareJSONUtils.getJSONString(material, "icon");
                                            bgItem.url = SquareJSONUtils.getJSONString(material, "data_zip");
                                        }
                                        // A group already on the device takes its unpacked
                                        // entries. The item is added either way.
                                        if(bgItem.isDownloaded(context)){
                                        	 bgItem.loadDownloaded(context);
                                        }
                                        items.add(bgItem);
                                    }
                                }
                                ++index;
                            }
                        }
                    }
                }
            }
            catch(Exception ex) {
            	
            }
        }
    }

    /**
     * Asks the materials server for the list (tag is its url, label its key) unless the cached
     * answer is still fresh; either way the parsed list reaches the observers.
     */
    public static void requestMaterials(final MaterialManager manager, final Context context) {
        // The same string is both the fetch address and the cache key.
        final String url = manager.tag;
        final SquareNetJsonCache cache = new SquareNetJsonCache(context);
        // A fresh cache is parsed synchronously, observers are told, and no request is sent.
        if (!cache.isExpires(context, url)) {
            parseMaterials(manager, cache.get(url), context);
            markChanged(manager);
            manager.notifyObservers();
            return;
        }
        // The callback must be in place before getJsonFromNet is called, because the reply is
        // delivered through it.
        cache.setNetCacheCallback(new SquareNetJsonCache.NetCacheCallback() {
            @Override
            public void jsonDown(String json) {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. The maximum age is recorded before
                // parsing, so it is stored even if the reply then fails to parse.
                cache.setNetApiMaxAge(context, url, 24 * 60 * 60 * 1000L);
                parseMaterials(manager, json, context);
                markChanged(manager);
                manager.notifyObservers();
            }

            @Override
            public void dataError() {
                // On error items is left untouched; observers are still told so they can stop
                // waiting.
                markChanged(manager);
                manager.notifyObservers();
            }
        });
        try {
            JSONObject request = new JSONObject();
            request.put("statue", 2);
            request.put("package", context.getPackageName());
            // The timestamp is in seconds: a clock reading of 1,234,567,890,123 ms is sent as
            // 1,234,567,890.
            request.put("ts", System.currentTimeMillis() / 1000);
            // The last argument is 1 when a maximum age has already been recorded for this url,
            // and 0 otherwise.
            cache.getJsonFromNet(context, url, CutRsaUtils.encrypt(request.toString(), manager.label),
                    cache.isMaxSet(context, url) ? 1 : 0);
        } catch (Exception e) {
            // A failure while building or encrypting the request is only logged; observers are
            // still notified below.
            e.printStackTrace();
        }
        // Observers are notified here, whatever the fetch has done so far, and the callback
        // notifies them again when it runs, so one request can reach them more than once.
        markChanged(manager);
        manager.notifyObservers();
    }

    // Lets code outside the class hierarchy mark the manager as changed.
    public static void markChanged(MaterialManager manager) {
        manager.setChanged();
    }

    /**
     * Has the same effect as markChanged.
     */
    public static void flagChanged(MaterialManager manager) {
        manager.setChanged();
    }

    /**
     * Has the same effect as markChanged.
     */
    public static void raiseChanged(MaterialManager manager) {
        manager.setChanged();
    }

    /**
     * Has the same effect as markChanged.
     */
    public static void setChangedState(MaterialManager manager) {
        manager.setChanged();
    }

    /**
     * The null check repeated inside the lock lets a thread that waited on the lock reuse the
     * manager the first thread created, rather than making a second one.
     */
    public static MaterialManager getInstance() {
        if(MaterialManager.instance == null) {
            synchronized(MaterialManager.class) {
                if(MaterialManager.instance == null) {
                	MaterialManager.instance = new MaterialManager();
                }
            }
        };
        return MaterialManager.instance;
    }
   
}
