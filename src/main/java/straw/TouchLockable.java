package straw;

/** A view whose other gestures stop while a colour is being picked from it. */
public interface TouchLockable {
    void Stawing(Boolean lockOthers);
}
