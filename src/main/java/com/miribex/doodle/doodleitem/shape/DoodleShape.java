package com.miribex.doodle.doodleitem.shape;

/** Shape of a stroke: HAND_WRITE follows the finger. */
public enum DoodleShape {
    HAND_WRITE
}
