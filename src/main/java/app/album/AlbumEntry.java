package app.album;

/** One album of the photo list: its shown name and the MediaStore bucket id it groups. */
public final class AlbumEntry {
    public final String name;
    public final String bucketId;

    public AlbumEntry(String name, String bucketId) {
        this.name = name;
        this.bucketId = bucketId;
    }
}
