package filters;

/**
 * What the filter bar's apply, back and like buttons report.
 */
public interface FilterBarListener {
    void onApply();

    void onBack();

    void onLike();
}
