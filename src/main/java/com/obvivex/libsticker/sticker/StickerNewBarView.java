package com.obvivex.libsticker.sticker;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.stylephotocollage.widget.material.LibMaterialsActivity;
import com.miribex.stylephotocollage.widget.sticker_online.ViewStickerBarView;

import java.util.Collections;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The sticker chooser the editors lay over their whole screen: the sticker bar (built-in and
 * downloaded groups) at the bottom; a tapped sticker is handed over as the chosen list, a tap
 * above the bar or its close button closes it, and "More" opens the sticker store.
 */
public class StickerNewBarView extends FrameLayout {

    public interface OnStickerNewChooseListener {
        void onClose();

        void onStickersChosen(List<WBRes> stickerList);
    }

    private OnStickerNewChooseListener listener;

    public StickerNewBarView(final Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
        ViewStickerBarView bar = new ViewStickerBarView(context);
        bar.setClickable(true);
        bar.setOnStickerItemClickListener(new ViewStickerBarView.OnStickerItemClickListener() {
            @Override
            public void onClose() {
                if (listener != null) listener.onClose();
            }

            @Override
            public void onMoreClick() {
                Intent intent = new Intent(context, LibMaterialsActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("index", 0);
                context.startActivity(intent);
            }

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadEnd() {
            }

            @Override
            public void onStickerItemClick(WBRes res, int index, String groupName) {
                if (listener != null) listener.onStickersChosen(Collections.singletonList(res));
            }
        });
        int height = (int) (260 * getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void setOnStickerNewChooseListener(OnStickerNewChooseListener listener) {
        this.listener = listener;
    }
}
