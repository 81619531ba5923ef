package pluginmodel;

import java.util.List;

/** One group of editor plugins (pages of one action bar), under the id the action bar asks for. */
public class PluginGroup {
    public String id;
    public List<FragmentEntry> fragments;
}
