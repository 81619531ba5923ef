package app.style;

/**
 * The one editor state the home screen and the square editor's bars share: its tab configs,
 * action bar style and the values the bars hand each other (the picked photo, canvas scale,
 * background, blur).
 */
public final class AppStateHolder {
    public static final ActionBarConfig config = new ActionBarConfig();
}
