/*
 * Caps how many bytes can be read from the wrapped stream. Each read draws on a shared remaining
 * count, and once that count reaches zero, or the stream is closed, every read reports end of
 * stream.
 */
package app.support;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and stops reading after a fixed number of bytes.
 */
public final class LimitedInputStream extends InputStream {
    public final InputStream input;
    public long remaining;

    public LimitedInputStream(InputStream input, long limit) {
        this.input = input;
        remaining = limit;
    }

    @Override
    public void close() throws IOException {
        super.close();
        input.close();
        remaining = 0;
    }

    @Override
    public int read() throws IOException {
        if (remaining > 0) {
            // The count drops before reading, so a read that hits the wrapped stream's end still
            // uses up one byte.
            --remaining;
            return input.read();
        }
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0) return -1;
        len = (int)Math.min(len, remaining);
        int read = input.read(b, off, len);
        if (read != -1) remaining -= read;
        return read;
    }
}
