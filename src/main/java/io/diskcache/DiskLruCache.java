/*
 * open restores state from the journal, or writes a new journal when there is none or it fails to
 * read; after that, every mutating call appends one journal line under the cache's monitor. An
 * edit runs in two steps: edit writes DIRTY and hands out an editor, then completeEdit renames the
 * dirty files over the clean ones and writes CLEAN or REMOVE. get logs READ and remove logs
 * REMOVE. size, redundantOpCount and lruEntries are shared by these calls, and get, remove and
 * completeEdit hand the cleanup task to one background thread once a size or journal threshold is
 * passed.
 */
package io.diskcache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A size-bounded cache of files in one directory, each key holding valueCount values. A journal
 * records every edit (DIRTY, CLEAN with the value lengths, REMOVE, READ) so the cache survives a
 * restart; least recently used entries are evicted past maxSize, and the journal is rewritten once
 * it holds 2000 redundant lines more than entries. Edits go through CacheEditor; reads through
 * Snapshot.
 */
public final class DiskLruCache implements Closeable {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    /**
     * First header line of the journal; readJournal rejects a file that does not start with it.
     */
    private static final String MAGIC = "libcore.io.DiskLruCache";

    public final File directory;
    public final int valueCount;
    private final int appVersion;
    private final long maxSize;
    private final File journalFile, journalFileTmp, journalFileBackup;
    /**
     * Access order (the true flag): each get or put moves a key to the end, so iteration starts at
     * the least recently used entry, which trimToSize relies on.
     */
    private final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Sum of the clean value lengths of all entries, kept current by processJournal, completeEdit
     * and remove.
     */
    private long size;
    /**
     * Handed to an entry on each successful commit; snapshots carry it so edit can tell whether
     * the entry changed since.
     */
    private long nextSequenceNumber;
    public Writer journalWriter;
    /**
     * Journal lines beyond the one per entry that a rebuilt journal would need.
     */
    public int redundantOpCount;
    /**
     * No core threads and at most one worker, idle for 60 seconds before it ends, so cleanup tasks
     * run one at a time.
     */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * One instance, reused for every submission from get, remove and completeEdit.
     */
    private final TaskCallable cleanup = new TaskCallable(this, 0);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        journalFile = new File(directory, "journal");
        journalFileTmp = new File(directory, "journal.tmp");
        journalFileBackup = new File(directory, "journal.bkp");
    }

    /** Opens the cache in directory, reading its journal, or starts an empty one when the journal is missing or unreadable. */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Zero or negative limits are rejected before any file is touched.
        if (maxSize <= 0 || valueCount <= 0) throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        File backup = new File(directory, "journal.bkp");
        if (backup.exists()) {
            File journal = new File(directory, "journal");
            // A backup next to a journal is left from a rebuild that finished, so it is deleted; a
            // backup alone means the rebuild stopped after moving the journal aside, so the backup
            // becomes the journal again.
            if (journal.exists()) backup.delete();
            else backup.renameTo(journal);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                // Append mode, so new records follow the ones just read.
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), CHARSET));
                return cache;
            } catch (IOException | RuntimeException e) {
                // A bad header, a bad line or an unparsable length (a RuntimeException) ends here:
                // delete finds the writer null, so close does nothing, and then all files in the
                // directory are removed.
                cache.delete();
            }
        }
        directory.mkdirs();
        // A new instance replaces the one whose maps and size were partly filled by the failed
        // read.
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), CHARSET))) {
            String magic = reader.readLine(), version = reader.readLine(), app = reader.readLine(),
                    count = reader.readLine(), blank = reader.readLine();
            // All five header lines must match exactly, so a change of appVersion or valueCount
            // makes open discard the cached files.
            if (!MAGIC.equals(magic) || !"1".equals(version) || !String.valueOf(appVersion).equals(app)
                    || !String.valueOf(valueCount).equals(count) || !"".equals(blank)) {
                throw new IOException("unexpected journal header");
            }
            int lines = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lines++;
            }
            // For example, 10 record lines that leave 3 entries give 7 redundant lines.
            redundantOpCount = lines - lruEntries.size();
        }
    }

    private void readJournalLine(String line) throws IOException {
        // Fields are separated by single spaces, so a key containing a space cannot be read back.
        String[] parts = line.split(" ");
        if (parts.length < 2) throw new IOException("unexpected journal line: " + line);
        String key = parts[1];
        // REMOVE is handled before the lookup, so it never creates an entry.
        if (parts[0].equals("REMOVE") && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        CacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        }
        // With valueCount 2, a valid line has 4 parts, as in CLEAN k 10 20; the lengths are parsed
        // in order.
        if (parts[0].equals("CLEAN") && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            for (int i = 0; i < valueCount; i++) entry.lengths[i] = Long.parseLong(parts[2 + i]);
        } else if (parts[0].equals("DIRTY") && parts.length == 2) {
            // A DIRTY line with no later CLEAN leaves the editor set, and processJournal then
            // discards the entry.
            entry.currentEditor = new CacheEditor(this, entry);
        } else if (!(parts[0].equals("READ") && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /** Sums the clean sizes and drops entries whose edit never finished. */
    private void processJournal() {
        // A temporary journal left by an interrupted rebuild is stale.
        journalFileTmp.delete();
        for (Iterator<CacheEntry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            CacheEntry entry = i.next();
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) size += entry.lengths[t];
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    // Both the clean and dirty files go, since an unfinished edit may have left
                    // either one half-written.
                    entry.getCleanFile(t).delete();
                    entry.getDirtyFile(t).delete();
                }
                i.remove();
            }
        }
    }

    /** Writes a fresh journal holding only the current state, replacing the old one atomically. */
    public synchronized void rebuildJournal() throws IOException {
        // The append writer is closed before the file it writes to is renamed.
        if (journalWriter != null) journalWriter.close();
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), CHARSET))) {
            writer.write(MAGIC + "\n1\n" + appVersion + "\n" + valueCount + "\n\n");
            for (CacheEntry entry : lruEntries.values()) {
                // Entries still being edited are written as DIRTY, so a crash before their commit
                // drops them on the next open; READ and REMOVE history is not carried over.
                writer.write(entry.currentEditor != null ? "DIRTY " + entry.key + "\n"
                        : "CLEAN " + entry.key + entry.lengthsToString() + "\n");
            }
        }
        if (journalFile.exists()) {
            journalFileBackup.delete();
            // The steps run in this order: old journal to backup, temporary file to journal, then
            // the backup is deleted. At each point, open's backup handling leaves one complete
            // journal.
            journalFile.renameTo(journalFileBackup);
        }
        journalFileTmp.renameTo(journalFile);
        journalFileBackup.delete();
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), CHARSET));
    }

    /** A snapshot of the readable entry key (its streams must be closed), or null. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        // Unknown keys and entries that were never committed both give null.
        if (entry == null || !entry.readable) return null;
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) ins[i] = new FileInputStream(entry.getCleanFile(i));
        } catch (FileNotFoundException e) {
            // Slots after the failed one are still null and are skipped; the streams already
            // opened are closed before returning null.
            for (InputStream in : ins) if (in != null) try { in.close(); } catch (IOException ignored) { }
            return null;
        }
        // Each READ line counts as redundant because a rebuilt journal drops it.
        redundantOpCount++;
        journalWriter.append("READ " + key + "\n");
        if (journalRebuildRequired()) executor.submit(cleanup);
        // The sequence number at read time lets a later edit detect commits made after this
        // snapshot.
        return new Snapshot(this, key, entry.sequenceNumber, ins);
    }

    /**
     * An editor for key, or null while another edit is open or when expectedSequenceNumber (not
     * -1) no longer matches, i.e. the entry changed since that snapshot.
     */
    public synchronized CacheEditor edit(long expectedSequenceNumber, String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        // -1 accepts any state; otherwise, for example, a snapshot taken at 4 gets null once a
        // commit has moved the entry to 5.
        if (expectedSequenceNumber != -1 && (entry == null || entry.sequenceNumber != expectedSequenceNumber)) return null;
        if (entry == null) {
            // A new key is inserted at once but stays unreadable until its first successful
            // commit.
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        CacheEditor editor = new CacheEditor(this, entry);
        entry.currentEditor = editor;
        journalWriter.write("DIRTY " + key + "\n");
        // Flushed before the editor is returned, so the DIRTY line is on disk before any dirty
        // file is written.
        journalWriter.flush();
        return editor;
    }

    /** Ends editor's edit: on success its dirty files become the clean values, else they are dropped. */
    public static void completeEdit(DiskLruCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.payload;
            // Only the editor the entry currently holds may finish the edit.
            if (entry.currentEditor != editor) throw new IllegalStateException();
            // The first commit of a new entry needs a dirty file for every value; otherwise the
            // edit is abandoned through editor.abort.
            if (success && !entry.readable) {
                for (int i = 0; i < cache.valueCount; i++) {
                    if (!entry.getDirtyFile(i).exists()) {
                        editor.abort();
                        return;
                    }
                }
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.getDirtyFile(i);
                if (success) {
                    // For an entry that is already readable, a value without a dirty file keeps
                    // its old clean file and length.
                    if (dirty.exists()) {
                        File clean = entry.getCleanFile(i);
                        clean.delete();
                        dirty.renameTo(clean);
                        long oldLength = entry.lengths[i];
                        entry.lengths[i] = clean.length();
                        // For example, an old length of 100 and a new one of 150 grow size by 50.
                        cache.size = cache.size - oldLength + entry.lengths[i];
                    }
                } else {
                    dirty.delete();
                }
            }
            cache.redundantOpCount++;
            entry.currentEditor = null;
            // A readable entry, or any success, is written as CLEAN; a failed first edit removes
            // the key.
            if (entry.readable | success) {
                entry.readable = true;
                cache.journalWriter.write("CLEAN " + entry.key + entry.lengthsToString() + "\n");
                // Only success advances the sequence, so a failed edit does not invalidate open
                // snapshots.
                if (success) entry.sequenceNumber = cache.nextSequenceNumber++;
            } else {
                cache.lruEntries.remove(entry.key);
                cache.journalWriter.write("REMOVE " + entry.key + "\n");
            }
            cache.journalWriter.flush();
            // Eviction and journal rebuilding are left to the background task, not done under this
            // lock.
            if (cache.size > cache.maxSize || cache.journalRebuildRequired()) cache.executor.submit(cache.cleanup);
        }
    }

    public boolean journalRebuildRequired() {
        // Both limits must hold: 2000 redundant lines with 2500 entries gives false, and with 1500
        // entries gives true.
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /** Drops key's values unless it is being edited; true when something was removed. */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        // An entry being edited cannot be removed.
        if (entry == null || entry.currentEditor != null) return false;
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            // A file that cannot be deleted throws before the journal or the map is changed.
            if (file.exists() && !file.delete()) throw new IOException("failed to delete " + file);
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append("REMOVE " + key + "\n");
        lruEntries.remove(key);
        if (journalRebuildRequired()) executor.submit(cleanup);
        return true;
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
        journalWriter.flush();
    }

    /** Evicts least recently used entries until the values fit in maxSize. */
    public void trimToSize() throws IOException {
        while (size > maxSize) {
            // The first key in access order is the least recently used one.
            Map.Entry<String, CacheEntry> eldest = lruEntries.entrySet().iterator().next();
            remove(eldest.getKey());
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // A second close returns at once.
        if (journalWriter == null) return;
        // A copy is iterated, so changes to lruEntries during the aborts do not disturb the loop.
        for (CacheEntry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) entry.currentEditor.abort();
        }
        // Trimming runs before the writer is closed, because remove calls checkNotClosed and
        // writes to the journal.
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    /** Closes the cache and deletes everything in its directory. */
    public void delete() throws IOException {
        close();
        // Only plain files directly in the directory are deleted; listFiles gives null when the
        // directory is missing.
        File[] files = directory.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    private void checkNotClosed() {
        // A null writer is what marks the cache as closed.
        if (journalWriter == null) throw new IllegalStateException("cache is closed");
    }
}
