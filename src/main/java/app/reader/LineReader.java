/*
 * Splits a byte stream into text lines, keeping a window of unread bytes in buffer between pos and
 * end. readLine first scans the window for LF and returns straight from the buffer. If no LF is
 * there, it copies the window into a growing stream and keeps refilling the buffer until an LF
 * shows up. Every read and close holds the input stream's monitor, and a null buffer marks a
 * closed reader.
 */
package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines terminated by LF or CRLF from a stream.
 */
public final class LineReader implements Closeable {

  /** The LF. */
  private static final byte LF = (byte) '\n';

  /** The CR. */
  private static final byte CR = (byte) '\r';

  /** The position. */
  public int pos;

  /** The end. */
  public int end;

  /** The in stream. */
  public final InputStream inStream;

  /** The ch set. */
  public final Charset chSet;

  /** The buffer. */
  public byte[] buffer;

  /** The default initial buffer size. */
  private static final int DEFAULT_BUFFER_SIZE = 8192;

  /**
   * Constructs a new {@code LineReader} on the {@link InputStream} {@code in} with a buffer of
   * 8192 bytes. Only the supported charset is accepted.
   *
   * @param in
   *          the {@code InputStream} to buffer reads on.
   */
  public LineReader(FileInputStream in, Charset cs) {
    // Rejects a null charset and any charset other than Charsets.SUPPORTED; the stream itself is
    // not checked here.
    if (cs == null) {
      throw new NullPointerException();
    }
    if (!cs.equals(Charsets.SUPPORTED)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }
    inStream = in;
    chSet = cs;
    buffer = new byte[DEFAULT_BUFFER_SIZE];
  }

  /**
   * Reads a single line of text.
   *
   * @return the contents of a single line of text.
   * @throws EOFException
   *           if the end of the stream has been reached.
   * @throws IOException
   *           if an error occurs.
   */
  public final String readLine() throws IOException {
    // Locking on the stream rather than on this reader makes readLine and close exclude each other
    // and any other code that synchronizes on the same stream.
    synchronized (inStream) {
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }
      // Refills only when the window is empty; end of stream on this read is reported as
      // EOFException, never as a null line.
      if (pos >= end) {
        int result = inStream.read(buffer, 0, buffer.length);
        if (result == -1) {
          throw new EOFException();
        }
        pos = 0;
        end = result;
      }
      for (int i = pos; i != end; ++i) {
        if (buffer[i] == LF) {
          int c = i;
          // A CR directly before the LF is dropped only if it lies inside this line. For buffer
          // "ab\r\n" at pos 0, the LF is at 3, c becomes 2, "ab" is returned and pos moves to 4.
          if (i != pos && buffer[i - 1] == CR) {
            c = i - 1;
          }
          String res = new String(buffer, pos, c - pos, chSet.name());
          pos = i + 1;
          return res;
        }
      }

      // Slow path; fill the buffer while looking for LF
      ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
        @Override
        public final String toString() {
          int length = (count > 0 && buf[count - 1] == CR ? count - 1 : count);
          try {
            return new String(buf, 0, length, chSet.name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
          }
        }
      };

      while (true) {
        // Write unconsumed data
        out.write(buffer, pos, end - pos);
        // Marks the window as empty before reading, so if the read throws, the next call refills
        // instead of handing out bytes already copied to out.
        end = -1;

        int result = inStream.read(buffer, 0, buffer.length);
        // Reaching end of stream here discards the collected bytes, so a final line with no LF is
        // never returned.
        if (result == -1) {
          throw new EOFException();
        }
        pos = 0;
        end = result;
        for (int i = pos; i != end; ++i) {
          if (buffer[i] == LF) {
            // When the LF is the first byte of the fill, nothing more is written. With "x\r"
            // carried over from the previous fill, out holds "x\r" and toString yields "x".
            if (i != pos) {
              out.write(buffer, pos, i - pos);
            }
            pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  @Override
  public final void close() throws IOException {
    // Only the first call nulls the buffer and closes the stream; later calls do nothing, and
    // readLine then fails with IOException.
    synchronized (inStream) {
      if (buffer != null) {
        buffer = null;
        inStream.close();
      }
    }
  }
}
