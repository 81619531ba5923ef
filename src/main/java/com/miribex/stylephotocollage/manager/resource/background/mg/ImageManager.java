/*
 * Builds an in-memory list of background image entries whose files are packaged as assets, and
 * serves that list through ResProvider by position or by name. Each constructor stores the Context
 * and then fills resList once from a category code. After that, getCount and both getRes methods
 * only read the list, so their results depend on the code passed at construction. TOTALTYPE gives
 * seven category thumbnails with no full image, each other code gives that category's entries, and
 * -1 gives every group in the order the blocks appear.
 */
package com.miribex.stylephotocollage.manager.resource.background.mg;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class ImageManager implements ResProvider
{
	/**
	 * Attached to every entry built by the four-argument initAssetItem, which is the overload
	 * CreatImageResList uses. The six-argument overload does not read it.
	 */
	private Context mContext;
	/**
	 * Entry order follows the order of the if blocks in CreatImageResList, and getRes(int) indexes
	 * straight into this list, so reordering blocks changes what each position returns.
	 */
	List<WBImageRes> resList = new ArrayList<WBImageRes>();
	/**
	 * CreatImageResList compares these codes with ==. A code that is neither one of these nor -1
	 * matches no block, which leaves the list empty so getCount returns 0.
	 */
	public static final int TOTALTYPE = 0xff00;
	public static final int GRAPH = 0xff04;
	public static final int SIMPLE = 0xff03;
	public static final int GRID   = 0xff01;
	public static final int DOT = 0xff02;
	public static final int LINE = 0xff05;
	public static final int TEXTURE = 0xff06;

	/**
	 * With no code given, the list holds only the seven category thumbnails.
	 */
	public ImageManager(Context context)
	{
		mContext = context;
		CreatImageResList(TOTALTYPE);
	}
	public ImageManager(Context context, int type)
	{
		mContext = context;
		CreatImageResList(type);
	}
	/**
	 * The blocks are separate ifs rather than else-ifs, so -1 passes every test and yields 7 + 5 +
	 * 5 + 7 + 12 + 7 + 6 = 49 entries. Any single category code passes exactly one test.
	 */
	private void CreatImageResList(int type)
	{


		// Clearing first means a refill replaces the entries instead of appending duplicates.
		resList.clear();
		if (type == TOTALTYPE||type == -1) {
			// The summary entries pass an empty image file name, so only their icon points at a
			// file. Their names match the prefixes used by the per-category entries below, such as
			// grid and grid_03.
			resList.add(initAssetItem("color",  WBImageRes.FitType.TITLE,"bg/total/color.png",  ""));
			resList.add(initAssetItem("grid",  WBImageRes.FitType.TITLE,"bg/total/grid.png",  ""));
			resList.add(initAssetItem("dot",  WBImageRes.FitType.TITLE,"bg/total/dot.png", ""));
			resList.add(initAssetItem("simple",  WBImageRes.FitType.TITLE,"bg/total/simple.png",  ""));
			resList.add(initAssetItem("graph",  WBImageRes.FitType.TITLE,"bg/total/graph.png",  ""));
			resList.add(initAssetItem("line",  WBImageRes.FitType.TITLE,"bg/total/line.png",  ""));
			resList.add(initAssetItem("texture",  WBImageRes.FitType.TITLE,"bg/total/texture.png",  ""));
		}
		if (type == GRID||type == -1) {
			// Each category entry pairs a PNG thumbnail with the _i suffix and a JPG full image in
			// the same folder. The name is the folder plus the number, e.g. grid_03 maps to
			// bg/grid/03_i.png and bg/grid/03.jpg.
			resList.add(initAssetItem("grid_03",  WBImageRes.FitType.TITLE,"bg/grid/03_i.png", "bg/grid/03.jpg"));
			resList.add(initAssetItem("grid_04",  WBImageRes.FitType.TITLE,"bg/grid/04_i.png", "bg/grid/04.jpg"));
			resList.add(initAssetItem("grid_21",  WBImageRes.FitType.TITLE,"bg/grid/21_i.png", "bg/grid/21.jpg"));
			resList.add(initAssetItem("grid_51",  WBImageRes.FitType.TITLE,"bg/grid/51_i.png", "bg/grid/51.jpg"));
			resList.add(initAssetItem("grid_54",  WBImageRes.FitType.TITLE,"bg/grid/54_i.png", "bg/grid/54.jpg"));
		}
		if (type == DOT||type == -1) {
			resList.add(initAssetItem("dot_14",  WBImageRes.FitType.TITLE,"bg/dot/14_i.png", "bg/dot/14.jpg"));
			resList.add(initAssetItem("dot_15",  WBImageRes.FitType.TITLE,"bg/dot/15_i.png", "bg/dot/15.jpg"));
			resList.add(initAssetItem("dot_40",  WBImageRes.FitType.TITLE,"bg/dot/40_i.png", "bg/dot/40.jpg"));
			resList.add(initAssetItem("dot_53",  WBImageRes.FitType.TITLE,"bg/dot/53_i.png", "bg/dot/53.jpg"));
			resList.add(initAssetItem("dot_57",  WBImageRes.FitType.TITLE,"bg/dot/57_i.png", "bg/dot/57.jpg"));
		}
		if (type == SIMPLE||type == -1) {
			resList.add(initAssetItem("simple_04",  WBImageRes.FitType.TITLE,"bg/simple/04_i.png", "bg/simple/04.jpg"));
			resList.add(initAssetItem("simple_07",  WBImageRes.FitType.TITLE,"bg/simple/07_i.png", "bg/simple/07.jpg"));
			resList.add(initAssetItem("simple_08",  WBImageRes.FitType.TITLE,"bg/simple/08_i.png", "bg/simple/08.jpg"));
			resList.add(initAssetItem("simple_11",  WBImageRes.FitType.TITLE,"bg/simple/11_i.png", "bg/simple/11.jpg"));
			resList.add(initAssetItem("simple_12",  WBImageRes.FitType.TITLE,"bg/simple/12_i.png", "bg/simple/12.jpg"));
			resList.add(initAssetItem("simple_13",  WBImageRes.FitType.TITLE,"bg/simple/13_i.png", "bg/simple/13.jpg"));
			resList.add(initAssetItem("simple_14",  WBImageRes.FitType.TITLE,"bg/simple/14_i.png", "bg/simple/14.jpg"));


		}
		if (type == GRAPH||type == -1) {
			resList.add(initAssetItem("graph_01",  WBImageRes.FitType.TITLE,"bg/graph/01_i.png", "bg/graph/01.jpg"));
			resList.add(initAssetItem("graph_12",  WBImageRes.FitType.TITLE,"bg/graph/12_i.png", "bg/graph/12.jpg"));
			resList.add(initAssetItem("graph_19",  WBImageRes.FitType.TITLE,"bg/graph/19_i.png", "bg/graph/19.jpg"));
			resList.add(initAssetItem("graph_54",  WBImageRes.FitType.TITLE,"bg/graph/54_i.png", "bg/graph/54.jpg"));
			resList.add(initAssetItem("graph_55",  WBImageRes.FitType.TITLE,"bg/graph/55_i.png", "bg/graph/55.jpg"));
			resList.add(initAssetItem("graph_56",  WBImageRes.FitType.TITLE,"bg/graph/56_i.png", "bg/graph/56.jpg"));
			resList.add(initAssetItem("graph_57",  WBImageRes.FitType.TITLE,"bg/graph/57_i.png", "bg/graph/57.jpg"));
			resList.add(initAssetItem("graph_59",  WBImageRes.FitType.TITLE,"bg/graph/59_i.png", "bg/graph/59.jpg"));
			resList.add(initAssetItem("graph_60",  WBImageRes.FitType.TITLE,"bg/graph/60_i.png", "bg/graph/60.jpg"));
			resList.add(initAssetItem("graph_62",  WBImageRes.FitType.TITLE,"bg/graph/62_i.png", "bg/graph/62.jpg"));
			resList.add(initAssetItem("graph_66",  WBImageRes.FitType.TITLE,"bg/graph/66_i.png", "bg/graph/66.jpg"));
			resList.add(initAssetItem("graph_75",  WBImageRes.FitType.TITLE,"bg/graph/75_i.png", "bg/graph/75.jpg"));

		}
		if (type == LINE||type == -1) {
			resList.add(initAssetItem("line_06",  WBImageRes.FitType.TITLE,"bg/line/06_i.png", "bg/line/06.jpg"));
			resList.add(initAssetItem("line_07",  WBImageRes.FitType.TITLE,"bg/line/07_i.png", "bg/line/07.jpg"));
			resList.add(initAssetItem("line_10",  WBImageRes.FitType.TITLE,"bg/line/10_i.png", "bg/line/10.jpg"));
			resList.add(initAssetItem("line_13",  WBImageRes.FitType.TITLE,"bg/line/13_i.png", "bg/line/13.jpg"));
			resList.add(initAssetItem("line_15",  WBImageRes.FitType.TITLE,"bg/line/15_i.png", "bg/line/15.jpg"));
			resList.add(initAssetItem("line_18",  WBImageRes.FitType.TITLE,"bg/line/18_i.png", "bg/line/18.jpg"));
			resList.add(initAssetItem("line_20",  WBImageRes.FitType.TITLE,"bg/line/20_i.png", "bg/line/20.jpg"));
		}
		if (type == TEXTURE||type == -1) {
			resList.add(initAssetItem("texture_03",  WBImageRes.FitType.TITLE,"bg/texture/03_i.png", "bg/texture/03.jpg"));
			resList.add(initAssetItem("texture_09",  WBImageRes.FitType.TITLE,"bg/texture/09_i.png", "bg/texture/09.jpg"));
			resList.add(initAssetItem("texture_10",  WBImageRes.FitType.TITLE,"bg/texture/10_i.png", "bg/texture/10.jpg"));
			resList.add(initAssetItem("texture_11",  WBImageRes.FitType.TITLE,"bg/texture/11_i.png", "bg/texture/11.jpg"));
			resList.add(initAssetItem("texture_13",  WBImageRes.FitType.TITLE,"bg/texture/13_i.png", "bg/texture/13.jpg"));
			resList.add(initAssetItem("texture_14",  WBImageRes.FitType.TITLE,"bg/texture/14_i.png", "bg/texture/14.jpg"));
		}
	}
	@Override
	public int getCount() 
	{
		return resList.size();
	}

	@Override
	public WBRes getRes(int index) 
	{		
		// Throws IndexOutOfBoundsException from ArrayList when index is negative or not below
		// getCount, so callers should stay within getCount.
		return resList.get(index);
	}

	/**
	 * Scans the list in order and returns the first entry whose name matches exactly; compareTo
	 * returning 0 is the same test as equals. Returns null when nothing matches or the list is
	 * empty.
	 */
	public WBRes getRes(String name) 
	{		
		for (int i = 0; i < resList.size(); i ++)
		{
			WBRes res = resList.get(i);
			String n = res.getName();
			if (n.compareTo(name) == 0)
			{
				return res;
			}			
		}		
		return null;
	}

	public boolean isRes(String name) 
	{
		return false;
	}
	
	/**
	 * Marks the icon as an asset but takes the image location from the caller. It also records the
	 * manager name and the new flag, and unlike the other overload it sets no Context on the
	 * entry.
	 */
	public WBImageRes initAssetItem(String name, WBImageRes.FitType scaleType, String iconFileName, String imageFileName, WBRes.LocationType locationType, boolean isNew)
    {
        WBImageRes res = new WBImageRes();
        res.setName(name);
        res.setIconFileName(iconFileName);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setImageFileName(imageFileName);
        res.setImageType(locationType);
        res.setManagerName("ImageManager");
        res.setIsNewValue(isNew);
        res.setScaleType(scaleType);

        return res;
    }
	
	/**
	 * Marks both the icon and the image as assets and attaches mContext. It sets no manager name
	 * and no new flag, so those stay at whatever defaults WBImageRes gives them.
	 */
	public WBImageRes initAssetItem(String name, WBImageRes.FitType scaleType, String iconFileName, String imageFileName)
    {
		WBImageRes res = new WBImageRes();
		res.setContext(mContext);
		res.setName(name);
		res.setIconFileName(iconFileName);
		res.setIconType(WBRes.LocationType.ASSERT);
		res.setImageFileName(imageFileName);
		res.setImageType(WBRes.LocationType.ASSERT);
		res.setScaleType(scaleType);
		return res;
    }

}
