package pluginmodel;

import java.util.ArrayList;
import java.util.List;

/** Collects the pages of a plugin group before the group is made. */
public class PluginGroupBuilder {
    public String id;
    public final List<FragmentEntry> fragments = new ArrayList<>();
}
