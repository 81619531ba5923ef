/*
 * Builds a fixed, ordered list of fifteen GPU filter entries, each with a display name, an asset
 * icon path and a filter type. It serves them by index through the ResProvider count and get pair.
 * The constructor fills the list once, and index 0 holds the NOFILTER entry. A shallow copy of the
 * list is kept separately after filling.
 */
package app.filter.bar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import filterres.FilterTypeRes;
import resource.ResProvider;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

public final class FilterResourceList implements ResProvider {
    public final Context context;
    /**
     * Backing list read by getCount and getRes; an item's position here is the index that callers
     * use.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Copy taken at the end of construction; later adds or removes on items do not reach it,
     * although both lists share the same entry objects.
     */
    public List snapshot = new ArrayList();

    public FilterResourceList(Context context) {
        this.context = context;
        this.items.clear();
        // Display name and icon file can differ, for example "Grace" uses Suri.png and "Joan" uses
        // Miho.png, so the icon is chosen by the path and not by the name.
        this.items.add(createFilter("Original", "filter/icon/Original.png", GPUFilterType.NOFILTER));
        this.items.add(createFilter("Grace", "filter/icon/Suri.png", GPUFilterType.SURI));
        this.items.add(createFilter("Judy", "filter/icon/Alsa.png", GPUFilterType.ALSA));
        this.items.add(createFilter("Taylor", "filter/icon/Taylor.png", GPUFilterType.TAYLOR));
        this.items.add(createFilter("Sophia", "filter/icon/Sophia.png", GPUFilterType.SOPHIA));
        this.items.add(createFilter("Monroe", "filter/icon/Monroe.png", GPUFilterType.MONROE));
        this.items.add(createFilter("Shirley", "filter/icon/Shirley.png", GPUFilterType.SHIRLEY));
        this.items.add(createFilter("Garbo", "filter/icon/Garbo.png", GPUFilterType.GARBO));
        this.items.add(createFilter("Vivien", "filter/icon/Vivien.png", GPUFilterType.VIVIEN));
        this.items.add(createFilter("Audrey", "filter/icon/Audrey.png", GPUFilterType.AUDREY));
        this.items.add(createFilter("Hepburn", "filter/icon/Hepburn.png", GPUFilterType.HEPBURN));
        this.items.add(createFilter("Joan", "filter/icon/Miho.png", GPUFilterType.MIHO));
        this.items.add(createFilter("Marlene", "filter/icon/Liliane.png", GPUFilterType.LILIANE));
        this.items.add(createFilter("Ingrid", "filter/icon/Ingrid.png", GPUFilterType.INGRID));
        this.items.add(createFilter("Betty", "filter/icon/Betty.png", GPUFilterType.BETTY));
        this.snapshot = (List) this.items.clone();
    }

    /**
     * Icons are loaded from assets (LocationType.ASSERT) through the stored context, and the shown
     * text is the same string as the name.
     */
    public final FilterTypeRes createFilter(String showText, String iconFileName, GPUFilterType filterType) {
        FilterTypeRes filterRes = new FilterTypeRes();
        filterRes.setContext(this.context);
        filterRes.setName(showText);
        filterRes.setIconFileName(iconFileName);
        filterRes.setIconType(WBRes.LocationType.ASSERT);
        filterRes.setFilterType(filterType);
        filterRes.setIsShowText(true);
        filterRes.setShowText(showText);
        return filterRes;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * Casts the stored FilterTypeRes back to WBRes; an index outside 0..getCount()-1 throws
     * IndexOutOfBoundsException from the list.
     */
    @Override
    public final WBRes getRes(int index) {
        return (WBRes) this.items.get(index);
    }
}
