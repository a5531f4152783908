package app.serialization;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import com.cytadex.auth.model.AuthenticationInfoSerializer;
import com.cytadex.core.common.util.ApplicationBugException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.io.FileUtils;
import logging.Logger2;

/**
 * A collection of utility methods for dealing with serialized objects.
 */
public final class SerializationUtils {

    private static final String TAG = "SerializationUtils";

    /**
     * Read an object of the given type from the given input stream.
     *
     * Does NOT close the stream after use.
     *
     * @param objectReader the serializer for the object.
     * @param inputStream the input stream to read the object from.
     * @param <T> the type of object to read.
     * @return the read object.
     * @throws IOException if there was a problem reading the object from the input stream.
     */
    public static <T> T read(@NonNull final ObjectReader<T> objectReader, @NonNull final InputStream inputStream) throws IOException {
        return objectReader.read(new StreamDataReader(inputStream));
    }

    /**
     * Write an object of the given type into the given output stream.
     *
     * Does NOT close the stream after use.
     *
     * @param object the object to write into the output stream.
     * @param objectWriter the serializer for the object.
     * @param outputStream the output stream to write the object into.
     * @param <T> the type of object to write.
     * @throws IOException if there was a problem writing the object to the output stream.
     */
    public static <T> void writeTo(@NonNull final T object, @NonNull final ContainerTypes<T> objectWriter,
        @NonNull final OutputStream outputStream) throws IOException {
        StreamDataWriter writer = new StreamDataWriter(outputStream);
        objectWriter.write(object, writer);
        // The flush matters because callers pass buffered streams; without it, data could remain
        // in the buffer when the caller closes or reads the stream.
        writer.outputStream.flush();
    }

    /**
     * Convert a serializable object into a byte array using the given writer.
     * @param object the object to serialize into a byte array.
     * @param objectWriter the writer to serialize the object.
     * @param <T> the type of object to serialize.
     * @return the serialize object represented as a byte array.
     */
    @NonNull
    public static <T> byte[] toBytes(@NonNull final T object, @NonNull final ContainerTypes<T> objectWriter) {
        // 256 is only the initial buffer capacity; the stream grows as needed.
        return toBytesInto(object, objectWriter, new ByteArrayOutputStream(256));
    }

    /** The same as {@link #toBytes}, under the name other callers use. */
    @NonNull
    public static <T> byte[] serialize(@NonNull final T object, @NonNull final ContainerTypes<T> objectWriter) {
        return toBytes(object, objectWriter);
    }

    /**
     * Convert a serializable object into a byte array using the given writer.
     * @param object the object to serialize into a byte array.
     * @param objectWriter the writer to serialize the object.
     * @param out the stream to use as a buffer to write the object, the stream will be emptied before the object is written.
     * @param <T> the type of object to serialize.
     * @return the serialize object represented as a byte array.
     */
    @NonNull
    public static <T> byte[] toBytesInto(@NonNull final T object, @NonNull final ContainerTypes<T> objectWriter,
        @NonNull final ByteArrayOutputStream out) {
        // reset discards earlier contents, so a single buffer can be reused across calls; the
        // returned array is a copy of the buffer at that moment.
        out.reset();

        try {
            writeTo(object, objectWriter, out);
        } catch (IOException e) {
            // The only IOException path here comes from the serializer itself, which the code
            // treats as a programming error rather than recoverable input.
            throw new ApplicationBugException("ByteArrayOutputStreams do not throw IOException", e);
        }

        return out.toByteArray();
    }

    /**
     * Convert a byte array into a deserialized object using the given reader.
     * @param array the byte array to deserialize into an object.
     * @param objectReader the reader to deserialize the object.
     * @param <T> the type of object to deserialize.
     * @return the de-serialize object represented by the byte array.
     */
    @NonNull
    public static <T> T fromBytes(@NonNull final byte[] array, @NonNull final ObjectReader<T> objectReader) {
        ByteArrayInputStream stream = new ByteArrayInputStream(array);

        try {
            // Malformed data that still surfaces as an IOException gets wrapped as an
            // ApplicationBugException instead of being returned.
            return SerializationUtils.read(objectReader, stream);
        } catch (IOException e) {
            throw new ApplicationBugException("ByteArrayInputStreams do not throw IOException", e);
        }
    }

    /**
     * Read a serializable object from a file.
     *
     * @param file to read from.
     * @param reader the object serializer.
     * @param <T> the type of object to read.
     *
     * @return the object, or null if the object cannot be read.
     */
    public static <T> T readFromFile(@NonNull File file, @NonNull ObjectReader<T> reader) {
        // A missing file returns null without logging. Read failures are logged and also return
        // null, so callers cannot tell the two cases apart.
        if (!file.exists()) {
            return null;
        }

        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(new FileInputStream(file));
            return read(reader, stream);
        } catch (IOException e) {
            Logger2.error(TAG, e, "Failed to read from %s", file.getName());
            return null;
        } finally {
            // This runs on every path, including a successful return; the stream may still be null
            // if the FileInputStream constructor threw.
            FileUtils.closeQuietly(stream);
        }
    }

    /** The same as {@link #readFromFile}, under the name other callers use. */
    public static <T> T load(@NonNull File file, @NonNull ObjectReader<T> reader) {
        return readFromFile(file, reader);
    }

    /**
     * Write a serializable object into a file on disk.
     *
     * @param context    the context to get the location of the saved file from.
     * @param filename   the filename of the file to store the object in.
     * @param object     the object to store.
     * @param serializer the object serializer.
     * @param <T>        the type of object to store.
     * @return true if the write completed successfully, false if the write failed.
     */
    public static <T> boolean writeToAppFile(@NonNull Context context, @NonNull String filename, @NonNull T object, @NonNull ContainerTypes<T> serializer) {
        BufferedOutputStream stream = null;
        try {
            // MODE_PRIVATE replaces any existing file. If writing fails partway, the file may be
            // left truncated while false is returned.
            stream = new BufferedOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE));
            writeTo(object, serializer, stream);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Closing also flushes the BufferedOutputStream; any failure at this point is
            // swallowed and does not change the returned value.
            FileUtils.closeQuietly(stream);
        }
    }

    /**
     * Read a serializable object from a file on disk.
     *
     * @param context  the context to get location of the saved file from.
     * @param filename the filename of the file to read the object from.
     * @param reader   the object serializer.
     * @param <T>      the type of object to read.
     * @return the object, or null if the object cannot be read.
     */
    public static <T> T readFromAppFile(@NonNull Context context, @NonNull String filename, @NonNull ObjectReader<T> reader) {
        // getFileStreamPath resolves the same app-private directory that openFileInput reads from.
        if (!context.getFileStreamPath(filename).exists()) {
            return null;
        }

        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(context.openFileInput(filename));
            return read(reader, stream);
        } catch (IOException e) {
            Logger2.error(TAG, e, "Failed to read from %s", filename);
            return null;
        } finally {
            FileUtils.closeQuietly(stream);
        }
    }

    /**
     * Read the encrypted payment account authentication info file.
     *
     * @param context the context to get location of file from
     * @param serializer the object serializer.
     * @return the object, or null if the object cannot be read.
     */
    public static Object readEncryptedAuthInfo(@NonNull Context context, @NonNull AuthenticationInfoSerializer serializer) {
        File file = context.getFileStreamPath("payment_account_auth_info.dat");

        InputStream inputStream = null;
        try {
            // The key alias and scheme must match those used when the file was written, or
            // decryption fails.
            MasterKey.Builder ma=new MasterKey.Builder(context, "_androidx_security_master_key_");
            ma.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey mk= ma.build();
            EncryptedFile ef=new EncryptedFile.Builder(context,file,
                    mk, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();
            inputStream= ef.openFileInput();
            return read(serializer, inputStream);
        } catch (Exception e) {
            Logger2.error(TAG, e, "Failed to read from %s", file.getName());
            return null;
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
    }
}
