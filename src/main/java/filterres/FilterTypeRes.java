package filterres;

import android.graphics.Bitmap;

import bitmapfilter.BitmapFilterUtils;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.AsyncGPUFilter23;
import org.obvivex.instafilter.filter.gpu.GPUFilterFactory;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.sysresource.resource.MaterialUrlPicker;
import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A filter bar entry: a filter type with its name and icon. A FILTERED icon is the source
 * bitmap (or the icon asset) run through the entry's filter.
 */
public class FilterTypeRes extends WBImageRes {
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap src;

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /** The picture a FILTERED icon is made from. */
    public void setSRC(Bitmap src) {
        this.src = src;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getIconType() != LocationType.FILTERED) {
            return super.getIconBitmap();
        }
        Bitmap source = src != null ? src : decodeAsset(getResources(), getIconFileName());
        if (source == null) {
            return null;
        }
        return BitmapFilterUtils.filterBitmapByType(context, source, filterType);
    }

    /** A FILTERED icon is filtered on a worker thread and handed over on the main thread. */
    @Override
    public void getAsyncIconBitmap(final MaterialUrlPicker listener) {
        if (getIconType() != LocationType.FILTERED) {
            super.getAsyncIconBitmap(listener);
            return;
        }
        Bitmap source = src != null ? src : decodeAsset(getResources(), getIconFileName());
        GPUImageFilter filter = source == null ? null : GPUFilterFactory.createFilterForType(context, filterType);
        if (filter == null) {
            if (listener != null) {
                listener.postIcon(source);
            }
            return;
        }
        AsyncGPUFilter23.executeAsyncFilter(source, filter, new OnPostFilteredListener() {
            @Override
            public void postFiltered(Bitmap bitmap) {
                if (listener != null) {
                    listener.postIcon(bitmap);
                }
            }
        });
    }
}
