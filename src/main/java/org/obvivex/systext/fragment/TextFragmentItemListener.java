package org.obvivex.systext.fragment;

import org.obvivex.systext.adapters.MyBaseAdapter;

/**
 * Routes adapter clicks by kind: 0 means solid, where obj must be an Integer. Any other kind means
 * gradient, where obj must be an int[]; otherwise the cast throws.
 */
public final class TextFragmentItemListener implements MyBaseAdapter.OnItemClickListener {
    public final int kind;
    public final TextFragment fragment;

    public TextFragmentItemListener(TextFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object obj, int position) {
        switch (kind) {
            case 0:
                TextFragment.dispatchSolidColorClick(fragment, (Integer) obj, position);
                break;
            default:
                TextFragment.dispatchGradientColorClick(fragment, (int[]) obj, position);
                break;
        }
    }
}
