package history;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.serialization.ContainerTypes;
import app.serialization.ObjectReader;
import app.serialization.SerializationUtils;
import log.Logger2;

/**
 * A metro's history list of one kind (recent searches, searched lines), newest last, kept in the
 * app's files under stores/{name}/{metro id}.
 */
public class HistoryItemList<T> {

    @NonNull
    public final List<T> items = new ArrayList<>();

    @NonNull
    public final File file;

    @NonNull
    private final ContainerTypes<T> writer;

    @NonNull
    private final ObjectReader<T> reader;

    private boolean loaded;

    public HistoryItemList(@NonNull Context context, @NonNull String name, @NonNull ServerId metroId,
                           @NonNull ContainerTypes<T> writer, @NonNull ObjectReader<T> reader) {
        this.file = new File(new File(new File(context.getFilesDir(), "stores"), name), metroId.toString());
        this.writer = writer;
        this.reader = reader;
    }

    /** Makes the list's folder, so that a save finds it. */
    public void initialize() {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    /** Reads the stored list in place of the items held; no stored list leaves none. */
    public void load() {
        List<T> stored = SerializationUtils.readFromFile(file, source -> source.readList(reader));
        items.clear();
        if (stored != null) {
            items.addAll(stored);
        }
        loaded = true;
    }

    /** Reads the stored list unless it was read already. */
    public void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    public void setItems(@NonNull List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        loaded = true;
    }

    /** Writes the items held in place of the stored list; false when it could not be written. */
    public boolean save() {
        initialize();
        try (FileOutputStream out = new FileOutputStream(file)) {
            SerializationUtils.writeTo(items, (list, target) -> target.writeCollection(list, writer), out);
            return true;
        } catch (IOException e) {
            Logger2.INSTANCE.warn("HistoryItemList", e, "Failed to save " + file);
            return false;
        }
    }
}
