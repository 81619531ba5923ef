/*
 * Base type holding a string key that download callbacks compare with a task's tag.
 */
package app.download;

public abstract class KeyedTask {

    public String key;
}
