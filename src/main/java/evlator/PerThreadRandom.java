/*
 * Each thread gets its own java.util.Random, made on first use, so threads share no generator.
 */
package evlator;

import java.util.Random;

public final class PerThreadRandom extends DelegatingRandom {
    public final ThreadLocal threadRandom;

    public PerThreadRandom() {
        threadRandom = ThreadLocal.withInitial(Random::new);
    }

    @Override
    public final Random delegate() {
        return (Random) threadRandom.get();
    }
}
