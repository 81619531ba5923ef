package meltavik.best.libcamera.activity;

/**
 * One shared instance that the border strips reach when an item is clicked.
 */
public final class BorderEvents {
    private static BorderEvents instance;

    public static synchronized BorderEvents getInstance() {
        if (instance == null) {
            instance = new BorderEvents();
        }
        return instance;
    }
}
