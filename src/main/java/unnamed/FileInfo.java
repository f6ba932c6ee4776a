/*
 * A plain mutable record of a file's version, path, title, artist and album.
 */
package unnamed;

public final class FileInfo {
    public int version;
    public String path;
    public String title;
    public String artist;
    public String album;
}
