/*
 * Shows a CutRes preview, with its image URL and raw image loaded by Glide, above a tabbed
 * ViewPager of photo folders. Folder paths come from a MediaStore query in loadFolderPaths, with a
 * synthetic "all" entry put first. MediaPagerAdapter turns each path into a single-select
 * MediaFolderFragment and names its tab after the last path segment, recording built pages in the
 * fragments list and the visible one in currentFragment. The "effect_res" extra is a precondition,
 * since onCreate dereferences the CutRes at once.
 */
package com.miribex.instaboxsnap.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instaboxsnap.cutout.CutRes;
import com.miribex.instaboxsnap.ui.mediapicker.MediaItem;
import com.miribex.instaboxsnap.ui.mediapicker.MediaOptions;
import com.miribex.instaboxsnap.ui.mediapicker.MediaSelectedListener;
import com.miribex.styleinstaboxsnap.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DetailLoadActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, MediaSelectedListener
{
    private ViewPager viewPager;
    MediaPagerAdapter pagerAdapter;
    private ArrayList<String> folderPaths;
    PagerSlidingTabStrip tabStrip;
    ImageView rawImageView;
    ImageView imageUrlView;

    CutRes cutRes;

    /**
     * Indexed like folderPaths; each slot holds the fragment getItem last built for that page, or
     * null until then.
     */
    private ArrayList<MediaFolderFragment> fragments = new ArrayList<MediaFolderFragment>();

    /**
     * Collects distinct parent folders of images larger than 100000 bytes, ordered by the newest
     * image in each folder because rows come back by DATE_ADDED descending. Example: rows
     * /sdcard/DCIM/Camera/b.jpg then /sdcard/Pictures/a.jpg give [/sdcard/DCIM/Camera,
     * /sdcard/Pictures]. Any query failure is printed, and the folders gathered so far are
     * returned.
     */
    private ArrayList<String> loadFolderPaths()
    {
        ArrayList<String> videoLists = new ArrayList<String>();// 资料夹列表
        Cursor cursor;
        try
        {
            cursor = getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID,MediaStore.MediaColumns.DATA,MediaStore.MediaColumns.DATE_ADDED}, MediaStore.Images.Media.SIZE+">?",new String[]{""+100000},MediaStore.MediaColumns.DATE_ADDED + " desc");

            if(cursor != null){
                while (cursor.moveToNext()) {
                    // Column 1 is DATA, the file path, per the projection order.
                    String pathOfFile = cursor.getString(1);
                    if(pathOfFile == null){
                        continue;
                    }
                    // Skips paths whose last slash is missing or at index 0, such as /a.jpg, which
                    // leave no usable parent folder.
                    if(pathOfFile.lastIndexOf("/")<1){
                        continue;
                    }
                    String videoFolder = pathOfFile.substring(0, pathOfFile.lastIndexOf("/"));
                    // The contains check keeps only the first sighting of a folder, so list order
                    // follows first appearance.
                    if(!videoLists.contains(videoFolder))
                        videoLists.add(videoFolder);
                }
                cursor.close();
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        for(String item : videoLists){
            if(item.contains("DCIM")){
                videoLists.indexOf(item);
                break;
            }
        }
        return videoLists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_layout_detail_load);

        if(getIntent()!=null){
            cutRes = (CutRes)getIntent().getSerializableExtra("effect_res");
        }
        rawImageView = (ImageView) findViewById(R.id.raw_img);
        imageUrlView = (ImageView) findViewById(com.miribex.libsquare.R.id.img);

        Glide.with(this).load(cutRes.getImgUrl()).into(imageUrlView);
        Glide.with(this).load(cutRes.getRawimg()).into(rawImageView);

        tabStrip = (PagerSlidingTabStrip) findViewById(org.obvivex.syssnap.R.id.indicator);
        viewPager = (ViewPager) findViewById(org.obvivex.syssnap.R.id.pager);

        folderPaths = loadFolderPaths();
        {
            // Index 0 becomes the "all" page, so every real folder shifts one tab to the right.
            folderPaths.add(0,"all");
        }
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackStackChanged() {

    }

    class MediaPagerAdapter extends FragmentPagerAdapter {

        MediaFolderFragment currentFragment;
        public MediaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
            // each page gets single-select options with the camera and all-media flags set and an
            // empty item list, plus its folder path and the fixed arguments 1 and null.
            MediaFolderFragment fragment = null;

            MediaOptions options = new MediaOptions.MediaOptionsBuilder()
                    .setSingleSelect(true)
                    .setLimitless(false)
                    .enableAllMedia()
                    .setMediaItems(new ArrayList<MediaItem>())
                    .build();

            fragment = MediaFolderFragment.newInstance(options,folderPaths.get(position),1,null);
            // set(position) needs that index to exist already; getCount pads the list with nulls before
            // pages are built.
            fragments.set(position,fragment);

            return fragment;
        }

        @Override
        public int getCount() {
            for(int i=0;i<folderPaths.size();i++){
                fragments.add(null);
            }
            return folderPaths.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the last path segment: /sdcard/DCIM/Camera gives Camera, and "all"
            // has no slash, so lastIndexOf returns -1 and the whole string is kept.
            String string = folderPaths.get(position);
            return string.substring(string.lastIndexOf("/") + 1, string.length());
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the page ViewPager is showing; the cast holds because getItem only returns
            // MediaFolderFragment.
            currentFragment = (MediaFolderFragment)object;
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public void onMediaSelected(List<MediaItem> mediaItems) {
        // Only the first item is read; an empty list makes get(0) throw IndexOutOfBoundsException.
        MediaItem mediaItem = mediaItems.get(0);

        if (mediaItem != null) {
            mediaItem.getUriOrigin();
        }
    }
}
