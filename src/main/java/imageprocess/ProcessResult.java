/*
 * Base result that serializes only its type tag, which loadResult reads first to choose the
 * subclass. Each subclass calls super first, so the tag always comes before its own data.
 */
package imageprocess;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoSerializable;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * process result
 */
public class ProcessResult implements KryoSerializable {
    /** result type */
    public int type = 0;

    /** read */
    @Override
    public void read(Kryo kryo, Input input) {
        // false selects Kryo's variable-length int encoding, so tags such as 1 to 4 take one byte.
        this.type = input.readInt(false);
    }

    /** write */
    @Override
    public void write(Kryo kryo, Output output) {
        output.writeInt(this.type, false);
    }
}
