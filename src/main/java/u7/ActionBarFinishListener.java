package u7;

/** Told when the fit action bar is confirmed. */
public interface ActionBarFinishListener {
    void onFinish();
}
