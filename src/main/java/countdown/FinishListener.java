package countdown;

/**
 * Listener type that CountDownTimerView.setFinishLintener takes; the view keeps no reference to it.
 */
public interface FinishListener {
}
