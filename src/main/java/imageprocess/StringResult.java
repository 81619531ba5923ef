/*
 * Type-2 result holding one string, written after the base tag with Kryo's string encoding.
 */
package imageprocess;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * string process result
 */
public class StringResult extends ProcessResult {
    /** result string */
    public String value;

    public StringResult() {
        this.type = 2;
    }

    /** read */
    @Override
    public final void read(Kryo kryo, Input in) {
        super.read(kryo, in);
        this.value = in.readString();
    }

    /** write */
    @Override
    public final void write(Kryo kryo, Output out) {
        super.write(kryo, out);
        out.writeString(this.value);
    }

    /**
     * Leaves type at the base default of 0, unlike the no-argument constructor.
     */
    public StringResult(int i) {}
}
