package org.obvivex.systext.data.bean;

import android.content.Context;

import java.io.File;

import org.obvivex.systext.util.FileUtils;

/**
 * 文本资源项
 * 
 */
public class TextItemRes {
	/**
	 * 字体desc
	 */
	private String desc;
	/**
	 * 图标
	 */
	private String icon;
	/**
	 * 素材的id
	 */
	private int l_id;
	/**
	 * 父id
	 */
	private int m_id;
	/**
	 * 名称
	 */
	private String name;

	/**
	 * 字体地址
	 */
	private String ttf;
	/**
	 * 字体文件路径
	 */
	private String ttf_path;
	/**
	 * 是否为本地资源
	 */
	private boolean is_local;
	/**
	 * 是否热门 0 1 是
	 */
	private int is_hot;
	/**
	 * 是否新更 0 1 是
	 */
	private int is_new;
	/**
	 * 是否需要付费 0 1 是。
	 */
	private int is_pro;
	/**
	 * 是否推荐 0 1 是
	 */
	private int is_rec;
	/**
	 * The downloaded font file is expected to be named "fonts-" + uniqid + ".ttf". Field names
	 * match the JSON keys that Gson fills in by name.
	 */
	private String uniqid;
	private int sort_num;

	/**
	 * 获取字体desc
	 * 
	 * @return 字体desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * 获取图标
	 * 
	 * @return 图标
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * 获取是否热门，0 1是
	 * 
	 * @return 是否热门，0 1是
	 */
	public boolean getIsHot() {
		// Only exactly 1 means true; 0, 2 or any other value gives false. The same rule applies to
		// is_new, is_pro and is_rec.
		return is_hot == 1 ? true : false;
	}

	/**
	 * 获取是否为本地资源
	 * 
	 * @return 是否为本地资源
	 */
	public boolean getIsLocal() {
		return is_local;
	}

	/**
	 * 是否新更，0 1是
	 * 
	 * @return 是否新更，0 1是
	 */
	public boolean getIsNew() {
		return is_new == 1 ? true : false;
	}

	/**
	 * 是否需要付费 0 1 是。
	 * 
	 * @return 是否需要付费 0 1 是。
	 */
	public boolean getIsPro() {
		return is_pro == 1 ? true : false;
	}

	/**
	 * 是否推荐，0 1是
	 * 
	 * @return 是否推荐，0 1是
	 */
	public boolean getIsRec() {
		return is_rec == 1 ? true : false;
	}

	/**
	 * 获取素材的id
	 * 
	 * @return 素材的id
	 */
	public int getLid() {
		return l_id;
	}

	/**
	 * 获取m_id
	 * 
	 * @return m_id
	 */
	public int getMid() {
		return m_id;
	}

	/**
	 * 获取名称
	 * 
	 * @return 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取sort_num
	 * 
	 * @return sort_num
	 */
	public int getSortNum() {
		return sort_num;
	}

	/**
	 * 获取字体地址
	 * 
	 * @return 字体地址
	 */
	public String getTtf() {
		return ttf;
	}

	/**
	 * 获取字体文件路径
	 * 
	 * @return 字体文件路径
	 */
	public String getTtfPath() {
		return ttf_path;
	}

	/**
	 * 获取uniqid
	 * 
	 * @return uniqid
	 */
	public String getUniqid() {
		return uniqid;
	}

	/**
	 * 判断文本资源是否完整存在
	 * 
	 * @param context
	 *            上下文
	 * @return 文本资源是否完整存在
	 */
	public boolean isSubTextExist(Context context) {
		try {
			// 本地资源判断为存在
			if (is_local) {
				return true;
			}
			
			String pointsDir = FileUtils.getSubTextResPath(context, this);

			File file = new File(pointsDir);
			// The resource folder must exist and be a directory before the font file is looked up.
			if (!file.exists() || !file.isDirectory()) {
				return false;
			}
			// For uniqid "a1" the name is "fonts-a1.ttf". A null uniqid gives "fonts-null.ttf".
			String narr = "fonts-" + getUniqid();
			narr = narr.concat(".ttf");
			File ttfFile = new File(file, narr);
			if (!ttfFile.exists()) {
				return false;
			}
			// This check also fills ttf_path, but only when it is empty, so an existing path is
			// kept even if it points elsewhere.
			if (ttf_path == null || ttf_path.isEmpty()) {
				setTtfPath(ttfFile.getAbsolutePath());
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置字体desc
	 * 
	 * @param desc
	 *            字体desc
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 设置图标
	 * 
	 * @param icon
	 *            图标
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}


	/**
	 * 设置是否热门，0 1是
	 * 
	 * @param isHot
	 *            是否热门，0 1是
	 */
	public void setIsHot(int isHot) {
		is_hot = isHot;
	}

	/**
	 * 设置是否为本地资源
	 * 
	 * @param isLocal
	 *            是否为本地资源
	 */
	public void setIsLocal(boolean isLocal) {
		is_local = isLocal;
	}

	/**
	 * 设置是否新更，0 1是
	 * 
	 * @param isNew
	 *            是否新更，0 1是
	 */
	public void setIsNew(int isNew) {
		is_new = isNew;
	}

	/**
	 * 设置是否需要付费 0 1 是。
	 * 
	 * @param isPro
	 *            是否需要付费 0 1 是
	 */
	public void setIsPro(int isPro) {
		is_pro = isPro;
	}

	/**
	 * 设置是否推荐，0 1是
	 * 
	 * @param isRec
	 *            是否推荐，0 1是
	 */
	public void setIsRec(int isRec) {
		is_rec = isRec;
	}

	/**
	 * 设置素材的id
	 * 
	 * @param lid
	 *            素材的id
	 */
	public void setLid(int lid) {
		l_id = lid;
	}

	/**
	 * 设置父id
	 * 
	 * @param mid
	 *            父id
	 */
	public void setMid(int mid) {
		m_id = mid;
	}

	/**
	 * 设置名称
	 * 
	 * @param name
	 *            名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设置sort_num
	 * 
	 * @param sortNum
	 *            sort_num
	 */
	public void setSortNum(int sortNum) {
		sort_num = sortNum;
	}

	/**
	 * 
	 * 设置字体地址
	 * 
	 * @param ttf
	 *            字体地址
	 */
	public void setTtf(String ttf) {
		this.ttf = ttf;
	}

	/**
	 * 设置字体文件路径
	 * 
	 * @param ttfPath
	 *            字体文件路径
	 */
	public void setTtfPath(String ttfPath) {
		ttf_path = ttfPath;
	}

	/**
	 * 设置uniqid
	 * 
	 * @param uniqid
	 *            uniqid
	 */
	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}
}
