/*
 * Keeps one shared, observable list of online frame groups plus one group built from asset
 * folders, for collage screens. getData either reads the cached JSON or sends an encrypted
 * request, and reLoadData always sends one on CutAppExecutor; each path ends in parseJson or
 * loadLocalRes, then notifies observers. parseJson fills resList from a Base64 payload, adds the
 * local group at the front and sorts by sort number. The fetch URL, key and asset path must be set
 * before loading, since the loaders read these fields.
 */
package com.bramerel.suit.collage.widget.frame;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.bramerel.suit.collage.httpdata.CollageNetJsonCache;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;

import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONObject;

public class CollageOnlineFrameManager extends Observable {
	/**
	 * Volatile so that the double-checked lock in getInstance never hands another thread a partly
	 * built instance.
	 */
	private static volatile CollageOnlineFrameManager dataWrapper;
	/**
	 * Keeps the application context, not the caller's, so an activity passed in is not kept alive
	 * by the singleton.
	 */
	private Context mContext;
	private String frameNetUrl = null;
	private String publicKey = null;
	public static String LOCALGROUPID = "localassets";
	/**
	 * Only ever set to true in this class: by each parse attempt and by a network error, so it
	 * reports that loading has finished, not that it succeeded.
	 */
	private boolean isUseGson = false;
	private String assetsGroupResPath = null;//assets列表资源基目录路径
	private boolean isLocalAdjust = false;//是否是本地调整
	/**
	 * The local group added by the last loadLocalRes call, kept so the next call can remove it
	 * before adding a new one.
	 */
	private CollageOnlineGroupFrameRes localGroupRes = null;

	public void setLocalAdjust(boolean localAdjust) {
		isLocalAdjust = localAdjust;
	}

	public boolean isLocalAdjust() {
		return isLocalAdjust;
	}

	/**
	 * Only the first caller's context is used; later calls return the same instance and ignore
	 * ctx.
	 */
	public static CollageOnlineFrameManager getInstance(Context ctx) {
		if (dataWrapper == null) {
			synchronized (CollageOnlineFrameManager.class) {
				//双重检测加锁,防止多线程访问
				if (dataWrapper == null) {
					// 确保初始化发生在持有锁的情况下
					dataWrapper = new CollageOnlineFrameManager(ctx);
				}
			}
		}
		return dataWrapper;
	}

	public CollageOnlineFrameManager(Context c) {
		mContext = c.getApplicationContext();
	}

	public void setPublicKey(String key) {
		this.publicKey = key;
	}

	//load网络
	public void getData(final Context ctx) {

		// getData runs the loader on the caller's thread, not on CutAppExecutor, so any network or
		// cache work blocks that thread. The list is emptied before loading starts.
		resList.clear();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				final CollageNetJsonCache cq = new CollageNetJsonCache(ctx);
				// The callback parses fresh JSON and stores a 24-hour max age, 86,400,000 ms, for
				// the URL, so later getData calls read the cache until it expires.
				cq.setNetCacheCallback(new CollageNetJsonCache.NetCacheCallback() {
					@Override
					public void jsonDown(String jsonStr) {
						cq.setNetApiMaxAge(ctx, frameNetUrl, 24 * 60 * 60 * 1000L);
						parseJson(jsonStr, ctx);
						setChanged();
						notifyObservers();
					}

					@Override
					public void dataError() {
						isUseGson = true;
						setChanged();
						notifyObservers();
					}
				});
				// When the cache has expired, a request is sent, and the local group is then
				// loaded and observers told, whatever the network outcome.
				if (cq.isExpires(ctx, frameNetUrl)) {
					try {

						JSONObject requestObj = new JSONObject();
						requestObj.put("statue", 2);
						requestObj.put("package", ctx.getPackageName());
						// 加入时间戳
						long timeStamp = System.currentTimeMillis() / 1000;
						requestObj.put("ts", timeStamp);
						String sendStr = CutRsaUtils.encrypt(requestObj.toString(), publicKey);

						try {
							// The last argument is 1 when a max age is already stored for this
							// URL, and 0 otherwise.
							if (cq.isMaxSet(ctx, frameNetUrl)) {
								cq.getJsonFromNet(ctx, frameNetUrl, sendStr, 1);
							} else {
								cq.getJsonFromNet(ctx, frameNetUrl, sendStr, 0);
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					loadLocalRes();
					setChanged();
					notifyObservers();
				} else {
					// The cache is still fresh, so the stored JSON is parsed without a request.
					String text = cq.get(frameNetUrl);
					parseJson(text, ctx);
					setChanged();
					notifyObservers();
				}

			}
		};
		runnable.run();
	}

	/**
	 * Always requests from the network whatever the cache age, on CutAppExecutor. It uses the
	 * embedded key below rather than publicKey, and it does not clear resList first.
	 */
	public void reLoadData(final Context ctx) {
		CutAppExecutor.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final CollageNetJsonCache cq = new CollageNetJsonCache(ctx);
				cq.setNetCacheCallback(new CollageNetJsonCache.NetCacheCallback() {
					@Override
					public void jsonDown(String jsonStr) {
						cq.setNetApiMaxAge(ctx, frameNetUrl, 24 * 60 * 60 * 1000L);
						parseJson(jsonStr, ctx);
						setChanged();
						notifyObservers();
					}

					@Override
					public void dataError() {
						isUseGson = true;
						setChanged();
						notifyObservers();
					}
				});

				try {

					JSONObject requestObj = new JSONObject();
					requestObj.put("statue", 2);
					requestObj.put("package", ctx.getPackageName());
					// 加入时间戳
					long timeStamp = System.currentTimeMillis() / 1000;
					requestObj.put("ts", timeStamp);
					String sendStr = CutRsaUtils.encrypt(requestObj.toString(),
							"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy48p6N+rzz26tGHOQ645\nsRbonoEcMRtUX8OYWEa2iCvo5yqFTsQ7/2s5qJReiLA3Lq3U/pj7ghm6KCofJRT4\nu+hdxEmg8uzOdsQch6XJTwsQZimDo4T9e9Eye5uP8wtL7CgolvWvSwkfWywSip58\nPgz4EEFry1ZLMNizc2tD4cbhrbjT0B41+7hEGoNEf/VjyyNIyF6GqMllZ0hQA9PC\negreqTl3BoGDXP3fb/dlqwoSne3zvTyeB+AZ8Mt2rHALYje1VEQfHFZGDBgdwHjo\nktco/LnJPdJxSrUz51OMlTtfpSJKTBpiMT+c0sZU8/KauC4zRgnjBgzkt6AIbNuD\n7QIDAQAB");

					try {
						if (cq.isMaxSet(ctx, frameNetUrl)) {
							cq.getJsonFromNet(ctx, frameNetUrl, sendStr, 1);
						} else {
							cq.getJsonFromNet(ctx, frameNetUrl, sendStr, 0);
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	List<CollageOnlineGroupFrameRes> resList = new ArrayList<>();

	public List<CollageOnlineGroupFrameRes> getResList() {
		// Returns a copy, so callers can't add or remove groups in the shared list.
		return new ArrayList<>(resList);
	}

	private void parseJson(String json, Context ctx) {
		// Set before any check, so even empty or failing input counts as loaded.
		isUseGson = true;
		try {
			if (TextUtils.isEmpty(json))
				return;
			JSONObject rootObject = new JSONObject(json);
			int code = rootObject.getInt("status");
			if (code == 200) {//解析成功
				String base64Data = rootObject.getString("data");
				// Data needs at least six characters, since the first five are dropped before
				// decoding; a five-character value is reported as "json_nodata".
				if (TextUtils.isEmpty(base64Data) || base64Data.length() < 6) {
					CollageFramePoint.flurryFrameOnline("json_nodata");
					return;
				}
				base64Data = base64Data.substring(5);
				String data = new String(Base64.decode(base64Data.getBytes(), Base64.DEFAULT));
				JSONArray dataObject = new JSONArray(data);
				if (dataObject.length() > 0) {
					boolean cleared = false;
					for (int i = 0; i < dataObject.length(); i++) {
						JSONObject j = (JSONObject) dataObject.get(i);
						JSONArray conf = (JSONArray) j.get("conf");
						// Entries without a non-empty "conf" array add nothing; if none has one,
						// resList keeps its earlier contents.
						if (conf != null && conf.length() > 0) {
							// The list is cleared once, at the first entry with a non-empty "conf"
							// array, and then holds the groups of every such entry.
							if (!cleared) {
								resList.clear();
								cleared = true;
							}
							for (int k = 0; k < conf.length(); k++) {
								Gson gson = new Gson();
								resList.add(gson.fromJson(conf.get(k).toString(), CollageOnlineGroupFrameRes.class));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after a non-200 status or a parse error too, so the local group is always present
		// after a non-empty parse.
		loadLocalRes();
		// Ascending sort_num. The sort is stable and the local group, at 0, was inserted first, so
		// it stays ahead of online groups that also have 0.
		Collections.sort(resList, new FrameSortComparator());
	}


	//手 加载assets下9宫相框图片，合并在线资源里
	public void loadLocalRes() {
		List<CollageFrameBorderRes> localhandGirdpitchBorderResList = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(assetsGroupResPath)) {
				// Each entry under the base path is a frame folder. With path "frames" and entry
				// "a", the left edge is "frames/a/l.png".
				String list[] = mContext.getAssets().list(assetsGroupResPath);
				for (int i = 0; i < list.length; i++) { //加载相框列表
					CollageFrameBorderRes r = withAssetNinePitchBorderRes(list[i], assetsGroupResPath + "/" + list[i] + "/icon.png",
							assetsGroupResPath + "/" + list[i] + "/l.png", assetsGroupResPath + "/" + list[i] + "/r.png",
							assetsGroupResPath + "/" + list[i] + "/t.png", assetsGroupResPath + "/" + list[i] + "/b.png",
							assetsGroupResPath + "/" + list[i] + "/l-t.png", assetsGroupResPath + "/" + list[i] + "/l-b.png",
							assetsGroupResPath + "/" + list[i] + "/r-t.png", assetsGroupResPath + "/" + list[i] + "/r-b.png");
					localhandGirdpitchBorderResList.add(r);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		CollageOnlineGroupFrameRes res = new CollageOnlineGroupFrameRes();
		res.setUniqid(LOCALGROUPID);
		res.setFrameBorderResList(new ArrayList<>(localhandGirdpitchBorderResList));
		res.setSort_num(0);
		if (localGroupRes != null) {
			// Drops the group from the previous call so repeated calls keep a single local group.
			resList.remove(localGroupRes);
		}
		localGroupRes = res;
		resList.add(0, res);
	}

	private CollageFrameBorderRes withAssetNinePitchBorderRes(String name, String icon_url, String l, String r, String t, String b, String lt, String lb, String rt, String rb) {
		CollageFrameBorderRes res = new CollageFrameBorderRes();
		res.setName(name);
		res.setIconType(WBRes.LocationType.ASSERT);
		// Only the icon gets the android_asset prefix; the eight edge and corner paths stay
		// relative to the assets root.
		res.setIconFileName("file:///android_asset/" + icon_url);
		res.setLeftUri(l);
		res.setRightUri(r);
		res.setTopUri(t);
		res.setBottomUri(b);
		res.setLeftTopCornorUri(lt);
		res.setLeftBottomCornorUri(lb);
		res.setRightTopCornorUri(rt);
		res.setRightBottomCornorUri(rb);
		return res;
	}


	public class FrameSortComparator implements Comparator<CollageOnlineGroupFrameRes> {

		@Override
		public int compare(CollageOnlineGroupFrameRes s1, CollageOnlineGroupFrameRes s2) {
			try {
				// Returns 1, 0 or -1 by comparing sort numbers rather than subtracting them, so
				// large values can't overflow.
				if (s1.getSort_num() > s2.getSort_num())
					return 1;
				else if (s1.getSort_num() == s2.getSort_num())
					return 0;
				else
					return -1;
			} catch (Exception e) {
				// Any exception, such as a null element, counts as equal.
				return 0;
			}
		}
	}

	public boolean getIsUseGson() {
		return isUseGson;
	}

	public void setAssetsGroupResPath(String assetsGroupResPath) {
		this.assetsGroupResPath = assetsGroupResPath;
	}

	public String getAssetsGroupResPath() {
		return assetsGroupResPath;
	}

	public void setFrameNetUrl(String frameNetUrl) {
		this.frameNetUrl = frameNetUrl;
	}

	public String getFrameNetUrl() {
		return frameNetUrl;
	}

	public String getPublicKey() {
		return publicKey;
	}
}
