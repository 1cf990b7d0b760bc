// Stands in for Volley's DiskBasedCache stream helpers (readInt/writeInt, readLong/writeLong, readString/writeString).
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Writes and reads the ints, longs and strings of a cache entry; a string is its UTF-8 length then its bytes. */
public final class CacheIo {
    public static void writeInt(OutputStream os, int n) throws IOException {
        new DataOutputStream(os).writeInt(n);
    }

    public static int readInt(InputStream is) throws IOException {
        return new DataInputStream(is).readInt();
    }

    public static void writeLong(OutputStream os, long n) throws IOException {
        new DataOutputStream(os).writeLong(n);
    }

    public static long readLong(InputStream is) throws IOException {
        return new DataInputStream(is).readLong();
    }

    public static void writeString(OutputStream os, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Length is a 4-byte big-endian int; Volley writes an 8-byte little-endian long.
        writeInt(os, bytes.length);
        os.write(bytes);
    }

    public static String readString(InputStream is) throws IOException {
        byte[] bytes = new byte[readInt(is)];
        new DataInputStream(is).readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
