/*
 * Reads a whole file as UTF-8 text and writes a string to an output stream in a given charset.
 * Short strings are encoded in one getBytes call. Longer ones stream through an 8192-char buffer
 * and a byte buffer sized to match, so buffer memory stays fixed whatever the string length. The
 * reader is closed directly on success; on failure it is passed to WorkKeys.closeFinally before
 * the error is rethrown.
 */
package app.fileio;

import util.Logger;
import app.compat.WorkKeys;

import kotlin.io.TextStreamsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;

public class FileText {
    public static String readText(File file) throws IOException {
        InputStreamReader reader;
        Charset charset = Charsets.UTF_8;
        reader = new InputStreamReader(new FileInputStream(file), charset);
        String text;
        try {
            // Kotlin's readText pulls the entire reader into one string.
            text = TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            WorkKeys.closeFinally(reader, e);
            throw e;
        }
        reader.close();
        return text;
    }

    public static final void writeText(FileOutputStream output, String text, Charset charset) throws IOException {
        // Strings under 16384 chars are encoded whole; for example, a 100-char string goes out in
        // a single write.
        if (text.length() < 16384) {
            byte[] bytes = text.getBytes(charset);
            output.write(bytes);
            return;
        }
        // REPLACE substitutes the charset's replacement for malformed or unmappable input instead
        // of throwing.
        CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharBuffer charBuffer = CharBuffer.allocate(8192);
        // Sized for the worst case of a full char buffer: UTF-8's maxBytesPerChar of 3 gives 24576
        // bytes, so encoding 8192 chars fits in one pass.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8192 * (int) (float) Math.ceil(encoder.maxBytesPerChar()));
        int offset = 0;
        // number of chars carried over from the previous chunk
        int leftover = 0;
        while (offset < text.length()) {
            // Room is reduced by any carried-over char; with one leftover, at most 8191 new chars
            // are copied in after it.
            int chunkLength = Math.min(8192 - leftover, text.length() - offset);
            int chunkStart = offset;
            offset += chunkLength;
            char[] chars = charBuffer.array();
            text.getChars(chunkStart, offset, chars, leftover);
            ((Buffer) charBuffer).limit(chunkLength + leftover);
            // endOfInput is true only for the final chunk, which lets the encoder hold back a
            // trailing high surrogate on earlier chunks.
            CoderResult result = encoder.encode(charBuffer, byteBuffer, offset == text.length());
            if (result.isUnderflow()) {
                output.write(byteBuffer.array(), 0, byteBuffer.position());
                // A char left unconsumed after underflow is half of a surrogate pair; it is moved
                // to index 0 so the next chunk is copied in after it.
                leftover = charBuffer.position() != charBuffer.limit() ? 1 : 0;
                if (leftover != 0) {
                    charBuffer.put(0, charBuffer.get());
                }
                ((Buffer) charBuffer).clear();
                ((Buffer) byteBuffer).clear();
            } else {
                // Any result other than underflow logs an error and drops the rest of the string
                // without throwing.
                Logger.error("Check failed.");
                return;
            }
        }
    }
}
