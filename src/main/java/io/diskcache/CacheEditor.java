package io.diskcache;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.textbg.BasicColorAdapter;
import app.textbg.TextColorAdapter;

import cn.thinkingdata.android.utils.e_2;
import cn.thinkingdata.android.utils.n_2;

import colorpicker.ColorChangeListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.instatextview.edit.TextFixedView3;
import org.obvivex.instatextview.online.OnlineBasicColorView;
import org.obvivex.instatextview.textview.BasicColorView;
import org.obvivex.instatextview.textview.BasicColorView3;
import org.obvivex.syslayerselector.color.ColorPalette;

/**
 * Serves several roles, chosen by constructor. Type 0 edits a DiskLruCache entry, type 1 formats a
 * date in a time zone, and other types handle color changes. entry, payload and hasErrors mean
 * different things in each role.
 */
public final class CacheEditor implements e_2, ColorChangeListener {
    public final int $clickType;
    public final Object entry;
    public final Object payload;
    public boolean hasErrors;

    public CacheEditor(DiskLruCache diskLruCache, CacheEntry cacheEntry) {
        this.$clickType = 0;
        this.entry = diskLruCache;
        this.payload = cacheEntry;
    }

    /**
     * For type 1, hasErrors starts true and gates a(). A null date means the current time.
     */
    public CacheEditor(Date date, TimeZone timeZone) {
        this.$clickType = 1;
        this.hasErrors = true;
        this.entry = date == null ? new Date() : date;
        this.payload = timeZone;
    }

    @Override // cn.thinkingdata.android.utils.e_2
    public Double a() {
        TimeZone timeZone = (TimeZone) this.payload;
        if (this.hasErrors && timeZone != null) {
            // Gives the offset in hours at that instant, DST included. For example, 19800000 ms
            // gives 5.5.
            return Double.valueOf(timeZone.getOffset(((Date) this.entry).getTime()) / 3600000.0d);
        }
        return null;
    }

    @Override // cn.thinkingdata.android.utils.e_2
    public String b() {
        Date date = (Date) this.entry;
        TimeZone timeZone = (TimeZone) this.payload;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            if (timeZone != null) {
                simpleDateFormat.setTimeZone(timeZone);
            }
            String format = simpleDateFormat.format(date);
            // Falls back to n_2.j when the formatted text does not have the expected shape.
            if (!Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}").matcher(format).find()) {
                return n_2.j(date, timeZone);
            }
            return format;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void abort() throws IOException {
        DiskLruCache.completeEdit((DiskLruCache) this.entry, this, false);
    }

    /**
     * An edit that hit a write error is aborted and its key is removed from the cache. Otherwise
     * it is completed as a success.
     */
    public void commitOrAbort() throws IOException {
        if (this.hasErrors) {
            DiskLruCache.completeEdit((DiskLruCache) this.entry, this, false);
            ((DiskLruCache) this.entry).remove(((CacheEntry) this.payload).key);
        } else {
            DiskLruCache.completeEdit((DiskLruCache) this.entry, this, true);
        }
    }

    /**
     * Returns the clean value, or null if the entry is not yet readable. Only the entry's current
     * editor may call this; anyone else gets IllegalStateException.
     */
    public String readString() throws IOException {
        FileInputStream inputStream;
        // The file is opened under the cache lock but read outside it, so a long read does not
        // hold the lock.
        synchronized (((DiskLruCache) this.entry)) {
            if (((CacheEntry) this.payload).currentEditor == this) {
                if (!((CacheEntry) this.payload).readable) {
                    inputStream = null;
                } else {
                    inputStream = new FileInputStream(((CacheEntry) this.payload).getCleanFile(0));
                }
            } else {
                throw new IllegalStateException();
            }
        }
        if (inputStream != null) {
            // Reads in 1024-char chunks. An empty file gives an empty string, not null.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, DiskLruCache.CHARSET);
            try {
                StringWriter stringWriter = new StringWriter();
                char[] cArr = new char[1024];
                while (true) {
                    int read = inputStreamReader.read(cArr);
                    if (read == -1) {
                        return stringWriter.toString();
                    }
                    stringWriter.write(cArr, 0, read);
                }
            } finally {
                inputStreamReader.close();
            }
        } else {
            return null;
        }
    }

    /**
     * Writes go to the dirty (.tmp) file, never the clean one. Throws IllegalStateException if
     * this editor no longer owns the entry.
     */
    public CacheOutputStream newOutputStream() throws FileNotFoundException {
        CacheOutputStream cacheOutputStream;
        synchronized (((DiskLruCache) this.entry)) {
            if (((CacheEntry) this.payload).currentEditor == this) {
                cacheOutputStream = new CacheOutputStream(this, new FileOutputStream(((CacheEntry) this.payload).getDirtyFile(0)));
            } else {
                throw new IllegalStateException();
            }
        }
        return cacheOutputStream;
    }

    /**
     * Write failures inside the stream set hasErrors rather than throwing. Failures while opening
     * the stream are rethrown.
     */
    public void writeString(String str) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStreamWriter = new OutputStreamWriter(newOutputStream(), DiskLruCache.CHARSET);
            outputStreamWriter.write(str);
        } catch (Throwable th) {
            // Close quietly, then pass the original failure on unchanged.
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
            throw rethrow(th);
        }
        try {
            // Non-runtime close failures are ignored, because the stream has already recorded them
            // in hasErrors.
            outputStreamWriter.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    @Override // colorpicker.ColorChangeListener
    public void onColorChanged(int i) {
        switch (this.$clickType) {
            case 2:
                TextFixedView textFixedView = (TextFixedView) this.payload;
                int colorIndex = 0;
                // A color that is not in the palette changes nothing.
                while (this.hasErrors && colorIndex < ColorPalette.colorCount) {
                    if (i != ColorPalette.getColor(colorIndex)) {
                        colorIndex++;
                        continue;
                    }
                    textFixedView.setTextColor(i);
                    textFixedView.getTextDrawer().textColorIndex = colorIndex;
                    TextColorAdapter textColorAdapter = ((OnlineBasicColorView) this.entry).itemClickListener;
                    // The adapter is refreshed only when a selection was actually cleared.
                    if (textColorAdapter != null && textColorAdapter.selectedIndex != -1) {
                        textColorAdapter.selectedIndex = -1;
                        textColorAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                if (!this.hasErrors) {
                    this.hasErrors = true;
                }
                return;
            case 3:
                TextFixedView textFixedView2 = (TextFixedView) this.payload;
                int colorIndex2 = 0;
                while (this.hasErrors && colorIndex2 < ColorPalette.colorCount) {
                    // A null view fails the match at every index, so the loop just runs to the
                    // end.
                    if (i != ColorPalette.getColor(colorIndex2) || textFixedView2 == null) {
                        colorIndex2++;
                        continue;
                    }
                    textFixedView2.setTextColor(i);
                    textFixedView2.getTextDrawer().textColorIndex = colorIndex2;
                    TextColorAdapter textColorAdapter2 = ((BasicColorView) this.entry).itemClickListener;
                    if (textColorAdapter2 != null && textColorAdapter2.selectedIndex != -1) {
                        textColorAdapter2.selectedIndex = -1;
                        textColorAdapter2.notifyDataSetChanged();
                    }
                    break;
                }
                if (!this.hasErrors) {
                    this.hasErrors = true;
                }
                return;
            default:
                TextFixedView3 textFixedView3 = (TextFixedView3) this.payload;
                int colorIndex3 = 0;
                while (this.hasErrors && colorIndex3 < ColorPalette.colorCount) {
                    // This variant also needs a text drawer before it applies the color.
                    if (i != ColorPalette.getColor(colorIndex3) || textFixedView3 == null || textFixedView3.getTextDrawer() == null) {
                        colorIndex3++;
                        continue;
                    }
                    textFixedView3.setTextColor(i);
                    textFixedView3.getTextDrawer().textColorIndex = colorIndex3;
                    BasicColorAdapter basicColorAdapter = ((BasicColorView3) this.entry).itemClickListener;
                    if (basicColorAdapter != null && basicColorAdapter.selectedIndex != -1) {
                        basicColorAdapter.selectedIndex = -1;
                        basicColorAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                if (!this.hasErrors) {
                    this.hasErrors = true;
                }
                return;
        }
    }

    /**
     * Starts with hasErrors false, so the first color change is not applied.
     */
    public CacheEditor(FrameLayout frameLayout, AppCompatEditText appCompatEditText, int type) {
        this.$clickType = type;
        this.entry = frameLayout;
        this.payload = appCompatEditText;
        this.hasErrors = false;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
