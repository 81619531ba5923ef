/*
 * Builds one group's FilterTypeRes entries once, in the constructor, and serves them by index
 * through getCount and getRes. Mode 0 starts with the unfiltered entry and then adds one entry per
 * complete triple in likeList, skipping triples whose type name is unknown. Modes 1 to 9 take the
 * row of GROUPS at that index. Any other mode gives an empty list. Each entry's icon is an asset
 * file named after its filter type.
 */
package com.bramerel.suit.square.widget.filterbar;

import android.content.Context;

import filterres.FilterTypeRes;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

/**
 * The square filter bar's entries for one group: 0 Favorite (the original, then the liked
 * filters), 1 Winter, 2 Classic, 3 Sweet, 4 Lomo, 5 Movie, 6 Fade, 7 B&W, 8 Vintage, 9 Halo.
 * likeList is the stored favourites, "name,TYPE,icon" triples joined by commas; entries in it
 * show the like mark.
 */
public class SquareUiLidowFilterManager {
    /**
     * The row index is the mode. Row 0 is empty because mode 0 is built from likeList instead.
     */
    private static final GPUFilterType[][] GROUPS = {
            {},
            {GPUFilterType.SEASON_WINTER_ICED, GPUFilterType.SEASON_WINTER_SNAPPY_BABY, GPUFilterType.SEASON_WINTER_SOFT_BROWN,
                    GPUFilterType.SEASON_SPRING_BLOSSOM, GPUFilterType.SEASON_SUMMER_DAY, GPUFilterType.SEASON_AUTUMN_GENTLE},
            {GPUFilterType.AMARO, GPUFilterType.RISE, GPUFilterType.HUDSON, GPUFilterType.VALENCIA, GPUFilterType.SIERRA,
                    GPUFilterType.WALDEN, GPUFilterType.HEFE, GPUFilterType.KELVIN},
            {GPUFilterType.SWEET_ROMANCE, GPUFilterType.SWEET_SWEET, GPUFilterType.SWEET_CERULEAN_BLUE, GPUFilterType.SWEET_MAGENTA,
                    GPUFilterType.SWEET_MORNING_GLOW, GPUFilterType.SWEET_SO_COOL},
            {GPUFilterType.LOMO1, GPUFilterType.LOMO3, GPUFilterType.LOMO5, GPUFilterType.LOMO6, GPUFilterType.LOMO11,
                    GPUFilterType.LOMO27},
            {GPUFilterType.FILM_CARINA, GPUFilterType.FILM_COOL_BREEZE, GPUFilterType.FILM_FREE_SPIRIT, GPUFilterType.FILM_PAPRIKA,
                    GPUFilterType.FILM_CP_12, GPUFilterType.FILM_LUST},
            {GPUFilterType.FADE_BEAUTIFULLY, GPUFilterType.FADE_COOL_HAZE, GPUFilterType.FADE_CUSTOM_CLEAN_LIGHT,
                    GPUFilterType.FADE_DARK_DESATURATE},
            {GPUFilterType.INKWELL, GPUFilterType.WILLOW, GPUFilterType.ASHBY, GPUFilterType.BWRetro, GPUFilterType.CHARMES,
                    GPUFilterType.GINGHAM, GPUFilterType.DOGPATCH},
            {GPUFilterType.Y1970, GPUFilterType.Y1977, GPUFilterType.LOFI, GPUFilterType.XPRO2, GPUFilterType.EARLYBIRD,
                    GPUFilterType.SUTRO},
            {GPUFilterType.HALO1, GPUFilterType.HALO2, GPUFilterType.HALO3, GPUFilterType.HALO4, GPUFilterType.HALO5,
                    GPUFilterType.HALO6, GPUFilterType.HALO7},
    };

    private final List<FilterTypeRes> resList = new ArrayList<>();

    public SquareUiLidowFilterManager(Context context, int mode, String likeList) {
        // A null likeList counts as no favourites, so split and contains below never see null.
        String likes = likeList == null ? "" : likeList;
        if (mode == 0) {
            resList.add(item(context, "ORI", GPUFilterType.NOFILTER, likes));
            // split drops trailing empty strings, so a list that ends in a comma still gives whole
            // triples. An empty likeList gives one empty part and adds nothing.
            String[] parts = likes.split(",");
            // Steps three parts at a time and stops before a partial triple. For example, 7 parts
            // give triples starting at 0 and 3, and part 6 is ignored. The third part of each
            // triple, the icon, is not read.
            for (int i = 0; i + 2 < parts.length; i += 3) {
                // valueOf throws for a name that is not a GPUFilterType. That favourite is skipped
                // and the rest still load.
                try {
                    resList.add(item(context, parts[i], GPUFilterType.valueOf(parts[i + 1]), likes));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else if (mode > 0 && mode < GROUPS.length) {
            GPUFilterType[] types = GROUPS[mode];
            for (int i = 0; i < types.length; i++) {
                // Entries are named by their 1-based position within the group.
                resList.add(item(context, String.valueOf(i + 1), types[i], likes));
            }
        }
    }

    private static FilterTypeRes item(Context context, String name, GPUFilterType type, String likes) {
        FilterTypeRes res = new FilterTypeRes();
        res.setContext(context);
        res.setName(name);
        res.setShowText(name);
        res.setIsShowText(true);
        res.setFilterType(type);
        res.setIconFileName("filter/icon/" + type.name() + ".png");
        res.setIconType(WBRes.LocationType.ASSERT);
        // The like mark needs the name, the type and the comma after it together in likes. So
        // "A,LOMO1," marks an entry named A of type LOMO1. The unfiltered entry never shows the
        // mark.
        res.setIsShowLikeIcon(type != GPUFilterType.NOFILTER && likes.contains(name + "," + type.name() + ","));
        return res;
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int index) {
        // No bounds check, so index must be below getCount.
        return resList.get(index);
    }
}
