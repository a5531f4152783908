/*
 * Reads an input stream to its end into a byte array through an in-memory buffer.
 */
package com.belsavik.talrovo.sdk.helpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public byte[] read(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int bufferSize = 2048; // reads data in chunks 2k at a time
            byte[] buffer = new byte[bufferSize];
            // read returns -1 at end of stream, and only the count actually read is copied, so a
            // short last chunk adds no stale bytes.
            for (int read; (read = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            outputStream.flush();
            outputStream.close();
        }
        return outputStream.toByteArray();
    }
}
