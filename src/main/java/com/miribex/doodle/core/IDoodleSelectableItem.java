package com.miribex.doodle.core;

/** An item a touch can pick up. */
public interface IDoodleSelectableItem extends IDoodleItem {
    boolean contains(float x, float y);
}
