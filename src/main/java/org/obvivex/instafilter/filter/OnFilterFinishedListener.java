package org.obvivex.instafilter.filter;

/** Told when a view has finished applying a filter. */
public interface OnFilterFinishedListener {
    void postFinished();
}
