package pluginmodel;

import java.util.List;

/** The pages of one plugin group's tab bar. */
public class TabConfig {
    public List<FragmentEntry> fragments;
}
