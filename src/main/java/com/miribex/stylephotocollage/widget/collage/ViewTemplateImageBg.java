/*
 * Shows background images from a ResProvider in a horizontal strip, with a back button, and
 * reports choices to a listener. The constructor only inflates the layout and wires the back
 * button. The strip is filled when setBgImageManager supplies a provider, and each call rebuilds
 * the adapter from it. A tap highlights the item, then looks up the same position in the provider
 * and passes that resource to the listener.
 */
package com.miribex.stylephotocollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBRes;
import resource.ResProvider;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewTemplateImageBg extends FrameLayout implements AdapterView.OnItemClickListener {

    private ResProvider imageManager;

    ResListAdapter adapter;
    private WBHorizontalListView listView;
    private View backButton;

    public ViewTemplateImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_imgbg, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.imgbgList);
        backButton = findViewById(R.id.ly_back);
        // The back tap calls the listener with no null check, so a listener must be set before the
        // button can be used.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
    }

    private void loadImages() {
        int count = imageManager.getCount();
        WBRes[] datas = new WBRes[count];
        for (int i = 0; i < count; i++) {
            datas[i] = imageManager.getRes(i);
        }

        if (adapter != null)
            adapter.dispose();
        adapter = null;
        // The list is made visible on every load, even if the layout starts it hidden.
        listView.setVisibility(View.VISIBLE);
        adapter = new ResListAdapter(getContext(), datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        // Taps arrive only after loadImages has attached the adapter, so it is non-null here.
        adapter.setSelectPosition(pos);

        WBRes res = null;
        if (imageManager != null) {
            res = imageManager.getRes(pos);
        }

        if (listener != null)
            listener.onImageSelected(res);
    }

    public interface ImageBgListener {
        void onBack();

        void onImageSelected(WBRes res);
    }

    private ImageBgListener listener;

    public void setOnTemplateImageBgSeletorListener(ImageBgListener listener) {
        this.listener = listener;
    }

    public void setBgImageManager(ResProvider manager) {
        // The provider must be non-null, because loadImages calls getCount on it directly.
        imageManager = manager;
        loadImages();
    }
}
