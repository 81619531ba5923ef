/*
 * Copies one file to a destination through a fixed 8192-byte buffer, deleting an existing
 * destination first. A directory source only gets the destination directory created, not its
 * contents. A missing source, an undeletable destination or a failed directory creation raises a
 * kotlin.io exception, and each of these is an IOException. On success both streams are closed by
 * explicit close calls; on failure each is passed to WorkKeys.closeFinally with the error, which
 * is then rethrown.
 */
package app.fileio;

import app.compat.WorkKeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;

public class FileCopier {
    public static void copyTo(File targetToCopy, File targetToPaste) throws IOException {
        if (targetToCopy.exists()) {
            // The delete comes before the directory/file split, so an existing destination is
            // removed even when the source is a directory.
            if (targetToPaste.exists() && !targetToPaste.delete()) {
                throw new FileAlreadyExistsException(targetToCopy, targetToPaste, "Tried to overwrite the destination, but failed to delete it.");
            } else if (targetToCopy.isDirectory()) {
                if (!targetToPaste.mkdirs()) {
                    throw new FileSystemException(targetToCopy, targetToPaste, "Failed to create target directory.");
                }
            } else {
                File parentFile = targetToPaste.getParentFile();
                if (parentFile != null) {
                    // The mkdirs result is ignored; if the parent can't be created, the
                    // FileOutputStream below throws instead.
                    parentFile.mkdirs();
                }
                FileInputStream input = new FileInputStream(targetToCopy);

                try {
                    FileOutputStream output = new FileOutputStream(targetToPaste);

                    try {
                        byte[] buffer = new byte[8192];

                        // read returns -1 at end of stream, which ends the loop; a 0-byte read
                        // writes nothing and keeps looping.
                        for(int bytesRead = input.read(buffer); bytesRead >= 0; bytesRead = input.read(buffer)) {
                            output.write(buffer, 0, bytesRead);
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // The inner handler passes output on, then the rethrown error reaches
                            // the outer handler, which passes input on, so each stream is handled
                            // once on failure.
                            WorkKeys.closeFinally(output, e);
                        }
                    }

                    // Reached only when the copy loop completes; if this close throws, the outer
                    // handler still passes input to closeFinally.
                    output.close();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        WorkKeys.closeFinally(input, e);
                    }
                }

                input.close();
            }
        } else {
            throw new NoSuchFileException(targetToCopy, null, "The source file doesn't exist.");
        }
    }
}
