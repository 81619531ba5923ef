package app.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.album.ConfigLoader;
import org.obvivex.photoselector.DirLoadCallback;

/**
 * Holds what an album load needs: the context and loader it reads with, the executor it runs on,
 * the main-thread handler the result is posted to, and the callback that receives it.
 */
public final class ComponentContainer {
    public static ComponentContainer instance;

    public Context context;
    public ConfigLoader loader;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DirLoadCallback callback;

    /** Creates the shared instance once; each call points it at the given context and loader. */
    public static void init(Context context, ConfigLoader loader) {
        if (instance == null) {
            instance = new ComponentContainer();
        }
        instance.context = context.getApplicationContext();
        instance.loader = loader;
    }
}
