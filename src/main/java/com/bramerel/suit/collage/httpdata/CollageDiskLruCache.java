/*
 * Stores string values on disk under a key, one file per value index in a single directory. open
 * makes the directory, and get reports an entry only when that key's first file exists. An Editor
 * from edit or Snapshot.edit holds new values in memory until commit writes them. Reads through an
 * editor prefer its own pending value over the file, so it sees what it has set before committing.
 */
package com.bramerel.suit.collage.httpdata;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small disk cache of strings: each key holds valueCount values, one file each
 * (key.0, key.1, ...) in the cache directory. An edit is written when committed.
 */
public class CollageDiskLruCache {
    private final File directory;
    private final int valueCount;

    private CollageDiskLruCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Throws IOException when the directory is absent and mkdirs fails; an existing directory is
     * reused with the files already in it.
     */
    public static CollageDiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new CollageDiskLruCache(directory, valueCount);
    }

    /**
     * Example: key abc with index 1 gives the file abc.1 inside the cache directory.
     */
    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** The entry for key, or null when nothing was stored under it. */
    public synchronized Snapshot get(String key) throws IOException {
        // Only the first value's file is checked, so an entry whose other value files are missing
        // still yields a snapshot.
        return file(key, 0).exists() ? new Snapshot(key) : null;
    }

    public synchronized Editor edit(String key) throws IOException {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            // Every index is tried, so true means at least one value file was deleted.
            removed |= file(key, i).delete();
        }
        return removed;
    }

    public void flush() throws IOException {
    }

    public void close() throws IOException {
    }

    /** Removes every entry and the directory. */
    public void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        directory.delete();
    }

    public class Snapshot {
        private final String key;

        Snapshot(String key) {
            this.key = key;
        }

        public Editor edit() throws IOException {
            return CollageDiskLruCache.this.edit(key);
        }
    }

    public class Editor {
        private final String key;
        /**
         * Pending values by index, sized from the cache's valueCount; an index outside
         * 0..valueCount-1 throws ArrayIndexOutOfBoundsException in set and getString.
         */
        private final String[] values = new String[valueCount];

        Editor(String key) {
            this.key = key;
        }

        /** The committed value at index, or null. */
        public String getString(int index) throws IOException {
            if (values[index] != null) {
                return values[index];
            }
            File f = file(key, index);
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        }

        public void set(int index, String value) {
            values[index] = value;
        }

        public void commit() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                // Null slots are skipped, so a commit overwrites only the indexes that were set
                // and leaves the other files as they were.
                if (values[i] != null) {
                    Files.write(file(key, i).toPath(), values[i].getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }
}
