/*
 * Wraps one of two targets, fixed by the constructor in mode. Mode 0 forwards writes unchanged to
 * the connection's e field, and on close hands its timeout wrapper to n_2.h and sets the
 * connection's a field to 3. Mode 1 feeds written bytes through a java.util.zip.Deflater and
 * appends the compressed output to the buffer of an s_2 sink, calling the sink's a() after each
 * addition; flush forces a sync flush and close finishes the stream. In both modes the closed flag
 * makes close take effect once.
 */
package http.sink;

import java.util.zip.Deflater;

import okhttp3.internal.connection.n_2;

import y9.b0_2;
import y9.e_2;
import y9.g;
import y9.l_2;
import y9.s_2;
import y9.u_2;
import y9.v_2;
import y9.w_2;
import y9.z_2;

public final class DeflaterSink implements w_2 {
    public boolean closed;
    // 0: writes straight to the connection's sink, 1: deflates into a buffered sink
    public final int mode;
    /**
     * Mode 0 holds an l_2 built from the connection's timeout and returned by timeout(); mode 1
     * holds the s_2 whose buffer receives compressed bytes.
     */
    public final Object sink;
    /**
     * Mode 0 holds the n_2 connection, mode 1 the Deflater; every method casts by mode, so the
     * pairing set by the constructors must hold.
     */
    public final Object target;

    public DeflaterSink(n_2 connection) {
        this.mode = 0;
        this.target = connection;
        this.sink = new l_2(((g)connection.e).timeout());
    }

    /**
     * Drains the deflater into the tail of the sink's buffer until it produces nothing and needs
     * input; a pass yielding 0 while input remains simply repeats. With syncFlush, flush mode 2
     * (Deflater.SYNC_FLUSH) pushes out all pending output.
     */
    public void deflate(boolean syncFlush) {
        Deflater deflater = (Deflater)this.target;
        s_2 bufferedSink = (s_2)this.sink;
        e_2 buffer = bufferedSink.b;
        while (true) {
            u_2 segment = buffer.R(1);
            byte[] data = segment.a;
            int limit = segment.c;
            int deflated;
            if (syncFlush) {
                // Output lands after the segment's c offset and may fill up to offset 8192.
                deflated = deflater.deflate(data, limit, 8192 - limit, 2);
            } else {
                deflated = deflater.deflate(data, limit, 8192 - limit);
            }
            if (deflated > 0) {
                // Both the segment's c and the buffer's b count grow by the bytes produced; for
                // example, c 100 plus 500 deflated gives c 600 and leaves 7592 of room on the next
                // pass.
                segment.c += deflated;
                buffer.b += (long)deflated;
                bufferedSink.a();
            } else if (deflater.needsInput()) {
                // Give back the segment if nothing was written into it
                if (segment.b == segment.c) {
                    buffer.a = segment.a();
                    v_2.a(segment);
                }
                return;
            }
        }
    }

    @Override
    public final void close() {
        if (this.mode == 0) {
            // Get the target connection
            n_2 connection = (n_2)this.target;
            // If this sink is not closed yet, detach its timeout and update the connection state
            if (!this.closed) {
                this.closed = true;
                n_2.h(connection, (l_2)this.sink);
                connection.a = 3;
            }
            
        } else {
            Deflater deflater = (Deflater)this.target;
            if (!this.closed) {
                Throwable throwable = null;
                try {
                    // finish comes before the final drain so that drain writes everything still
                    // pending plus the stream's final block.
                    deflater.finish();
                    deflate(false);
                } catch (Throwable throwable2) {
                    throwable = throwable2;
                }
                try {
                    // end runs even if finishing failed; a later failure is dropped when an
                    // earlier one was caught, so the first failure is the one thrown.
                    deflater.end();
                } catch (Throwable th2) {
                    if (throwable == null) {
                        throwable = th2;
                    }
                }
                // The sink is closed last, after the compressed tail has been written into it.
                try {
                    ((s_2)this.sink).close();
                } catch (Throwable th3) {
                    if (throwable == null) {
                        throwable = th3;
                    }
                }
                // closed is set whatever happened, so a second close does not retry the deflater
                // or the sink.
                this.closed = true;
                if (throwable != null) {
                    throw sneakyThrow(throwable);
                }
            }
        }
    }

    @Override
    public final void flush() {
        switch (this.mode) {
            case 1:
                // Sync flush first, so compressed output for every byte written so far is in the
                // sink before the sink itself is flushed.
                deflate(true);
                ((s_2)this.sink).flush();
                return;
            default:
                // Once closed, flush in mode 0 does nothing.
                if (!this.closed) {
                    ((g)((n_2)this.target).e).flush();
                    return;
                }
        }
        return;
    }

    @Override
    public final void m(e_2 source, long byteCount) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                source.getClass();
                b0_2.b(source.b, 0L, byteCount);
                while (byteCount > 0) {
                    u_2 head = source.a;
                    head.getClass();
                    // Takes at most the head segment's readable bytes, c - b; for example, b 0, c
                    // 3000 and byteCount 5000 give 3000 now, the head is used up and released, and
                    // 2000 remain for the next segment.
                    int toDeflate = (int)Math.min(byteCount, head.c - head.b);
                    ((Deflater)target).setInput(head.a, head.b, toDeflate);
                    // The deflater is drained before the head's b offset moves or the segment is
                    // released, so the input array is intact while deflate reads it.
                    deflate(false);
                    long consumed = toDeflate;
                    source.b -= consumed;
                    int pos = head.b + toDeflate;
                    head.b = pos;
                    if (pos == head.c) {
                        source.a = head.a();
                        v_2.a(head);
                    }
                    byteCount -= consumed;
                }
                break;
            default:
                source.getClass();
                if (this.closed) {
                    p9.f_2.o("closed");
                    break;
                }
                long size = source.b;
                byte[] bytes = m9.b_2.a;
                // Rejects a negative size or byteCount and any byteCount larger than the bytes in
                // the source; for example, size 100 with byteCount 101 throws.
                if (0 > size || byteCount < 0 || size - 0 < byteCount) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                ((g)((n_2)target).e).m(source, byteCount);
                break;
        }
    }

    @Override
    public final z_2 timeout() {
        int mode = this.mode;
        Object obj = this.sink;
        switch (mode) {
            case 1:
                // Mode 1 takes the timeout from the s_2's a field; mode 0 returns its own l_2.
                return ((s_2)obj).a.timeout();
            default:
                return (l_2)obj;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                return "DeflaterSink(" + ((s_2)this.sink) + ")";
        }
        return super.toString();
    }

    /**
     * Mode 1 constructor; the deflater stays in use until close calls end on it.
     */
    public DeflaterSink(s_2 sink, Deflater deflater) {
        this.mode = 1;
        this.sink = sink;
        this.target = deflater;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type lets callers write throw sneakyThrow(t), so that statement ends control
        // flow; the method itself never returns.
        throw (T) thrown;
    }
}
