/*
 * Handles a tap on a font entry of FontPanelAdapter; the entry's position comes from the view's
 * Integer tag. With no online list, only asset fonts from fontList apply, using the preloaded
 * typeface at the same index. With an online list, asset fonts apply the same way, and online
 * fonts load from their local path or from a file in the cache. Each font that is applied updates
 * selectedIndex and refreshes the panel; when no font can be loaded, nothing changes.
 */
package app.textbg;

import android.graphics.Typeface;
import android.view.View;

import java.io.File;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes.LocationType;

import app.resource.FontRes;
import app.resource.ResourceInfo;
import app.resourcelist.FontList;
import app.resourcelist.OnlineFontList;

public final class FontItemClickListener implements View.OnClickListener {
	public final FontPanelAdapter owner;

	public FontItemClickListener(
		final FontPanelAdapter owner) {
		this.owner = owner;
	}

	public void onClick(final View view) {
		// The tag must be an Integer; any other value fails the cast or the unboxing.
		final int intValue = (Integer) view.getTag();
		final FontPanelAdapter owner = this.owner;
		final FontList fontList = owner.fontList;
		final List<Typeface> typefaces = owner.typefaces;
		final OnlineFontList onlineFontList = owner.onlineFontList;
		if (onlineFontList == null) {
			if (((FontRes) fontList.items.get(intValue)) != null) {
				if (((FontRes) fontList.items.get(intValue)).locationType == LocationType.ASSERT) {
					owner.textView.setTextTypeface(typefaces.get(intValue));
					// Only the asset branches store the index in the drawer's lineCount; online
					// fonts leave it as it was.
					owner.textView.getTextDrawer().lineCount = intValue;
					owner.selectedIndex = intValue;
					owner.notifyDataSetChanged();
				}
			}
		} else if (onlineFontList.getRes(intValue) != null) {
			final ResourceInfo res = onlineFontList.getRes(intValue);
			final LocationType locationType = res.locationType;
			if (locationType == LocationType.ASSERT) {
				owner.textView.setTextTypeface(typefaces.get(intValue));
				owner.textView.getTextDrawer().lineCount = intValue;
				owner.selectedIndex = intValue;
				owner.notifyDataSetChanged();
			} else if (locationType == LocationType.ONLINE) {
				if (res.isContentExits()) {
					final Typeface fromFile = Typeface.createFromFile(res.localPath);
					owner.textView.setTextTypeface(fromFile);
					owner.selectedIndex = intValue;
					owner.notifyDataSetChanged();
				} else {
					// Falls back to the last path segment of url under the cache's picsjoin
					// folder. For example, ".../fonts/a.ttf" becomes cacheDir + "/picsjoin/a.ttf".
					final File file = new File(owner.context.getCacheDir() + "/picsjoin/" + res.url.split("/")[res.url.split("/").length - 1]);
					if (file.exists()) {
						final Typeface fromFile2 = Typeface.createFromFile(file.getAbsolutePath());
						owner.textView.setTextTypeface(fromFile2);
						owner.selectedIndex = intValue;
						owner.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
