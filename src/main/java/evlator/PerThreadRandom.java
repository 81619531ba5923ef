package evlator;

import threading.PerThreadValue;

import java.util.Random;

/**
 * Every call is served by the object that threadRandom.get() returns, cast to java.util.Random.
 */
public final class PerThreadRandom extends DelegatingRandom {
    public final PerThreadValue threadRandom;

    public PerThreadRandom() {
        threadRandom = new PerThreadValue(5);
    }

    @Override
    public final Random delegate() {
        return (Random) threadRandom.get();
    }
}
