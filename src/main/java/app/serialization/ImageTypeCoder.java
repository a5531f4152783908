package app.serialization;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.io.IOException;
import app.util.ImmutablePair;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes and reads objects of several classes that share a base type: each class has a number (its
 * tag), written before the object, and its own writer and reader. The tags are part of the stored
 * data, so a tag keeps its class.
 */
public final class ImageTypeCoder<T> implements Serializer<T> {

    @NonNull
    private final HashMap<Class<?>, Integer> tagsByClass;

    @NonNull
    private final HashMap<Class<?>, ContainerTypes> writersByClass;

    @NonNull
    private final SparseArray<ObjectReader<? extends T>> readersByTag;

    private ImageTypeCoder(@NonNull ImageTypeCoderBuilder<T> builder) {
        tagsByClass = new HashMap<>(builder.tagsByClass);
        writersByClass = new HashMap<>(builder.writersByClass);
        readersByTag = builder.readersByTag.clone();
    }

    /**
     * From each class's pair of tag and writer, and each tag's reader (the maps that hand-written
     * registries fill).
     */
    public ImageTypeCoder(@NonNull Map<Class<?>, ImmutablePair<Integer, ContainerTypes>> entriesByClass,
                          @NonNull Map<Integer, ObjectReader<? extends T>> readersById) {
        tagsByClass = new HashMap<>();
        writersByClass = new HashMap<>();
        for (Map.Entry<Class<?>, ImmutablePair<Integer, ContainerTypes>> entry : entriesByClass.entrySet()) {
            tagsByClass.put(entry.getKey(), entry.getValue().first);
            writersByClass.put(entry.getKey(), entry.getValue().second);
        }
        readersByTag = new SparseArray<>();
        for (Map.Entry<Integer, ObjectReader<? extends T>> entry : readersById.entrySet()) {
            readersByTag.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void write(@NonNull T object, DataWriter writer) throws IOException {
        Integer tag = tagsByClass.get(object.getClass());
        if (tag == null) {
            throw new IllegalArgumentException("no coder for " + object.getClass().getName());
        }
        writer.writeInt(tag);
        //noinspection unchecked
        writersByClass.get(object.getClass()).write(object, writer);
    }

    @Override
    public T read(DataReader reader) throws IOException {
        int tag = reader.readInt();
        ObjectReader<? extends T> objectReader = readersByTag.get(tag);
        if (objectReader == null) {
            throw new IOException("unknown type tag " + tag);
        }
        return objectReader.read(reader);
    }

    /** Collects the classes with their tags, writers and readers. */
    public static class ImageTypeCoderBuilder<T> {

        private final HashMap<Class<?>, Integer> tagsByClass = new HashMap<>();
        private final HashMap<Class<?>, ContainerTypes> writersByClass = new HashMap<>();
        private final SparseArray<ObjectReader<? extends T>> readersByTag = new SparseArray<>();

        @NonNull
        public <S extends T> ImageTypeCoderBuilder<T> add(int tag, @NonNull Class<S> type,
                                                          @NonNull ContainerTypes<? super S> writer,
                                                          @NonNull ObjectReader<? extends S> reader) {
            if (readersByTag.get(tag) != null || tagsByClass.containsKey(type)) {
                throw new IllegalArgumentException("tag " + tag + " or " + type.getName() + " given twice");
            }
            tagsByClass.put(type, tag);
            writersByClass.put(type, writer);
            readersByTag.put(tag, reader);
            return this;
        }

        @NonNull
        public ImageTypeCoder<T> build() {
            return new ImageTypeCoder<>(this);
        }
    }

    /** The same builder under the name that other callers use. */
    public static final class Builder<T> extends ImageTypeCoderBuilder<T> {
    }
}
