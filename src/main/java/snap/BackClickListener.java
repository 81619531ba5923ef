package snap;

/** Told by the snap text bar (TagNewBarView) when done or its keyboard tab is tapped. */
public interface BackClickListener {
    void onTagNewBarDoneClicked();

    void onTagNewBarKeyboardClicked();
}
