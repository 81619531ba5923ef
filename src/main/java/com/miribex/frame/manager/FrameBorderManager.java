/*
 * Builds an in-memory catalogue of photo-frame border descriptions and serves them by position
 * through the ResProvider interface. A constructor stores the context, sets borderType and calls
 * initResources, which appends FrameBorderRes objects to one shared list. The one-argument
 * constructor runs it twice, so both the image set and the nine-patch set end up in the same list.
 * Each entry comes from a private builder that fills in its name, asset paths, colors, background
 * kind and gradient orientation. After construction the list is only read, by getCount and
 * getRes(int), whose indexes follow the order of the add calls.
 */
package com.miribex.frame.manager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.miribex.frame.resource.FrameBorderRes;
import com.miribex.styleinstaboxsnap.R;

import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Entries are created eagerly in the constructor, so every color lookup happens up front. The
 * manager opens no asset files itself; it only records asset paths and resolved color ints on each
 * entry.
 */
public class FrameBorderManager implements ResProvider {
	public static enum CollageType
	{BASIC,FRAME}
	/**
	 * Chooses which branch initResources fills, because that method reads this field rather than
	 * taking a parameter. It starts as IMAGE so that the first call in the one-argument
	 * constructor builds the image borders, and it must be set before each initResources call.
	 */
	private FrameBorderRes.BorderType borderType = FrameBorderRes.BorderType.IMAGE;
	/**
	 * Shared by every initResources call and only ever appended to, so two calls accumulate both
	 * sets. A position in this list is the index that getRes(int) uses.
	 */
	private List<FrameBorderRes> mFrameBorderResList = new ArrayList<FrameBorderRes>();

	/**
	 * Must be assigned before initResources runs. The builders pass it to each FrameBorderRes, and
	 * the image branch reads colors from its resources.
	 */
	private Context mContext;

	// loads the image borders first, then the nine-patch borders
	public FrameBorderManager(Context context) {
		mContext = context;
		initResources();
		// Switching the type between the two calls is what sends the second call into the
		// nine-patch branch; without it the image borders would be appended a second time. With
		// the shown entries the list ends with 19 image-list entries at indexes 0 to 18 and 11
		// nine-patch entries at 19 to 29, 30 in all.
		borderType = FrameBorderRes.BorderType.NINE;
		initResources();
	}

	/**
	 * Loads only one set. IMAGE gives the 19 image-list entries, and any other value, null
	 * included, falls into the else branch and gives the 11 nine-patch entries.
	 */
	public FrameBorderManager(Context context, FrameBorderRes.BorderType type) {
		mContext = context;
		borderType = type;

		initResources();
	}

	/**
	 * Appends one fixed set of entries chosen by borderType and never clears the list, so each
	 * call adds to what is already there. Colors are looked up from the app's resources at this
	 * point, so a missing color id makes construction fail with the platform's
	 * Resources.NotFoundException.
	 */
	private void initResources() {
		FrameBorderRes borderRes;

		if (borderType == FrameBorderRes.BorderType.IMAGE) {

			// Built with the ten-path nine-patch builder that also takes a color. This first entry
			// therefore carries BorderType.NINE, null for all eight edge and corner paths, an icon
			// read from assets, and the brown default color.
			borderRes = withAssetNinePitchBorderRes(
					"ori",
					"border/border00/icon.png",
					null,
					null,
					null,
					null,
					null, null, null, null,
					mContext.getResources().getColor(R.color.bg_brown1)
			);
			mFrameBorderResList.add(borderRes);

			// The five-argument overload gives a two-stop gradient background; here both stops use
			// the same color id. Each folder's icon is named icon.png or new_Imy.png, and its
			// background image is b.png in the same numbered folder.
			borderRes = withAssetGradientImageBorderRes("img_border_bd_17", "border/scale/17/icon.png", "border/scale/17/b.png",
					mContext.getResources()
							.getColor(R.color.border_17)
					, mContext.getResources()
							.getColor(R.color.border_17));
			mFrameBorderResList.add(borderRes);
			// The overload with a single color gives a NORMAL background that stores this color as
			// the default color instead of a gradient.
			borderRes = withAssetGradientImageBorderRes("img_border_bd_32", "border/scale/32/new_Imy.png", "border/scale/32/b.png",
					mContext.getResources().getColor(R.color.border_14));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_36", "border/scale/36/new_Imy.png", "border/scale/36/b.png",
					mContext.getResources()
							.getColor(R.color.border_36_start)
					, mContext.getResources()
							.getColor(R.color.border_36_end));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bd_14", "border/scale/14/icon.png", "border/scale/14/b.png",
					mContext.getResources()
							.getColor(R.color.border_14)
					, mContext.getResources()
							.getColor(R.color.border_14));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_37", "border/scale/37/new_Imy.png", "border/scale/37/b.png",
					mContext.getResources()
							.getColor(R.color.border_37_start)
					, mContext.getResources()
							.getColor(R.color.border_37_end));
			mFrameBorderResList.add(borderRes);

			// img_border_bd_24 is the one name the builders map to TOP_BOTTOM, so its start and
			// end colors run vertically rather than across.
			borderRes = withAssetGradientImageBorderRes("img_border_bd_24", "border/scale/24/icon.png", "border/scale/24/b.png",
					mContext.getResources()
							.getColor(R.color.border_24_start)
					, mContext.getResources()
							.getColor(R.color.border_24_end));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_40", "border/scale/40/new_Imy.png", "border/scale/40/b.png",
					mContext.getResources()
							.getColor(R.color.border_40_start)
					, mContext.getResources()
							.getColor(R.color.border_40_end));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_38", "border/scale/38/new_Imy.png", "border/scale/38/b.png",
					mContext.getResources()
							.getColor(R.color.border_38_start)
					, mContext.getResources()
							.getColor(R.color.border_38_end));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_35", "border/scale/35/new_Imy.png", "border/scale/35/b.png",
					mContext.getResources()
							.getColor(R.color.border_35_start)
					, mContext.getResources()
							.getColor(R.color.border_35_end));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_41", "border/scale/41/new_Imy.png", "border/scale/41/b.png",
					mContext.getResources().getColor(R.color.border_41));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_39", "border/scale/39/new_Imy.png", "border/scale/39/b.png",
					mContext.getResources()
							.getColor(R.color.border_39_start)
					, mContext.getResources()
							.getColor(R.color.border_39_end));
			mFrameBorderResList.add(borderRes);

			// img_border_bg_42 is mapped to BL_TR, from bottom-left to top-right. The other bg
			// names passed to the gradient builder here get TL_BR.
			borderRes = withAssetGradientImageBorderRes("img_border_bg_42", "border/scale/42/new_Imy.png", "border/scale/42/b.png",
					mContext.getResources()
							.getColor(R.color.border_42_start)
					, mContext.getResources()
							.getColor(R.color.border_42_end));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_43", "border/scale/43/new_Imy.png", "border/scale/43/b.png",
					mContext.getResources().getColor(R.color.border_14));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bg_34", "border/scale/34/new_Imy.png", "border/scale/34/b.png",
					mContext.getResources()
							.getColor(R.color.border_34_start)
					, mContext.getResources()
							.getColor(R.color.border_34_end));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bd_01", "border/scale/1/icon.png", "border/scale/1/b.png",
					mContext.getResources().getColor(R.color.border_bg_1));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bd_13", "border/scale/13/icon.png", "border/scale/13/b.png",
					mContext.getResources()
							.getColor(R.color.border_13)
					, mContext.getResources()
							.getColor(R.color.border_13));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bd_28", "border/scale/28/icon.png", "border/scale/28/b.png",
					mContext.getResources().getColor(R.color.border_28));
			mFrameBorderResList.add(borderRes);
			borderRes = withAssetGradientImageBorderRes("img_border_bd_30", "border/scale/30/icon.png", "border/scale/30/b.png",
					mContext.getResources().getColor(R.color.border_14));
			mFrameBorderResList.add(borderRes);
		}
		else {

			// Each nine-patch entry uses the folder border/borderN with the same ten file names.
			// For example, N = 11 gives the name border11, the icon border/border11/new_Imy.png,
			// the left edge border/border11/l.png and the top-left corner border/border11/l-t.png.
			// The arguments run icon, then left, right, top and bottom, then the corners left-top,
			// left-bottom, right-top and right-bottom, matching the builder's parameters.
			String fileString = null;
			fileString = "border" + (11);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (12);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (13);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (14);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (15);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (16);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (17);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (18);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (19);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (20);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			mFrameBorderResList.add(borderRes);
			fileString = "border" + (21);
			borderRes = withAssetNinePitchBorderRes( fileString, "border/"+ fileString +"/new_Imy.png", "border/"+ fileString +"/l.png", "border/"+ fileString +"/r.png", "border/"+ fileString +"/t.png", "border/"+ fileString +"/b.png", "border/"+ fileString +"/l-t.png", "border/"+ fileString +"/l-b.png", "border/"+ fileString +"/r-t.png", "border/"+ fileString +"/r-b.png");
			// The last entry is border21, so this branch adds 11 entries, border11 through
			// border21.
			mFrameBorderResList.add(borderRes);

		}
	}

	/**
	 * Fills the shared fields of a nine-patch entry from asset paths and also stores a default
	 * color; initResources uses it for the first image-list entry. Any path may be null, and the
	 * method does not check them.
	 */
	private FrameBorderRes withAssetNinePitchBorderRes(String name, String iconfilename, String l, String r, String t, String b, String lt, String lb, String rt, String rb, int defaultColor) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setLeftUri(l);
		borderRes.setRightUri(r);
		borderRes.setTopUri(t);
		borderRes.setBottomUri(b);
		borderRes.setLeftTopCornorUri(lt);
		borderRes.setLeftBottomCornorUri(lb);
		borderRes.setRightTopCornorUri(rt);
		borderRes.setRightBottomCornorUri(rb);
		borderRes.setDefaultColor(defaultColor);
		borderRes.setBorderType(FrameBorderRes.BorderType.NINE);

		return borderRes;
	}

	/**
	 * Same as the builder above, but it leaves the default color unset, so whatever FrameBorderRes
	 * holds by default applies. The nine-patch branch of initResources uses this form for every
	 * entry.
	 */
	private FrameBorderRes withAssetNinePitchBorderRes(String name, String iconfilename, String l, String r, String t, String b, String lt, String lb, String rt, String rb) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setLeftUri(l);
		borderRes.setRightUri(r);
		borderRes.setTopUri(t);
		borderRes.setBottomUri(b);
		borderRes.setLeftTopCornorUri(lt);
		borderRes.setLeftBottomCornorUri(lb);
		borderRes.setRightTopCornorUri(rt);
		borderRes.setRightBottomCornorUri(rb);
		borderRes.setBorderType(FrameBorderRes.BorderType.NINE);

		return borderRes;
	}

	private FrameBorderRes withAssetGradientNinePitchBorderRes(String name,
															   String iconfilename,
															   String l, String r, String t, String b,
															   String lt, String lb, String rt, String rb) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setLeftUri(l);
		borderRes.setRightUri(r);
		borderRes.setTopUri(t);
		borderRes.setBottomUri(b);
		borderRes.setLeftTopCornorUri(lt);
		borderRes.setLeftBottomCornorUri(lb);
		borderRes.setRightTopCornorUri(rt);
		borderRes.setRightBottomCornorUri(rb);

		borderRes.setGradientColorArray(new ArrayList<Integer>());
		borderRes.setBorderType(FrameBorderRes.BorderType.NINE);

		return borderRes;
	}

	private FrameBorderRes withAssetGradientNinePitchBorderRes(String name,
															   String iconfilename,
															   String l, String r, String t, String b,
															   String lt, String lb, String rt, String rb,
															   int startColor, int endColor) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setLeftUri(l);
		borderRes.setRightUri(r);
		borderRes.setTopUri(t);
		borderRes.setBottomUri(b);
		borderRes.setLeftTopCornorUri(lt);
		borderRes.setLeftBottomCornorUri(lb);
		borderRes.setRightTopCornorUri(rt);
		borderRes.setRightBottomCornorUri(rb);

		borderRes.setBackgroundType(FrameBorderRes.BackgroundType.GRADIENT);
		ArrayList<Integer> colorList = new ArrayList<Integer>();
		colorList.add(startColor);
		colorList.add(endColor);
		borderRes.setGradientColorArray(colorList);
		borderRes.setBorderType(FrameBorderRes.BorderType.NINE);

		return borderRes;
	}

	private FrameBorderRes withAssetGradientImageBorderRes(String name,
														   String iconfilename,
														   String imageFileName) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setImageType(WBRes.LocationType.ASSERT);
		borderRes.setImageFileName(imageFileName);

		borderRes.setBorderType(FrameBorderRes.BorderType.IMAGE);

		return borderRes;
	}

	/**
	 * Makes an image border with a NORMAL background whose color is defaultcolor. The name test
	 * uses compareTo == 0, which is plain string equality. Only img_border_bd_24 gets TOP_BOTTOM
	 * and every other name gets LEFT_RIGHT. A null name would throw NullPointerException at that
	 * test.
	 */
	private FrameBorderRes withAssetGradientImageBorderRes(String name,
														   String iconfilename,
														   String imageFileName,
														   int defaultcolor) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setImageType(WBRes.LocationType.ASSERT);
		borderRes.setImageFileName(imageFileName);

		borderRes.setBorderType(FrameBorderRes.BorderType.IMAGE);
		borderRes.setBackgroundType(FrameBorderRes.BackgroundType.NORMAL);
		borderRes.setDefaultColor(defaultcolor);
		if (name.compareTo("img_border_bd_24") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		}
		else {
			borderRes.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		}

		return borderRes;
	}

	private FrameBorderRes withAssetGradientImageBorderRes(String name,
														   String iconfilename,
														   String imageFileName,
														   String imageFileName1) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setImageType(WBRes.LocationType.ASSERT);
		borderRes.setImageFileName(imageFileName);

		borderRes.setBorderType(FrameBorderRes.BorderType.IMAGE);
		borderRes.setBackgroundType(FrameBorderRes.BackgroundType.BGIMAGE);
		borderRes.setBgAssetPath(imageFileName1);
		if (name.compareTo("img_border_bd_24") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		}
		else {
			borderRes.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		}


		return borderRes;
	}

	/**
	 * Makes an image border with a GRADIENT background built from exactly two color stops, start
	 * then end, in a new two-element list created on each call. Orientation is chosen by exact
	 * name: bd_24 runs top to bottom, bg_33 through bg_40 run from top-left to bottom-right, and
	 * bg_42 runs from bottom-left to top-right. Any other name, such as img_border_bd_17, falls
	 * through to LEFT_RIGHT.
	 */
	private FrameBorderRes withAssetGradientImageBorderRes(String name,
														   String iconfilename,
														   String imageFileName,
														   int startColor, int endColor) {
		FrameBorderRes borderRes = new FrameBorderRes();
		borderRes.setContext(mContext);
		borderRes.setName(name);
		borderRes.setIconType(WBRes.LocationType.ASSERT);
		borderRes.setIconFileName(iconfilename);


		borderRes.setImageType(WBRes.LocationType.ASSERT);
		borderRes.setImageFileName(imageFileName);

		borderRes.setBorderType(FrameBorderRes.BorderType.IMAGE);
		borderRes.setBackgroundType(FrameBorderRes.BackgroundType.GRADIENT);
		// Worked example: img_border_bg_36 gets the list [border_36_start, border_36_end] and
		// orientation TL_BR. The gradient then runs from the start color at the top-left corner to
		// the end color at the bottom-right.
		ArrayList<Integer> colorList = new ArrayList<Integer>();
		colorList.add(startColor);
		colorList.add(endColor);
		borderRes.setGradientColorArray(colorList);

		if (name.compareTo("img_border_bd_24") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		}
		else if (name.compareTo("img_border_bg_33") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_34") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_35") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_36") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_37") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_38") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_39") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_40") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.TL_BR);
		}
		else if (name.compareTo("img_border_bg_42") == 0) {
			borderRes.setOrientation(GradientDrawable.Orientation.BL_TR);
		}
		else {
			// Reached by any name that matches none of the tests above, which includes every bd
			// name except bd_24.
			borderRes.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		}
		return borderRes;
	}

	/**
	 * Counts entries from every initResources call made so far: 30 for the one-argument
	 * constructor, and 19 or 11 for the two-argument one depending on its type.
	 */
	@Override
	public int getCount() {
		return mFrameBorderResList.size();
	}

	/**
	 * Positions follow add order. An index below zero or at least getCount() makes List.get throw
	 * IndexOutOfBoundsException. The returned object is the stored entry itself, so changes a
	 * caller makes show up on later calls.
	 */
	@Override
	public WBRes getRes(int index) {
		return mFrameBorderResList.get(index);
	}

	public boolean isRes(String name) {
		return false;
	}

	public WBRes getRes(String name) {
		return null;
	}

}
