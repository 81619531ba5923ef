/*
 * Gives one writer at a time access to an entry's files. Reads come from the clean file of index
 * 0, and writes go to its dirty .tmp file through a CacheOutputStream. The edit ends with abort or
 * commitOrAbort, both of which hand the outcome to DiskLruCache.completeEdit. Every file access
 * first checks, under the cache's lock, that this editor is still the entry's currentEditor. Write
 * failures never throw from the stream; they show up only through hasErrors when the edit is
 * committed.
 */
package io.diskcache;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

/**
 * Edits a DiskLruCache entry (the cache in entry, the CacheEntry in payload); hasErrors records a
 * failed write. (Its other roles, a ThinkingData date format and text colour listeners, are
 * reached by no code of the app and were left out.)
 */
public final class CacheEditor {
    public final int kind;
    public final Object entry;
    public final Object payload;
    /**
     * CacheOutputStream sets this whenever an underlying write, flush or close throws, and
     * commitOrAbort reads it to choose between success and removal.
     */
    public boolean hasErrors;

    public CacheEditor(DiskLruCache diskLruCache, CacheEntry cacheEntry) {
        this.kind = 0;
        this.entry = diskLruCache;
        this.payload = cacheEntry;
    }

    public void abort() throws IOException {
        // The false flag completes the edit as unsuccessful whether or not anything was written.
        DiskLruCache.completeEdit((DiskLruCache) this.entry, this, false);
    }

    public void commitOrAbort() throws IOException {
        // After any write failure the edit is completed as unsuccessful and then the whole key is
        // removed from the cache.
        if (this.hasErrors) {
            DiskLruCache.completeEdit((DiskLruCache) this.entry, this, false);
            ((DiskLruCache) this.entry).remove(((CacheEntry) this.payload).key);
        } else {
            DiskLruCache.completeEdit((DiskLruCache) this.entry, this, true);
        }
    }

    public String readString() throws IOException {
        FileInputStream inputStream;
        // The editor check and the readable flag are read while holding the cache's lock, but the
        // file is read after the lock is released.
        synchronized (((DiskLruCache) this.entry)) {
            // An editor that is no longer the entry's current one throws IllegalStateException.
            if (((CacheEntry) this.payload).currentEditor == this) {
                // When the entry is not readable, null is returned without opening any file.
                if (!((CacheEntry) this.payload).readable) {
                    inputStream = null;
                } else {
                    inputStream = new FileInputStream(((CacheEntry) this.payload).getCleanFile(0));
                }
            } else {
                throw new IllegalStateException();
            }
        }
        if (inputStream != null) {
            // Decodes with DiskLruCache.CHARSET and copies up to 1024 chars per read until read
            // returns -1; for example, a 2500-char value takes reads of 1024, 1024 and 452 chars
            // before the -1.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, DiskLruCache.CHARSET);
            try {
                StringWriter stringWriter = new StringWriter();
                char[] buffer = new char[1024];
                while (true) {
                    int read = inputStreamReader.read(buffer);
                    if (read == -1) {
                        return stringWriter.toString();
                    }
                    stringWriter.write(buffer, 0, read);
                }
            } finally {
                // Closing the reader also closes the file stream, even when a read throws.
                inputStreamReader.close();
            }
        } else {
            return null;
        }
    }

    public CacheOutputStream newOutputStream() throws FileNotFoundException {
        CacheOutputStream cacheOutputStream;
        synchronized (((DiskLruCache) this.entry)) {
            if (((CacheEntry) this.payload).currentEditor == this) {
                // Opening a FileOutputStream truncates any earlier dirty file for index 0. Doing
                // it under the lock keeps the editor check and the open together.
                cacheOutputStream = new CacheOutputStream(this, new FileOutputStream(((CacheEntry) this.payload).getDirtyFile(0)));
            } else {
                throw new IllegalStateException();
            }
        }
        return cacheOutputStream;
    }

    public void writeString(String str) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            // Each call opens a fresh, truncated stream, so the dirty file ends up holding only
            // str and none of the text from earlier writes.
            outputStreamWriter = new OutputStreamWriter(newOutputStream(), DiskLruCache.CHARSET);
            outputStreamWriter.write(str);
        } catch (Throwable th) {
            // Close quietly, then pass the original failure on unchanged.
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
            // rethrow throws th itself, so this outer throw is never reached and only lets the
            // block end in a throw.
            throw rethrow(th);
        }
        try {
            // Closing flushes the writer's buffer into the CacheOutputStream, where an IOException
            // is turned into hasErrors; a checked exception that still escapes is ignored, but a
            // RuntimeException propagates.
            outputStreamWriter.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at runtime the original throwable leaves as is, checked
        // or not.
        throw (T) thrown;
    }
}
