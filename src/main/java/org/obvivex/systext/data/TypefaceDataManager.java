/*
 * Loads a list of font items from two sources, a JSON file in the app assets and a remote endpoint
 * backed by CollageNetJsonCache, and reports the outcome to java.util.Observable observers as a
 * ResponseStatus. getData loads the asset list first and then the online list. The online step
 * either parses a still-valid cached response at once or sends a request whose callback parses the
 * reply later. Both paths end in parseJson, which appends the flattened items to the matching list
 * while holding that list's lock, and each load clears its list first. The asset path, URL and
 * public key setters must run before getData, because the loads read those fields.
 */
package org.obvivex.systext.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.obvivex.systext.data.bean.TextItemRes;
import org.obvivex.systext.data.bean.TextRes;
import com.bramerel.suit.collage.httpdata.CollageNetJsonCache;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import org.json.JSONObject;

/**
 * 文本资源数据
 * 
 */
public class TypefaceDataManager extends Observable {

	// ****************************************************
	// fields
	// ****************************************************
	String typefaceNetUrl = null;
	/**
	 * Key handed to CutRsaUtils.encrypt for the request body; typefaceNetUrl serves both as the
	 * request address and as the cache key.
	 */
	String publicKey = null;

	/**
	 * volatile lets the unsynchronized first check in getInstance see a fully constructed
	 * instance.
	 */
	private static volatile TypefaceDataManager instance;

	private final Context mContext;

	private String mAssetsLocalJsonPath = null;

	/**
	 * Both lists are only cleared and refilled, never replaced, so references returned by the
	 * getters keep showing later loads; they also serve as the lock objects.
	 */
	public final List<TextItemRes> mOnlineTextFontList = new ArrayList<TextItemRes>();
	public final List<TextItemRes> mLocalTextFontList = new ArrayList<TextItemRes>();

	// ****************************************************
	// 枚举 ENUMS
	// ****************************************************
	public enum ResponseStatus {
		SUCCESS, ERROR;
	};

	// ****************************************************
	// 构造方法 CONSTRUCTORS
	// ****************************************************
	public TypefaceDataManager(Context context) {
		// Keeps the application context so this long-lived singleton does not hold on to a
		// shorter-lived one.
		mContext = context.getApplicationContext();
	}

	private void getFromNet(final CollageNetJsonCache cache) {

		try {
			JSONObject postJsonObject = new JSONObject();
			postJsonObject.put("statue", 2);
			postJsonObject.put("package", mContext.getPackageName());
			postJsonObject.put("version", "1");
			postJsonObject.put("l_id", 1);
			// Any exception while building, encrypting or sending the body lands in the catch
			// below, which clears the online list and notifies ERROR.
			String content = CutRsaUtils.encrypt(postJsonObject.toString(), publicKey);
			// 根据缓存中是否已设置上限选择请求模式
			boolean maxSet = cache.isMaxSet(mContext, typefaceNetUrl);
			// The only difference between the two calls is the last argument, 1 or 0, picked by
			// isMaxSet for this URL.
			if (maxSet) {
				cache.getJsonFromNet(mContext, typefaceNetUrl, content, 1);
			} else {
				cache.getJsonFromNet(mContext, typefaceNetUrl, content, 0);
			}

		} catch (Exception e) {
			handleOnlineError();
			e.printStackTrace();
		}

	}

	/**
	 * 获取单例
	 * 
	 * @param context
	 *            上下文
	 * @return 文本资源数据
	 */
	public static TypefaceDataManager getInstance(Context context) {
		// The second null check inside the lock stops two threads from both constructing; once an
		// instance exists, the context passed by later calls is ignored.
		if (instance == null) {
			synchronized (TypefaceDataManager.class) {
				if (instance == null) {
					instance = new TypefaceDataManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获取assets下json文件
	 * 
	 * @param fileName
	 *            assets下的文件路径
	 * @param context
	 *            上下文
	 * @return 文件内容
	 */
	public static String getJson(String fileName, Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
				String line;
				while ((line = bf.readLine()) != null) {
					stringBuilder.append(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On IOException this returns whatever was read before the failure, possibly empty, which
		// parseJson then rejects.
		return stringBuilder.toString();
	}

	/**
	 * 处理联网加载文字图片素材列表后未成功返回的置换方法
	 */
	private void handleOnlineError() {
		// 必须清空mOnlineTextFontList,不然下次联网成功后会添加重复item
		synchronized (mOnlineTextFontList) {
			mOnlineTextFontList.clear();
		}
		// 如果网络请求失败且之前没有加载过asset下的本地列表
		if (mLocalTextFontList == null || mLocalTextFontList.size() <= 0) {
			initLocalData();
		}

		notifyData(ResponseStatus.ERROR);
	}

	/**
	 * 真正执行联网加载字体素材列表的方法
	 */

	private void initOnlineData() {
		// Clearing first makes a new result replace, not append to, the previous online items.
		synchronized (mOnlineTextFontList) {
			mOnlineTextFontList.clear();
		}
		final CollageNetJsonCache cache = new CollageNetJsonCache(
                mContext);
		cache.setNetCacheCallback(new CollageNetJsonCache.NetCacheCallback() {
            @Override
            public void jsonDown(String json) {
                if (!parseJson(json, true)) {
                    handleOnlineError();
                } else {
                    // 更新数据成功
                    notifyData(ResponseStatus.SUCCESS);
                    // 1000 * 60 * 60 * 24 = 86,400,000 ms, that is 24 hours.
                    cache.setNetApiMaxAge(mContext, typefaceNetUrl, 1000 * 60 * 60 * 24); // 重新缓存时间，默认24小时
                    return;
                }
            }

            @Override
            public void dataError() {
                handleOnlineError();
            }
        });

		// 判断如果此时缓存失效时间超过指定时日，就联网请求
		if (cache.isExpires(mContext, typefaceNetUrl)) {
			getFromNet(cache);
		} else {
			// 否则使用缓存数据
			String result = cache.get(typefaceNetUrl);
			if (parseJson(result, true)) {
				notifyData(ResponseStatus.SUCCESS);
			} else {
				handleOnlineError();
			}
		}
	}

	/**
	 * 通知数据变化
	 * 
	 * @param status
	 *            操作状态
	 */
	private void notifyData(ResponseStatus status) {
		// Observable.notifyObservers does nothing unless setChanged was called first.
		setChanged();
		notifyObservers(status);
	}

	private boolean parseJson(String json, boolean isOnLine) {

		// Returns true only when status is 200, data has at least 6 characters, and at least one
		// non-null item is found. Any exception, such as a missing key or bad Base64 or JSON,
		// gives false.
		if (json != null && !TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = jsonObject.getString("data");
				int status = jsonObject.getInt("status");
				if (status != 200) {
					return false;
				}

				if (data != null && !TextUtils.isEmpty(data) && data.length() >= 6) {

					// 截取base64解码返回
					if (isOnLine) {
						// Online data drops its first five characters and Base64-decodes the rest;
						// the length check of 6 leaves at least one character, e.g. a 6-character
						// value decodes just its last one.
						String encoded = data.substring(5);
						data = new String(Base64.decode(encoded.getBytes(), Base64.DEFAULT));
					}
					// 转列
					Gson gson = new Gson();
					List<TextRes> textResList = gson.fromJson(data, new TypeToken<List<TextRes>>() {}.getType());

					if (textResList != null && !textResList.isEmpty()) {
						List<TextItemRes> arrList = new ArrayList<TextItemRes>();
						// Flattens the groups in order, skipping empty groups and null items.
						for (TextRes textRes : textResList) {
							if (textRes.getItem() != null && !textRes.getItem().isEmpty()) {
								for (TextItemRes temp : textRes.getItem()) {
									if (temp == null) {
										continue;
									}
									arrList.add(temp);
								}
							}
						}
						if (arrList.isEmpty()) {
							return false;
						}
						// Appends rather than replaces, so correctness depends on the callers
						// clearing the list first.
						if (isOnLine) {
							synchronized (mOnlineTextFontList) {
								mOnlineTextFontList.addAll(arrList);
							}
						} else {
							synchronized (mLocalTextFontList) {
								mLocalTextFontList.addAll(arrList);
							}
						}
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	/**
	 * 获取Assets目录下本地文件的地址路径
	 * 
	 * @return Assets目录下本地文件的地址路径
	 */
	public String getAssetsLocalJsonPath() {
		return mAssetsLocalJsonPath;
	}

	/**
	 * 获取数据
	 */
	public void getData() {
		// Local first, so any notification from the online step finds the asset list filled.
		initLocalData();
		initOnlineData();
	}

	/**
	 * 获取本地数据列表
	 * 
	 * @return 本地数据列表
	 */
	public List<TextItemRes> getLocalGroupData() {
		synchronized (mLocalTextFontList) {
			// Returns the live list; the lock covers only the return, and later loads clear and
			// refill this same object.
			return mLocalTextFontList;
		}
	}

	/**
	 * 获取在线数据列表
	 * 
	 * @return 在线数据列表
	 */
	public List<TextItemRes> getOnlineGroupData() {
		synchronized (mOnlineTextFontList) {
			return mOnlineTextFontList;
		}
	}

	/**
	 * 初始化本地资源
	 */
	public void initLocalData() {
		try {
			synchronized (mLocalTextFontList) {
				mLocalTextFontList.clear();
			}
			String json = getJson(getAssetsLocalJsonPath(), mContext);
			// The result is ignored; a failed asset load leaves the list empty, which
			// handleOnlineError retries.
			parseJson(json, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新加载在线数据
	 */
	public void reloadOnlineData() {
		// Runs the full online path, so an unexpired cache is served instead of the network.
		initOnlineData();
	}

	/**
	 * 设置Assets目录下本地文件的地址路径
	 * 
	 * @param assetsLocalJsonPath
	 *            Assets目录下本地文件的地址路径
	 */
	public void setAssetsLocalJsonPath(String assetsLocalJsonPath) {
		mAssetsLocalJsonPath = assetsLocalJsonPath;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	public void setTypefaceNetUrl(String typefaceNetUrl) {
		this.typefaceNetUrl = typefaceNetUrl;
	}
}
