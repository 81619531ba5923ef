package colorpicker;

/** Told the colour a colour picker now points at. */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
