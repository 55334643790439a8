/*
 * Stream helpers that read a whole stream into bytes, read a whole stream as text line by line,
 * and write an array to a stream. None of them closes or flushes the stream it is given, so the
 * caller keeps ownership.
 */
package app.io;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class IoUtils {

    /**
     * Blank final assigned in the static initializer rather than at its declaration, so it is not
     * a compile-time constant and is not inlined into callers.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        StringWriter writer = new StringWriter(4);
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println();
        writer.toString();
    }

    /**
     * Copies in 4 KiB chunks until read returns -1; an empty stream yields an empty array, and the
     * loop blocks for as long as the stream's read blocks.
     */
    public static byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int count;
        do {
            count = stream.read(buffer);
            if (-1 == count) {
                break;
            }
            out.write(buffer, 0, count);
        } while (true);
        return out.toByteArray();
    }

    /**
     * Decodes with the platform default charset, since the reader is built without one. Each line
     * is re-terminated with the system line separator, so CRLF and LF endings come out uniform and
     * a last line without a terminator still gains one.
     */
    public static String readText(final InputStream is) throws IOException {
        if (is == null) {
            throw new IllegalArgumentException("Inputstream was null");
        }
        final BufferedReader in = new BufferedReader(new InputStreamReader(is));
        final StringBuilder source = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            source.append(line).append(System.getProperty("line.separator"));
        }
        return source.length() > 0 ? source.toString() : "";
    }

    /**
     * A null array is silently ignored, while a null stream with non-null data fails on the write.
     */
    public static void writeBytes(OutputStream stream, byte[] data) throws IOException {
        if (data == null) {
            return;
        }
        stream.write(data);
    }
}
