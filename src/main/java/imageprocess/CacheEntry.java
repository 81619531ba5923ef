/*
 * Request record serialized by hand as three strings, the creation time in epoch milliseconds, the
 * size, the finished flag and the extra JSON. read must take the fields in exactly the order write
 * emits them.
 */
package imageprocess;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoSerializable;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Date;

/** process cache entry */
public class CacheEntry implements KryoSerializable {
    /** created time */
    public Date createdAt;
    /** cache entry uuid */
    public String uuid;
    /** cache entry queue */
    public String queue;
    /** file size */
    public long size;
    /** if finished */
    public boolean finished;
    /** cache entry type */
    public String type;
    /** extra json */
    public String extraJson;

    public CacheEntry() {}

    /** read */
    @Override
    public final void read(Kryo kryo, Input in) {
        // Reading even one field out of sequence would shift every field after it.
        this.uuid = in.readString();
        this.type = in.readString();
        this.queue = in.readString();
        this.createdAt = new Date(in.readLong());
        this.size = in.readLong();
        this.finished = in.readBoolean();
        this.extraJson = in.readString();
    }

    /** write */
    @Override
    public final void write(Kryo kryo, Output out) {
        out.writeString(this.uuid);
        out.writeString(this.type);
        out.writeString(this.queue);
        // createdAt must be set before writing; saveCacheEntry always sets it.
        out.writeLong(this.createdAt.getTime());
        out.writeLong(this.size);
        out.writeBoolean(this.finished);
        out.writeString(this.extraJson);
    }

    public CacheEntry(int i) {}
}
