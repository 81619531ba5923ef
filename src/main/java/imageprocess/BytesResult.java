/*
 * Type-1 result carrying one byte array, stored after the base tag as an int length followed by
 * the bytes.
 */
package imageprocess;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * bytes process result
 */
public class BytesResult extends ProcessResult {
    /** result bytes */
    public byte[] data;

    public BytesResult() {
        this.type = 1;
    }

    /** read */
    @Override
    public final void read(Kryo kryo, Input input) {
        super.read(kryo, input);

        int length = input.readInt();
        data = new byte[length];
        input.read(data, 0, length);
    }

    /** write */
    @Override
    public final void write(Kryo kryo, Output output) {
        super.write(kryo, output);
        output.writeInt(data.length);
        output.write(data);
    }

    /**
     * Unlike the no-argument constructor, leaves type at the base default of 0.
     */
    public BytesResult(int i) {}
}
