package pluginmodel;

import com.sg.quatevel.bean.ActionBarStyle;

import java.util.List;

/** What the home screen hands the editors' action bar: its style and the plugin groups. */
public class HomeConfig {
    public ActionBarStyle actionBarStyle;
    public List<PluginGroup> pluginGroups;
}
