package pluginmodel;

/** One page of a plugin tab bar: its title and icon, the fragment class, and its server url and key. */
public class FragmentEntry {
    public String title;
    public int icon;
    public Class fragmentClass;
    /** Endpoint first, then the key; null when the page has no online content. */
    public String[] url;
}
