/*
 * Holds a fixed, ordered table of 26 integer arrays, each with two or three entries, read by
 * index, by count or as the whole list. The table is built once in the constructor and never
 * changes size.
 */
package org.obvivex.systext.data.bean;

import java.util.Arrays;
import java.util.List;

public class GradientColorRes {

	// ****************************************************
	// fields
	// ****************************************************
	/**
	 * 渐变色列表
	 */
	private final List<int[]> mGradientColorList;

	// ****************************************************
	// 构造方法 CONSTRUCTORS
	// ****************************************************

	public GradientColorRes() {
		// Arrays.asList gives a fixed-size list, so add or remove throws
		// UnsupportedOperationException.
		mGradientColorList = Arrays.asList(new int[] { -16718283, -15613441 },
				new int[] { -58369, -14554114 },
				new int[] { -13242, -65441, -4822 },
				new int[] { -13611010, -14680065 },
				new int[] { -547334, -2608925 },
				new int[] { -2976001, -12531713, -16188019 },
				new int[] { -13631626, -4727175, -106555 },
				new int[] { -65309, -14483201, -16717057 },
				new int[] { -10289984, -532642 },
				new int[] { -20389, -48371 },
				new int[] { -12241940, -709929 },
				new int[] { -10447, -100289 },
				new int[] { -14323846, -11472253 },
				new int[] { -595561, -19320, -30852 },
				new int[] { -1511169, -8763694 },
				new int[] { -10192389, -13111557, -3670913 },
				new int[] { -11482893, -170663 },
				new int[] { -26740, -44170, -27994 },
				new int[] { -58517, -12203265 },
				new int[] { -8633601, -5413157 },
				new int[] { -13122354, -425016 },
				new int[] { -631907, -6286679 },
				new int[] { -9216785, -3243265, -12845354 },
				new int[] { -10209333, -1089961 },
				new int[] { -11544596, -15257921 },
				new int[] { -6557722, -13315385 });
	}

	// ****************************************************
	// 公共方法 public methods
	// ****************************************************
	/**
	 * 获取资源中的渐变色
	 * 
	 * @param index
	 *            渐变色索引
	 * @return 渐变色数组
	 */
	public int[] getColorAssert(final int index) {
		// index must be from 0 to getCount() - 1, otherwise an IndexOutOfBoundsException is
		// thrown; the returned array is the stored one, so writing to it changes later results.
		return mGradientColorList.get(index);
	}

	/**
	 * 获取渐变色数量
	 * 
	 * @return 渐变色数量
	 */
	public int getCount() {
		return mGradientColorList.size();
	}

	public List<int[]> getData() {
		// Returns the backing list itself, not a copy.
		return mGradientColorList;
	}

}
