/*
 * Holds a shared c3_2 built from three null arguments, plus a separate mutable static slot that
 * starts out null.
 */
package app.toolbar;

import androidx.appcompat.widget.c3_2;

public abstract class ToolbarDefaults {
  public static final c3_2 defaultToolbar = new c3_2(null, null, null);

  public static c3_2 toolbar;

}
