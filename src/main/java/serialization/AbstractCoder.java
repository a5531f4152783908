package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Versioned coder of one model class. Writing puts the coder's version first and then the
 * fields; reading takes the version back, rejects one the coder does not support, and hands it to
 * the field reader so an older layout can still be read.
 *
 * <p>Subclasses write and read the fields under any one of the names below (write, writeData,
 * writeTo, encode, writeVersion, writeBody, writeContent, encodeSafe, writeValue; read, readData,
 * readFrom, decode, readVersion, readBody, readContent, decodeSafe, readValue) and say which versions
 * they accept under any one of isVersionSupported, supportsVersion, isSupportedVersion, accepts,
 * isSupported, acceptsVersion or acceptsTag: each name falls through to the
 * next until the one the subclass gives. A subclass that replaces write itself makes write its
 * field writer, which the other writer names reach too: its version is then written by
 * {@link #writeVersioned}, which DataOutput uses for every object, so read always takes it back.
 */
public abstract class AbstractCoder<T> implements Serializer<T> {
    public final int version;
    public final Class<?> type;
    private final boolean writesOwnLayout;

    protected AbstractCoder(int version, Class<?> type) {
        this.version = version;
        this.type = type;
        this.writesOwnLayout = overridesWrite(getClass());
    }

    private static boolean overridesWrite(Class<?> c) {
        for (; c != AbstractCoder.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // A Kotlin value class as T gives the override a mangled name ("write-...").
                if ((m.getName().equals("write") || m.getName().startsWith("write-")) && !m.isBridge() && m.getParameterCount() == 2
                        && m.getParameterTypes()[1] == DataOutput.class) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public void write(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        out.writeInt(version);
        writeData(obj, out);
    }

    @Override
    public T read(@NonNull Reader in) throws IOException {
        int dataVersion = in.readInt();
        if (!isVersionSupported(dataVersion)) {
            throw new IOException("Unsupported version " + dataVersion + " for " + type);
        }
        return read(in, dataVersion);
    }

    /** The version and the fields, whichever name the subclass writes its fields under. */
    public void writeVersioned(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        if (writesOwnLayout) {
            out.writeInt(version);
        }
        write(obj, out);
    }

    // Field writers, each falling through to the next.

    public void writeData(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        writeTo(obj, out);
    }

    public void writeTo(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        encode(obj, out);
    }

    @Override
    public void encode(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        writeVersion(obj, out);
    }

    public void writeVersion(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        writeBody(obj, out);
    }

    public void writeBody(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        writeContent(obj, out);
    }

    public void writeContent(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        encodeSafe(obj, out);
    }

    public void encodeSafe(@NonNull T obj, @NonNull DataOutput out) throws IOException {
        writeValue(obj, out);
    }

    public void writeValue(T obj, @NonNull DataOutput out) throws IOException {
        if (writesOwnLayout) {
            write(obj, out);
            return;
        }
        throw new UnsupportedOperationException(getClass().getName() + " writes no fields");
    }

    // Field readers, each falling through to the next.

    public T read(@NonNull Reader in, int version) throws IOException {
        return readData(in, version);
    }

    public T readData(@NonNull Reader in, int version) throws IOException {
        return readFrom(in, version);
    }

    public T readFrom(@NonNull Reader in, int version) throws IOException {
        return decode(in, version);
    }

    public T decode(@NonNull Reader in, int version) throws IOException {
        return readVersion(in, version);
    }

    public T readVersion(@NonNull Reader in, int version) throws IOException {
        return readBody(in, version);
    }

    protected T readBody(@NonNull Reader in, int version) throws IOException {
        return readContent(in, version);
    }

    public T readContent(@NonNull Reader in, int version) throws IOException {
        return decodeSafe(in, version);
    }

    public T decodeSafe(@NonNull Reader in, int version) throws IOException {
        return readValue(in, version);
    }

    public T readValue(@NonNull Reader in, int version) throws IOException {
        throw new UnsupportedOperationException(getClass().getName() + " reads no fields");
    }

    // Version checks, each falling through to the next.

    public boolean isVersionSupported(int version) {
        return supportsVersion(version);
    }

    public boolean supportsVersion(int version) {
        return isSupportedVersion(version);
    }

    public boolean isSupportedVersion(int version) {
        return accepts(version);
    }

    public boolean accepts(int version) {
        return isSupported(version);
    }

    public boolean isSupported(int version) {
        return acceptsVersion(version);
    }

    public boolean acceptsVersion(int version) {
        return acceptsTag(version);
    }

    /** By default every version up to the coder's own is read. */
    public boolean acceptsTag(int version) {
        return version >= 0 && version <= this.version;
    }
}
