/*
 * Holds an action bar style together with two untyped maps.
 */
package app.style;

import com.sg.quatevel.bean.ActionBarStyle;

import java.util.HashMap;

public final class ActionBarConfig {
  public ActionBarStyle style;

  public HashMap attributes;

  public HashMap properties;
}
