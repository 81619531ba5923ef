/*
 * Lets the user pick doodle pens, colors and sizes in a bottom panel with a tools box and one
 * pager page per paint group, and reports each choice to an OnPaintClickListener. init inflates
 * the layout, registers with DoodleDataManager as an Observer and asks it for data. Each
 * notification is posted to the UI thread, where online and local groups are merged and the
 * per-group size slots, pages and tabs are rebuilt. Item, color, tab and seek-bar events all end
 * in callbackCurPenParams, which pushes the current pen, shape, color and size. A snapshot of the
 * previous pen, shape and color lets the eraser toggle and failed bitmap loads roll back, and
 * dispose must be called to unregister the observer.
 */
package com.miribex.doodle.view.bottomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.doodle.R;
import com.miribex.doodle.data.DoodleDataManager;
import com.miribex.doodle.data.GroupPenSizeRes;
import com.miribex.doodle.data.PaintGroupRes;
import com.miribex.doodle.data.PaintItemRes;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.doodleitem.pen.DoodlePen;
import com.miribex.doodle.doodleitem.shape.DoodleShape;
import com.miribex.doodle.util.BitmapUtil1;
import com.miribex.doodle.util.ToastUtil;
import com.miribex.doodle.view.bottomview.adapters.TabLayoutPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Implements Observer so DoodleDataManager can notify it, and each notification triggers a full
 * rebuild of groups, pages and tabs.
 */
public class PensView extends ConstraintLayout implements Observer {
    protected View mRootView;
    private OnPaintClickListener mPaintFunctionListener;
    private MyViewPager myViewPager;
    private TabLayout mTabLayout;
    private ToolsBoxView mToolsBoxView;
    private TabLayoutPagerAdapter tabLayoutPagerAdapter;

    /**
     * The Pre fields are a snapshot taken before switching to the eraser or to a new item. They
     * are restored when the eraser ends or when a tiling bitmap fails to load.
     */
    private DoodlePen mCurDoodlePen, mPreDoodlePen;
    private DoodleShape mCurDoodleShape, mPreDoodleShape;
    private DoodleColor mCurDoodleColor, mPreDoodleColor;
    /**
     * The size reported to the listener. Only the first constructor seeds it from its penSize
     * argument; the other two ignore penSize and start at -1 until a size is computed.
     */
    private float mPenSize = -1;

    /**
     * Min, default and max sizes copied from the selected sub-pen, used to map seek-bar positions
     * to pen sizes.
     */
    private int mCurPenMinSize = 0;
    private int mCurPenDefaultSize = 0;
    private int mCurPenMaxSize = 0;//当前画笔选项的最大尺寸

    /**
     * Set to (max - min) / 100, so the size per seek-bar step is 0.5 for min 2 and max 52. It is 0
     * when the sub-pen default size is 0 and -1 before any item is chosen; a value of 0 or less
     * means the position is used as the size directly.
     */
    private float mCurUnitSize = -1;//当前画笔选项的单位尺寸
    private int mCurGroupId = -1;//当前画笔选项所属组id
    /**
     * One entry per group holding the last seek-bar position, with -1 meaning "never moved".
     * Recreated on every data update, so stored positions do not survive a refresh.
     */
    protected List<GroupPenSizeRes> mGroupPenSize;


    /**
     * Keeps penSize as the starting size, unlike the two attribute constructors.
     */
    public PensView(Context context, float penSize,OnPaintClickListener 	mPaintFunctionListener) {
        super(context);
        mPenSize=penSize;
        this.mPaintFunctionListener= mPaintFunctionListener;
        init(context,null);
    }

    public PensView(Context context, AttributeSet attrs, float penSize,OnPaintClickListener 	mPaintFunctionListener) {
        super(context, attrs);
        mPenSize = -1;
        this.mPaintFunctionListener= mPaintFunctionListener;
        init(context,attrs);
    }

    public PensView(Context context, AttributeSet attrs, int defStyleAttr, float penSize,OnPaintClickListener 	mPaintFunctionListener) {
        super(context, attrs, defStyleAttr);
        mPenSize = -1;
        this.mPaintFunctionListener= mPaintFunctionListener;
         init(context,attrs);
    }
    /**
     * Single exit point for parameter changes; every path that changes pen, shape, color or size
     * reports through here.
     */
    private void    callbackCurPenParams(){
        if (mPaintFunctionListener != null) {
            mPaintFunctionListener.onDoodleParamChange(mCurDoodlePen, mCurDoodleShape, mCurDoodleColor,mPenSize);
        }
    }
    /**
     * Asks the tools box to leave its current state and switch to painting; called before any
     * selection is applied.
     */
    private void changeToPaintState()
    {
        if (mToolsBoxView != null) {
            mToolsBoxView.clickToPaintState();
        }
    }

    /**
     * 返回画笔选项中默认索引处的子笔;不存在时返回新建的子笔,画笔选项为空时返回null
     */
    private PaintItemRes.SubPen isCheckedSubPen(PaintItemRes paintItem)
    {
        // Returns null only for a null item; a missing or null entry at the default index yields a
        // freshly created SubPen instead.
        if (paintItem == null)
        {
            return null;
        }
        PaintItemRes.SubPen curSelectedSubPen = paintItem.new SubPen();
        // With defaultSubPenIndex 0, a null or empty pen list falls to the else branch and returns
        // the new empty SubPen.
        if (paintItem.getPenList() != null && paintItem.getPenList().size() > defaultSubPenIndex &&paintItem.getPenList().get(defaultSubPenIndex)!=null)
        {
            curSelectedSubPen = paintItem.getPenList().get(defaultSubPenIndex);
        }
        else
        {
            return curSelectedSubPen;
        }

        return curSelectedSubPen;
    }

    /**
     * Linear search returning the first matching group's stored position. Returns -1 when the list
     * is null or empty or the id is absent, the same value initPagerViews stores for "never set",
     * so callers treat both alike.
     */
    private int getGroupSize(int groupId)
    {
        if(mGroupPenSize!=null&&mGroupPenSize.size()>0)
        {
            for (int i =0;i< mGroupPenSize.size();i++) {
                GroupPenSizeRes penSizeRes =  mGroupPenSize.get(i);
                if(penSizeRes.getGroupId()==groupId)
                {
                    return penSizeRes.getPenSize();
                }
            }
        }
       return  -1;
    }
    /**
     * Updates only the first matching entry. An unknown id, such as mCurGroupId while it is still
     * -1, is ignored without effect.
     */
    private void setGroupSize(int groupId,int penSize)
    {
        if(mGroupPenSize!=null&&mGroupPenSize.size()>0)
        {
            for (int i =0;i< mGroupPenSize.size();i++) {
                GroupPenSizeRes penSizeRes =  mGroupPenSize.get(i);
                if(penSizeRes.getGroupId()==groupId)
                {
                    penSizeRes.setPenSize(penSize);
                    return;
                }
            }
        }
    }

    /**
     * A null context returns early and leaves every view field null.
     */
    private void init(final Context context, AttributeSet attrs) {
        if(context==null)return;
        View view = LayoutInflater.from(context).inflate(R.layout.doodle_paints_view, this);
        mRootView = view.findViewById(R.id.brush_root);
        mToolsBoxView = view.findViewById(R.id.tools_box_view);
        // Tools-box events are forwarded to the listener; some events also update local pen state
        // first.
        mToolsBoxView.setOnToolsBoxListener(new ToolsBoxView.OnToolsBoxListener() {
            public void onUndoClick() {
                if (mPaintFunctionListener != null) {
                    mPaintFunctionListener.onUndoClick();
                }


            }

            public void onRedoClick() {
                if (mPaintFunctionListener != null) {
                    mPaintFunctionListener.onRedoClick();
                }

            }

            // Runs the local hook before notifying the listener, and likewise on expand.
            public void onChangeToCollapseState() {
                clickToCollapse();
                if (mPaintFunctionListener != null) {
                    mPaintFunctionListener.onCollapse();
                }
            }

            public void onChangeToExpandState() {
                clickToExpand();
                if (mPaintFunctionListener != null) {
                    mPaintFunctionListener.onExpand();
                }
            }

            public void onApplyClick() {
                if (mPaintFunctionListener != null) {
                    mPaintFunctionListener.onApplyClick();
                }
            }

            // Stores the raw position for the current group, so reselecting an item in that group
            // restores it. Example: min 2, unit 0.5, position 40 gives 2 + 0.5 * 40 = 22. With
            // unit 0 or less, position 40 becomes size 40.
            public void onPenSizeChanged(IndicatorSeekBar seekBar, int position) {

                        setGroupSize(mCurGroupId,position);
                        float unitSize=mCurUnitSize;
                        if(unitSize<=0)
                        {
                            mPenSize =position;
                        }
                        else {
                            mPenSize=mCurPenMinSize+mCurUnitSize*position;
                        }
                        // Reports the new size first, then asks for the size preview circle to be
                        // shown.
                        callbackCurPenParams();
                if(mPaintFunctionListener!=null)
                {
                    mPaintFunctionListener.onsetDrawPenSizeCircle(true);
                }

            }

            @Override
            public void onEraserToPaintState() {

                // Restores only while the hand-write eraser is active, so a repeated call or a
                // call after another pen was picked cannot overwrite the current choice with an
                // old snapshot.
                if (mCurDoodlePen == DoodlePen.ERASER && mCurDoodleShape == DoodleShape.HAND_WRITE) {

                    mCurDoodlePen = mPreDoodlePen;
                    mCurDoodleShape = mPreDoodleShape;
                    mCurDoodleColor = mPreDoodleColor;
                    callbackCurPenParams();

                }
            }

            @Override
            public void onPaintToEraserState() {

                // Snapshot before switching; the color is left unchanged for the eraser.
                mPreDoodlePen = mCurDoodlePen;
                mPreDoodleShape = mCurDoodleShape;
                mPreDoodleColor = mCurDoodleColor;

                mCurDoodlePen = DoodlePen.ERASER;
                mCurDoodleShape = DoodleShape.HAND_WRITE;
                callbackCurPenParams();
            }

            @Override
            public void onPenSizeChangeStart() {
                if(mPaintFunctionListener!= null) {
                    mPaintFunctionListener.onsetDrawPenSizeCircle(true);
                }
            }

            @Override
            public void onPenSizeChangeEnd() {
                if(mPaintFunctionListener!= null) {
                    mPaintFunctionListener.onsetDrawPenSizeCircle(false);
                }
            }
        });
        mTabLayout = view.findViewById(R.id.tab_layout);
        myViewPager = view.findViewById(R.id.view_pager);
        // The observer is added before getData is called, so a notification raised during getData
        // is not missed.
        DoodleDataManager.getInstance(context.getApplicationContext()).addObserver(this);
        DoodleDataManager.getInstance(context.getApplicationContext()).getData();
    }

    /**
     * Pages in group order, with null groups skipped. initTabs skips the same groups, so tab
     * position i matches page i.
     */
    protected List<View> mPagerViewList = new ArrayList<>();
    protected List<PaintGroupRes> mGroupResList = new ArrayList<>();
    /**
     * Returns false when online data is null, empty or starts with null; only local groups are
     * then kept and a toast is shown. If the local name is null or differs from the first online
     * name, local groups come first: local [L] and online [A, B] give [L, A, B]. With equal names,
     * local [A: a1] and online [A: o1, o2; B] give [A: a1, o1, o2; B].
     */
    private boolean mergeOnlineAndLocalData(List<PaintGroupRes> groupResList, List<PaintGroupRes> localData) {

        List<PaintGroupRes> onlineData =DoodleDataManager.getInstance(getContext()).getOnlineGroupData();
        if (onlineData == null || onlineData.size() <= 0 || onlineData.get(0) == null) {
            getOnlineDataError(groupResList, localData);
            return false;
        }


        // With anything but exactly one non-null local group, this returns true with only the
        // online groups in groupResList.
        if (localData == null//本地数据错误
                || localData.size() != 1 || localData.get(0) == null) {
            groupResList.clear();
            groupResList.addAll(onlineData);
            return true;
        }

        if (localData.get(0).getName() == null || !localData.get(0).getName().equals(onlineData.get(0).getName())) {
            groupResList.clear();
            groupResList.addAll(localData);
            groupResList.addAll(onlineData);
        } else {
            groupResList.clear();
            groupResList.addAll(onlineData);
            List<PaintItemRes> finalDatas = new ArrayList<>();
            finalDatas.addAll(localData.get(0).getPaintItemResList());
            finalDatas.addAll(onlineData.get(0).getPaintItemResList());
            // tempDatas holds the same group object returned by getOnlineGroupData, with no copy
            // made, so its item list is replaced in place.
            groupResList.get(0).setPaintItemResList(finalDatas);
        }
        return true;
    }
    /**
     * Replaces the target list with the local groups; localData must be non-null, as addAll of a
     * null list throws.
     */
    private void getOnlineDataError(List<PaintGroupRes> groupResList, List<PaintGroupRes> localData) {
        groupResList.clear();
        groupResList.addAll(localData);
        if (getContext() != null)
            ToastUtil.showToast(getContext(), "Network error: please check your connection and try again.");
    }
    /**
     * Sub-pen index used by isCheckedSubPen and by tab selection.
     */
    int defaultSubPenIndex=0;
    /**
     * Guards listener registration so repeated data updates do not stack duplicate pager and tab
     * listeners.
     */
    private boolean mTabListenersAdded = false;





    /**
     * Runs on the UI thread via update. isSetupFirstTab stays true unless online data merged
     * successfully, which controls whether the first page preselects its default item.
     */
    private  void upDateData(Object data){
        List<PaintGroupRes> tempDatas = new ArrayList<>();
        List<PaintGroupRes> mLocalGroupResList = DoodleDataManager.getInstance(getContext()).getLocalGroupData();

        boolean isSetupFirstTab = true;
        // Identity check against the SUCCESS constant; any other status object, or null, takes the
        // local-only path.
        if (data==DoodleDataManager.ResponseStatus.SUCCESS) {
            boolean hasOnlinedata = mergeOnlineAndLocalData(tempDatas, mLocalGroupResList);
            if (hasOnlinedata)
                isSetupFirstTab = false;
        } else {
            getOnlineDataError(tempDatas, mLocalGroupResList);
        }

        mGroupResList = tempDatas;
        //初始化组
        if(mGroupPenSize!=null)
        {
            mGroupPenSize=null;
        }
         // The size list is reset before the early returns, so even an empty result drops stored
         // positions.
         mGroupPenSize=new ArrayList<>();
        if (mTabLayout == null || myViewPager == null) return;
        if (mGroupResList == null || mGroupResList.size() <= 0) {
            return;
        }
        // The tabs are wired to the pager before the adapter exists. initTabs runs after
        // initPagerViews, so the custom tabs replace any tabs produced when the adapter is set.
        mTabLayout.setupWithViewPager(myViewPager);
        mTabLayout.setSmoothScrollingEnabled(true);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        myViewPager.setCurrentItem(0);
        if (!mTabListenersAdded) {
            TabLayout.TabLayoutOnPageChangeListener myPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
            myViewPager.addOnPageChangeListener(myPageChangeListener);
            TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(myViewPager);
            mTabLayout.addOnTabSelectedListener(tabSelectedListener);
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    onTabSelectedAction(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    onTabUnselectedAction(tab);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            mTabListenersAdded = true;
        }
        initPagerViews(isSetupFirstTab);
        initTabs();
    }
    private void initTabs() {
        mTabLayout.removeAllTabs();
        if (mGroupResList == null || mGroupResList.size() <= 0) return;
        for (int i = 0; i < mGroupResList.size(); i++) {
            PaintGroupRes group = mGroupResList.get(i);
            if (group == null) continue;
            initEveryTab(group);
        }

    }
    /**
     * Builds one page and one GroupPenSizeRes at -1 per non-null group, then installs a new
     * adapter. It needs mGroupPenSize to be non-null, which upDateData ensures.
     */
    private void   initPagerViews(boolean isSetupFirstTab){
        mPagerViewList.clear();
        mTabLayout.removeAllTabs();
        if (mGroupResList == null || mGroupResList.size() <= 0) return;
        for (int i = 0; i < mGroupResList.size(); i++) {
            PaintGroupRes group = mGroupResList.get(i);
            if (group == null) continue;
            initPagerViewOf(i, group, isSetupFirstTab);
            GroupPenSizeRes groupPenSizeRes=new GroupPenSizeRes();
            groupPenSizeRes.setPenSize(-1);
            groupPenSizeRes.setGroupId(group.getId());
            mGroupPenSize.add(groupPenSizeRes);
        }
        if (myViewPager != null) {
            tabLayoutPagerAdapter = new TabLayoutPagerAdapter(mPagerViewList);
            myViewPager.setAdapter(tabLayoutPagerAdapter);
        }

    }
    /**
     * Only page 0, and only when isSetupFirstTab is true, is asked to preselect its default item.
     * WITH_COLOR groups get the color variant; every other UI type gets the colorless variant of
     * the same view class.
     */
    public void initPagerViewOf(int index, PaintGroupRes group, boolean isSetupFirstTab)
        {
            if (group == null) return;
            boolean needSelectedDefaultItemRes = false;
            if (index == 0 && isSetupFirstTab)
                needSelectedDefaultItemRes = true;
            if (PaintGroupRes.GroupUIType.WITH_COLOR == group.getUi_type()) {
                PaintWithColorsView rv = initViewWithColors(index, group, needSelectedDefaultItemRes);
                mPagerViewList.add(rv);
            } else {
                PaintWithColorsView tilingGcView = initViewWithutColors(index, group, needSelectedDefaultItemRes);
                mPagerViewList.add(tilingGcView);
            }
        }

    /**
     * Color picks replace only the color and keep the pen and shape; the old color is saved in the
     * snapshot first.
     */
    private PaintWithColorsView initViewWithColors(int index, PaintGroupRes group, boolean setupSelectedItem) {
        PaintWithColorsView rv = new PaintWithColorsView(getContext(),
                group.getPaintItemResList(),
                true,
                setupSelectedItem,
                new PaintWithColorsView.OnPaintChangedListener() {
                    @Override
                    public void onColorChanged(DoodleColor newColor) {
                        if (newColor == null) return;
                        changeToPaintState();
                        mPreDoodleColor = mCurDoodleColor;
                        mCurDoodleColor = newColor;
                        callbackCurPenParams();
                    }

                    @Override
                    public void onPaintItemChanged(PaintItemRes newItem, int penListIndexSelected) {
                        onPaintItemChange(newItem, penListIndexSelected);

                    }
                });
        // Page 0 also gets setSetlectDefault whatever setupSelectedItem is.
        if (index == 0)
            rv.setSetlectDefault();
        return rv;
    }

    /**
     * On colorless pages a color event only switches the tools box to painting; the current color
     * is left unchanged.
     */
    private PaintWithColorsView initViewWithutColors(int index, PaintGroupRes group, boolean setupSelectedItem) {
        PaintWithColorsView tilingGcView = new PaintWithColorsView(getContext(), group.getPaintItemResList(),
                false,
                setupSelectedItem,
                new PaintWithColorsView.OnPaintChangedListener() {
                    @Override
                    public void onColorChanged(DoodleColor newColor) {
                        if (newColor == null) return;
                        changeToPaintState();
                    }

                    @Override
                    public void onPaintItemChanged(PaintItemRes newItem, int penListIndexSelected) {
                        onPaintItemChange(newItem, penListIndexSelected);
                    }
                });
        if (index == 0)
            tilingGcView.setSetlectDefault();
        return tilingGcView;
    }

    /**
     * Central handler for item and tab selection. It snapshots the current state, takes the chosen
     * sub-pen's pen, shape, color and size range, derives the size, then dispatches on color type
     * and pen to report it.
     */
    private void onPaintItemChange(PaintItemRes newItem, int penListIndexSelected) {
               if (newItem == null) return;
                changeToPaintState();

                mPreDoodlePen = mCurDoodlePen;
                mPreDoodleShape = mCurDoodleShape;
                mPreDoodleColor = mCurDoodleColor;

                mCurPenMinSize=mCurPenMinSize;
                mCurPenDefaultSize=mCurPenDefaultSize;
                mCurPenMaxSize=mCurPenMaxSize;

                // Starts from the default sub-pen and overrides it with a valid requested index.
                // For a 3-entry list, index 5 falls back to index 0.
                PaintItemRes.SubPen selectedSubPen = isCheckedSubPen(newItem);
                if (newItem.getPenList() != null && penListIndexSelected >= 0 && penListIndexSelected < newItem.getPenList().size()
                        && newItem.getPenList().get(penListIndexSelected) != null) {
                    selectedSubPen = newItem.getPenList().get(penListIndexSelected);
                }
                if (selectedSubPen == null)   return;

                mCurDoodlePen = selectedSubPen.getPen();
                mCurDoodleShape = selectedSubPen.getShape();
                mCurDoodleColor = selectedSubPen.getCurColor();

                mCurPenMinSize=selectedSubPen.getMinSize();
                mCurPenMaxSize=selectedSubPen.getMaxSize();
                mCurPenDefaultSize=selectedSubPen.getDefaultSize();
                mCurGroupId=newItem.getGroup_id();
                // Example: min 4, max 104, default 20 gives unit 1.0. With no stored position, the
                // slider goes to (20 - 4) / 1 = 16 and the size is 4 + 16 * 1 = 20. With default 0
                // the unit is 0, and with no stored position the slider and mPenSize keep their
                // previous values.
                if(mCurPenDefaultSize!=0)
                {
                    mCurUnitSize=(float) (mCurPenMaxSize-mCurPenMinSize)/100;
                }
                else {
                    mCurUnitSize=0;
                }
                // A stored group position wins over the item default. It is interpreted with the
                // new item's min and unit, so the same position can give a different size.
                int penSize=getGroupSize(newItem.getGroup_id());
                if(penSize<0)
                {
                    if(mCurUnitSize>0) {
                        float defaultSize = (float) (mCurPenDefaultSize - mCurPenMinSize) / mCurUnitSize;
                        mToolsBoxView.setSelectedResDefaultSize(defaultSize);
                        mPenSize=mCurPenMinSize+defaultSize*mCurUnitSize;
                    }
                }
                else {
                    mToolsBoxView.setSelectedResDefaultSize(penSize);
                    mPenSize = mCurUnitSize <= 0 ? penSize : mCurPenMinSize+penSize*mCurUnitSize;

                }

                // If no branch matches, nothing is reported, even though the current fields have
                // already changed.
                if (mCurDoodleColor.getType() == DoodleColor.Type.COLOR && mCurDoodlePen == DoodlePen.BRUSH) {
                    onBaseShapePenSlected();
                } else if (mCurDoodleColor.getType() == DoodleColor.Type.BITMAP && mCurDoodlePen == DoodlePen.BRUSH && mCurDoodleShape == DoodleShape.HAND_WRITE) {
                    onTilingPenSlected(selectedSubPen);
                } else if (mCurDoodleColor.getType() == DoodleColor.Type.BITMAPS && mCurDoodlePen == DoodlePen.LITTLE_PATTERN) {
                    onPatternPenSlected(selectedSubPen);
                }

    }

    /**
     * 基本笔画变化处理逻辑
     */
    private void onBaseShapePenSlected() {
        callbackCurPenParams();

    }
    /**
     * 平铺笔画变化处理逻辑
     */
    private void onTilingPenSlected(PaintItemRes.SubPen selectedPen) {
        // Loads the tile bitmap from assets or from the cache folder; an unusable cached thumbnail
        // file is deleted. On failure the snapshot is restored without reporting, so the listener
        // keeps the previous pen.
        if (selectedPen == null) {
            return;
        }
        Bitmap slectedImageBitmap = null;
        if (selectedPen.getResType() == WBRes.LocationType.ASSERT) {
            slectedImageBitmap = BitmapUtil1.getBitmapFromAssets(getContext(), selectedPen.getBitmapPath(), 2);
            if (slectedImageBitmap != null) {
                slectedImageBitmap.isRecycled();
            }
        } else if (selectedPen.getResType() == WBRes.LocationType.CACHE) {
            slectedImageBitmap = BitmapUtil1.getBitmapFromCache(getContext(),
                    selectedPen.getBitmapPath() + File.separator + "thumbs-01.png", 1);
            if (slectedImageBitmap == null || slectedImageBitmap.isRecycled()) {
                new File(selectedPen.getBitmapPath() + File.separator + "thumbs-01.png").delete();
            }
        }
        if (slectedImageBitmap != null && !slectedImageBitmap.isRecycled()) {
            mCurDoodleColor.setColor(slectedImageBitmap);
            callbackCurPenParams();
        } else {
            mCurDoodlePen = mPreDoodlePen;
            mCurDoodleShape = mPreDoodleShape;
            mCurDoodleColor = mPreDoodleColor;
        }
    }

    /**
     * 图案笔画变化处理逻辑
     */
    private void onPatternPenSlected(PaintItemRes.SubPen selectedPen) {
        if (selectedPen == null) {
            return;
        }
        // Loads getZip_item_num bitmaps into the current color and reports without checking the
        // result.
        Bitmap[] bitmaps = mCurDoodleColor.loadBitmaps(getContext(), selectedPen.getBitmapsPath(), selectedPen.getZip_item_num(), selectedPen.getResType());
        mCurDoodleColor.setColor(bitmaps);
        callbackCurPenParams();
    }


    /**
     * Forwards undo availability to the tools box; refreshRedoState does the same for redo.
     */
    public void refreshUndoState(boolean state) {
        if (mToolsBoxView != null) {
            mToolsBoxView.refreshUndoImage(state);
        }
    }

    public void refreshRedoState(boolean state) {
        if (mToolsBoxView != null) {
            mToolsBoxView.refreshRedoImage(state);
        }
    }

    /**
     * Empty hooks called before the listener on collapse and expand; they are public, so a
     * subclass can override them.
     */
    public void clickToCollapse() {

    }

    public void clickToExpand() {

    }
    /**
     * Callbacks from the tools box and pages; onDoodleParamChange receives mPenSize as computed
     * above.
     */
    public interface OnPaintClickListener {

        public void onCollapse();

        public void onExpand();

        public void onUndoClick();

        public void onRedoClick();

        public void onApplyClick();

        public void onDoodleParamChange(DoodlePen pen, DoodleShape shape, DoodleColor color,float size);
        public void onsetDrawPenSizeCircle(boolean visible);

    }
    /**
     * Notifications may arrive on any thread, so the rebuild is posted to the tab layout's message
     * queue to run on the UI thread.
     */
    @Override
    public void update(Observable observable, final Object o) {
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                upDateData(o);
            }
        });
    }
    /**
     * Inflates a custom title view; addTab selects the tab only when it is the first one added.
     */
    public void initEveryTab(PaintGroupRes groupRes) {
        TabLayout.Tab mTab = mTabLayout.newTab();
        View mTabView = LayoutInflater.from(mTabLayout.getContext()).inflate(R.layout.doodle_tab_item_title, null);
        TextView title = mTabView.findViewById(R.id.tab_title_name);
        if(getContext()==null) return;
        title.setText(groupRes.getName());
        mTab.setCustomView(mTabView);
        mTabLayout.addTab(mTab, mTabLayout.getTabCount() == 0);
    }

    /**
     * Styles the tab as selected, then applies the current item of the matching page with the
     * default sub-pen, so switching tabs switches the pen.
     */
    public  void onTabSelectedAction(TabLayout.Tab tab){
        if(getContext()==null)return;
        if (tab == null) return;
        View v = tab.getCustomView();
        if (v == null) return;
        TextView textView = v.findViewById(R.id.tab_title_name);
        textView.setTextColor(getContext().getColor(R.color.doodle_tab_title_selected_color));
        textView.setTypeface(null, Typeface.BOLD);
        v.findViewById(R.id.tab_title_underline).setVisibility(VISIBLE);

        int index = tab.getPosition();
        if (mPagerViewList != null && mPagerViewList.size() > index) {
            View selectedView = mPagerViewList.get(index);
            if (selectedView instanceof PaintWithColorsView) {
                PaintItemRes selectedPaint = ((PaintWithColorsView) selectedView).getCurSelectedPaintItem();
                onPaintItemChange(selectedPaint, defaultSubPenIndex);
            }
        }
    }
    /**
     * Restores the unselected title style and hides the underline.
     */
    public  void onTabUnselectedAction(TabLayout.Tab tab){
        if(getContext()==null)return;
        TextView textView = tab.getCustomView().findViewById(R.id.tab_title_name);
        textView.setTextColor(getContext().getColor(R.color.doodle_tab_title_unselected_color));
        textView.setTypeface(null, Typeface.NORMAL);
        tab.getCustomView().findViewById(R.id.tab_title_underline).setVisibility(INVISIBLE);

    }


    /**
     * Unregisters from DoodleDataManager; without this call the manager keeps this view and keeps
     * sending updates.
     */
    public  void dispose() {
        DoodleDataManager.getInstance(getContext()).deleteObserver(this);
    }
}
