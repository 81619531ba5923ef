/*
 * Shows a horizontal strip of background colours and reports taps to a listener. The constructor
 * inflates the layout, wires the back button and fills the strip at once by copying each resource
 * from a ColorManager into a ResListAdapter. An item tap looks up the same position in that
 * manager and passes the resource on, so the strip order and the manager order must match. One
 * listener, set after construction, receives both the back and the colour-selected callbacks.
 */
package com.miribex.stylephotocollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.manager.resource.background.mg.ColorManager;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewTemplateColorBg extends FrameLayout implements AdapterView.OnItemClickListener {

    private ColorManager colorManager;

    ResListAdapter adapter;
    private WBHorizontalListView listView;
    private View backButton;

    public ViewTemplateColorBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated layout to this view lets the findViewById calls below find the
        // list and back button inside it.
        inflater.inflate(R.layout.view_template_colorbg, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.colorbgList);
        backButton = findViewById(R.id.ly_back);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back tap calls the listener without a null check, so the setter must run
                // before the user can reach this button.
                listener.onBack();
            }
        });
        loadColors();
    }

    private void loadColors() {
        if (colorManager == null)
            colorManager = new ColorManager();

        int count = colorManager.getCount();
        WBRes[] datas = new WBRes[count];
        for (int i = 0; i < count; i++) {
            datas[i] = colorManager.getRes(i);
        }

        // A previous adapter is disposed before it is replaced; on the first load it is null and
        // this is skipped.
        if (adapter != null)
            adapter.dispose();
        adapter = null;
        listView.setVisibility(View.VISIBLE);
        adapter = new ResListAdapter(getContext(), datas);
        adapter.setImageSize(40, 40);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        WBRes res = null;

        // The strip was filled from the same manager indices, so tapping position 3 yields
        // colorManager.getRes(3); with no manager the listener gets null.
        if (colorManager != null) {
            res = colorManager.getRes(pos);
        }
        if (listener != null)
            listener.onColorSelected(res);
    }

    public interface ColorBgListener {
        void onBack();

        void onColorSelected(WBRes res);
    }

    private ColorBgListener listener;

    public void setOnSizeColorBgSeletorListener(ColorBgListener listener) {
        this.listener = listener;
    }
}
