/*
 * Serves a list of emoji as a grid of 40 dp icons. As the grid's item click listener, it inserts
 * the tapped emoji's "[name]" code into editText at the cursor. When the emoji has an icon, an
 * ImageSpan of that icon sized to the text covers the code, so the text stores the code but shows
 * the picture. The caller fills items, and stickerManager is not read here.
 */
package emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.miribex.instaboxsnap.sticker.BestStickerManager;
import com.miribex.instaboxsnap.sticker.BestStickerRes;

import java.util.ArrayList;

/** The emoji grid of the snap text bar: a tap puts the emoji into the text at the cursor. */
public class EmojiGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public Context context;
    public EditText editText;
    public BestStickerManager stickerManager;
    public ArrayList<BestStickerRes> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is already an ImageView; anything else is replaced.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 40 dp in pixels; for example, density 2 gives 80 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new GridView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(items.get(position).getIconBitmap());
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editText == null) {
            return;
        }
        BestStickerRes res = items.get(position);
        Bitmap icon = res.getIconBitmap();
        String code = "[" + res.getName() + "]";
        SpannableString emoji = new SpannableString(code);
        if (icon != null) {
            // getTextSize is in pixels, so the square icon roughly matches the text height.
            int size = (int) editText.getTextSize();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed next to the emoji from joining its image
            // span.
            emoji.setSpan(new ImageSpan(context, Bitmap.createScaledBitmap(icon, size, size, true)), 0, code.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable text = editText.getText();
        // getSelectionStart is -1 when there is no cursor, and the clamp then inserts at the
        // start.
        int at = Math.max(0, editText.getSelectionStart());
        // The code is inserted at the start of any selection, and the selected text stays in
        // place.
        text.insert(at, emoji);
    }
}
