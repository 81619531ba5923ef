/*
 * Appends the value of each key–value pair to a caller-owned list and ignores the key, so
 * Map.forEach with this collects a map's fragments in the map's iteration order.
 */
package app.ui.adapter;

import com.sg.quatevel.common.SgBaseFragment;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class FragmentCollector implements BiConsumer {
	public final ArrayList collected;

	public FragmentCollector(ArrayList collected) {
		this.collected = collected;
	}

	@Override
	public final void accept(Object key, Object item) {
		Integer position = (Integer) key;
		SgBaseFragment fragment = (SgBaseFragment) item;
		collected.add(fragment);
	}
}
