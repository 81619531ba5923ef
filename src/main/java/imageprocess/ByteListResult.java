/*
 * Type-3 result holding a list of byte arrays. It is stored after the base type tag as a count,
 * then each array's length and bytes. read clears and refills the existing list in place.
 */
package imageprocess;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.ArrayList;

/** bytes process result list */
public class ByteListResult extends ProcessResult {
    /** result bytes list */
    public final ArrayList<byte[]> chunks;

    public ByteListResult() {
        this.type = 3;
        this.chunks = new ArrayList<byte[]>();
    }

    /**
     * Uses the given list as is, so later changes to it show in this result.
     */
    public ByteListResult(ArrayList<byte[]> data) {
        this.type = 3;
        this.chunks = data;
    }

    /** read */
    @Override
    public final void read(Kryo kryo, Input in) {
        super.read(kryo, in);

        // After the tag comes an int count, then an int length and the bytes for each chunk. Two
        // chunks of 3 and 5 bytes take 4+4+3+4+5 = 20 bytes.
        int size = in.readInt();
        ArrayList<byte[]> data = this.chunks;
        data.clear();

        for (int i = 0; i < size; ++i) {
            int length = in.readInt();
            byte[] bytes = new byte[length];
            in.read(bytes, 0, length);
            data.add(bytes);
        }
    }

    /** write */
    @Override
    public final void write(Kryo kryo, Output out) {
        super.write(kryo, out);
        ArrayList<byte[]> data = this.chunks;

        out.writeInt(data.size());

        for (byte[] arr : data) {
            out.writeInt(arr.length);
            out.write(arr);
        }
    }
}
