/*
 * Reads from a buffer made of a circular list of byte segments. readUtf8Line returns the text
 * before a known newline index and consumes the line ending. select walks a flattened trie over
 * the buffered bytes, without consuming them, to find which option they start with.
 * HEX_DIGIT_BYTES holds the sixteen lowercase hex digits.
 */
package bytecodec;

import kotlin.text.Charsets;

import buffer.HideListAnimationListener;
import buffer.Segment;
import buffer.ViewingConditions;

public abstract class BufferUtil {
    public static final byte[] HEX_DIGIT_BYTES;

    // Reads up to the newline at the given index and drops a carriage return in front of it
    public static final String readUtf8Line(HideListAnimationListener buffer, long newline) {
        String result = null;

        // For "ab\r\n" the newline is at 3 and byte 2 is 13, so "ab" is read and two bytes are
        // skipped; for "ab\n", "ab" is read and one byte is skipped.
        if(newline > 0L && buffer.getByte(newline - 1L) == (byte) 13) {
            result = buffer.readString(newline - 1L, Charsets.UTF_8);
            buffer.skip(2L);
            return result;
        } else {
            result = buffer.readString(newline, Charsets.UTF_8);
            buffer.skip(1L);
            return result;
        }
    }

    // Walks the trie of the options over the buffered bytes; returns the matched index,
    // -1 when nothing matches, or -2 when the buffer ends too early and selectTruncated is set
    public static final int select(HideListAnimationListener uns_buffer, ViewingConditions options, boolean selectTruncated) {
        Segment s = uns_buffer.head;
        if (s == null) {
            return selectTruncated ? -2 : -1;
        }
        Segment seg = s;
        byte[] data = seg.data;
        int pos = seg.pos;
        int limit = seg.limit;
        int[] trie = options.trie;
        int result = -1;
        int trieIndex = 0;
        // Each node starts with a pair: a, then b, the option index for the prefix matched so far
        // or -1. The latest such index becomes the fallback result.
        while (true) {
            int nextTrieIndex = trieIndex + 1;
            int a = trie[trieIndex];
            trieIndex = nextTrieIndex + 1;
            int b = trie[nextTrieIndex];
            if (b != -1) {
                result = b;
            }
            int nextStep;
            // Bytes ran out at a node boundary; a longer option might still match, so with
            // selectTruncated the method returns -2.
            if (seg == null) {
                if (selectTruncated) {
                    return -2;
                }
                return result;
            } else if (a < 0) {
                // A negative a marks a scan node of -a bytes that must all match in turn; the
                // entry after them is the next step.
                int aLimit = (a * -1) + trieIndex;
                while (true) {
                    nextTrieIndex = pos + 1;
                    int b2 = data[pos] & 255;
                    int nextTrieIndex2 = trieIndex + 1;
                    if (b2 != trie[trieIndex]) {
                        return result;
                    }
                    boolean z;
                    if (nextTrieIndex2 == aLimit) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // At a segment's end the walk moves to the next segment; coming back to the
                    // head means every byte has been read.
                    if (nextTrieIndex == limit) {
                        seg = seg.next;
                        seg.getClass();
                        nextTrieIndex = seg.pos;
                        data = seg.data;
                        limit = seg.limit;
                        if (seg == s) {
                            if (!z) {
                                if (selectTruncated) {
                                    return -2;
                                }
                                return result;
                            }
                            // The scan finished on the buffer's last byte, so the next loop
                            // records b and then stops.
                            seg = null;
                        }
                    }
                    if (z) {
                        nextStep = trie[nextTrieIndex2];
                        break;
                    } else {
                        pos = nextTrieIndex;
                        trieIndex = nextTrieIndex2;
                    }
                }
            } else {
                // A non-negative a marks a choice node: a candidate bytes followed by a next steps
                // at the same offsets. With a=2 and a byte equal to the second candidate, the step
                // is trie[trieIndex+1+2].
                nextTrieIndex = pos + 1;
                int valueA = data[pos] & 255;
                int valueALimit = trieIndex + a;
                int paddedLimit = trieIndex;
                while (true) {
                    if (paddedLimit == valueALimit) {
                        return result;
                    }
                    if (valueA == trie[paddedLimit]) {
                        nextStep = trie[paddedLimit + a];
                        if (nextTrieIndex == limit) {
                            seg = seg.next;
                            seg.getClass();
                            nextTrieIndex = seg.pos;
                            data = seg.data;
                            limit = seg.limit;
                            if (seg == s) {
                                seg = null;
                            }
                        }
                        break;
                    }
                    paddedLimit++;
                }
            }
            // A non-negative step is the selected option; a negative step is minus the index of
            // the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            pos = nextTrieIndex;
            trieIndex = -nextStep;
        }
    }

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        HEX_DIGIT_BYTES = bytes;
    }
}
