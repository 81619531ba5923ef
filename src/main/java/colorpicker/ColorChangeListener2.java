package colorpicker;

/** Told the colour picked for the picture's background; isColor tells whether it is shown as a plain colour. */
public interface ColorChangeListener2 {
    void onColorChanged(int color, boolean isColor);
}
