package evlator;

import kotlin.random.Random;

public abstract class DelegatingRandom extends Random {

    /**
     * Called on every generator method, so each call uses whatever instance delegate() returns at
     * that moment.
     */
    public abstract java.util.Random delegate();

    @Override
    public final int nextBits(int bitCount) {
        // For bitCount in 1..32 the shift by -bitCount is a shift by 32-bitCount, keeping the top
        // bitCount bits. For example, bitCount=8 shifts by 24. For bitCount=0 the mask is 0, so
        // the result is 0.
        return (delegate().nextInt() >>> (-bitCount)) & ((-bitCount) >> 31);
    }

    @Override
    public final boolean nextBoolean() {
        return delegate().nextBoolean();
    }

    @Override
    public final byte[] nextBytes(byte[] array) {
        delegate().nextBytes(array);
        return array;
    }

    @Override
    public final double nextDouble() {
        return delegate().nextDouble();
    }

    @Override
    public final float nextFloat() {
        return delegate().nextFloat();
    }

    @Override
    public final int nextInt() {
        return delegate().nextInt();
    }

    @Override
    public final long nextLong() {
        return delegate().nextLong();
    }

    @Override
    public final int nextInt(int until) {
        return delegate().nextInt(until);
    }
}
