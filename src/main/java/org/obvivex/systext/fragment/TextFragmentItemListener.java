package org.obvivex.systext.fragment;

import org.obvivex.systext.adapters.MyBaseAdapter;

/**
 * Routes adapter clicks by kind: 0 means solid, where item must be an Integer. Any other kind means
 * gradient, where item must be an int[]; otherwise the cast throws.
 */
public final class TextFragmentItemListener implements MyBaseAdapter.OnItemClickListener {
    public final int kind;
    public final TextFragment fragment;

    public TextFragmentItemListener(TextFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object item, int position) {
        switch (kind) {
            case 0:
                TextFragment.dispatchSolidColorClick(fragment, (Integer) item, position);
                break;
            default:
                TextFragment.dispatchGradientColorClick(fragment, (int[]) item, position);
                break;
        }
    }
}
