/*
 * Wraps the FileOutputStream of an entry's dirty file so that write, flush and close never throw
 * IOException. Each failure instead sets hasErrors on the owning CacheEditor, and commitOrAbort
 * later reads that flag to abort the edit and remove the key.
 */
package io.diskcache;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class CacheOutputStream extends FilterOutputStream {
    public final CacheEditor owner;

    public CacheOutputStream(CacheEditor editor, FileOutputStream fileOutputStream) {
        super(fileOutputStream);
        this.owner = editor;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            // Only out.close is called; FilterOutputStream.close would flush first.
            this.out.close();
        } catch (IOException unused) {
            // The flag is never cleared here, so a single failure marks the whole edit.
            this.owner.hasErrors = true;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream, java.io.Flushable
    public final void flush() {
        try {
            this.out.flush();
        } catch (IOException unused) {
            this.owner.hasErrors = true;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(int i) {
        try {
            // After a failure the stream keeps accepting calls, and each further failure just sets
            // the flag again.
            this.out.write(i);
        } catch (IOException unused) {
            this.owner.hasErrors = true;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        try {
            this.out.write(bytes, offset, length);
        } catch (IOException unused) {
            this.owner.hasErrors = true;
        }
    }
}
