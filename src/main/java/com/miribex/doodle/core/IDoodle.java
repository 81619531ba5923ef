package com.miribex.doodle.core;

import com.miribex.doodle.doodleitem.shape.DoodleShape;

import java.util.List;

/** A doodle over a bitmap: the pen, colour and size of new strokes, the strokes, undo and output. */
public interface IDoodle {
    /** Bitmap pixels in one dp on screen. */
    float getUnitSize();

    float getSize();

    void setSize(float size);

    void setScreenRation(float ratio);

    IDoodlePen getPen();

    void setPen(IDoodlePen pen);

    DoodleShape getShape();

    void setShape(DoodleShape shape);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    void setZoomerScale(float scale);

    void setIsDrawableOutside(boolean drawableOutside);

    void setDoodleMinScale(float scale);

    void setDoodleMaxScale(float scale);

    void setDrawPenSizeCircle(boolean draw);

    void addItem(IDoodleItem item);

    List<IDoodleItem> getAllItem();

    int getItemCount();

    boolean undo();

    boolean redo();

    void clear();

    /** Hands the drawn strokes to the listener's onOutput. */
    void output();
}
