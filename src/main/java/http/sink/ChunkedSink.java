/*
 * Frames each write to the connection's e field as one HTTP/1.1 chunk. close passes the
 * terminating zero-size chunk once, hands the timeout wrapper to n_2.h and sets the connection's a
 * field to 3; after close, writes call p9.f_2.o with "closed" and send nothing.
 */
package http.sink;

import okhttp3.internal.connection.n_2;

import y9.e_2;
import y9.g;
import y9.l_2;
import y9.w_2;
import y9.z_2;

public final class ChunkedSink implements w_2 {
    public boolean closed;
    public final n_2 connection;
    public final l_2 timeoutSink;

    public ChunkedSink(n_2 connection) {
        this.connection = connection;
        this.timeoutSink = new l_2(((g)connection.e).timeout());
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        // closed is set before the terminator is passed, so even if that write throws, a later
        // close returns at once.
        this.closed = true;
        ((g)this.connection.e).p("0\r\n\r\n");
        n_2.h(this.connection, this.timeoutSink);
        this.connection.a = 3;
    }

    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        ((g)this.connection.e).flush();
    }

    @Override
    public final void m(e_2 source, long byteCount) {
        if (this.closed) {
            p9.f_2.o("closed");
            return;
        }
        // Skipping empty writes matters, because a zero-size chunk would read as the end of the
        // body.
        if (byteCount == 0) {
            return;
        }
        // One chunk: size line, data, line break
        g sink = (g)this.connection.e;
        sink.v(byteCount);
        sink.p("\r\n");
        sink.m(source, byteCount);
        sink.p("\r\n");
    }

    @Override
    public final z_2 timeout() {
        return this.timeoutSink;
    }
}
