package evlator;

import kotlin.random.Random;

public abstract class DelegatingRandom extends Random {

    /**
     * Called on every generator method, so each call uses whatever instance delegate() returns at
     * that moment.
     */
    public abstract java.util.Random delegate();

    @Override
    public final int nextBits(int j) {
        // For j in 1..32 the shift by -j is a shift by 32-j, keeping the top j bits. For example,
        // j=8 shifts by 24. For j=0 the mask is 0, so the result is 0.
        return (delegate().nextInt() >>> (-j)) & ((-j) >> 31);
    }

    @Override
    public final boolean nextBoolean() {
        return delegate().nextBoolean();
    }

    @Override
    public final byte[] nextBytes(byte[] bArr) {
        delegate().nextBytes(bArr);
        return bArr;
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
    public final int nextInt(int i) {
        return delegate().nextInt(i);
    }
}
