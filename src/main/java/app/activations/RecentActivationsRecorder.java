/*
 * Persistent per-line history of recent activations. A lazily opened key-value store, cached in an
 * AtomicReference, maps each line key to a list of RecentLineEntry records holding stop id, use
 * count and last-use time, written with a versioned serializer. SortableEntry pairs those records
 * with their line id so lists from several lines can be merged and sorted newest first.
 */
package app.activations;

import android.content.Context;

import androidx.annotation.NonNull;

import app.storage.TypedKey;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.NullableValue;
import app.serialization.Serializers;
import app.serialization.VersionedSerializer;

import com.cytadex.network.model.ServerId;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class RecentActivationsRecorder {

    @NonNull
    public static final RecentActivationsRecorder INSTANCE = new RecentActivationsRecorder();

    @NonNull
    public final AtomicReference<TypedKey<List<RecentLineEntry>>> cache = new AtomicReference<>(null);

    public static final class RecentLineEntry {
        /**
         * Version 1 is written. Reads accept 0 and 1: version 0 always stored a stop id, while
         * version 1 prefixes it with a presence flag.
         */
        public static final VersionedSerializer<RecentLineEntry> ENTRY_ADAPTER = new VersionedSerializer<RecentLineEntry>(1, RecentLineEntry.class) {
            @Override
            public boolean isSupportedVersion(int i2) {
                return i2 >= 0 && i2 <= 1;
            }

            @Override
            @NonNull
            public RecentLineEntry readBody(DataReader dataReader, int i2) throws IOException {
                ServerId serverId;
                if (i2 >= 1) {
                    // From version 1 on the server id is preceded by a presence flag
                    serverId = dataReader.readBoolean() ? new ServerId(dataReader.readInt()) : null;
                } else {
                    serverId = new ServerId(dataReader.readInt());
                }
                // After the id, the field order must mirror writeBody, count as int then timestamp
                // as long, or stored data no longer reads back correctly.
                return new RecentLineEntry(serverId, dataReader.readInt(), dataReader.readLong());
            }

            @Override
            public void writeBody(@NonNull RecentLineEntry recentLineEntry, DataWriter dataWriter) throws IOException {
                ServerId serverId = recentLineEntry.serverId;
                // A null stop id is allowed and is written as a single false flag with no int
                // after it.
                if (serverId == null) {
                    dataWriter.writeBoolean(false);
                } else {
                    dataWriter.writeBoolean(true);
                    dataWriter.writeInt(serverId.id);
                }
                dataWriter.writeInt(recentLineEntry.count);
                dataWriter.writeLong(recentLineEntry.timestamp);
            }
        };

        public final ServerId serverId;
        /**
         * count and timestamp are mutable so an existing entry can be bumped in place before its
         * list is saved again.
         */
        public int count;
        public long timestamp;

        public RecentLineEntry(ServerId serverId, int i2, long j6) {
            this.serverId = serverId;
            this.count = i2;
            this.timestamp = j6;
        }
    }

    public static final class SortableEntry implements Comparable<SortableEntry> {

        @NonNull
        public final ServerId lineId;
        public final ServerId stopId;
        public final long timestamp;

        public SortableEntry(@NonNull ServerId serverId, ServerId serverId2, long j6) {
            this.lineId = serverId;
            this.stopId = serverId2;
            this.timestamp = j6;
        }

        @Override // java.lang.Comparable
        public final int compareTo(SortableEntry sortableEntry) {
            // The negated comparison gives descending order: an entry at time 2000 sorts before
            // one at 1000.
            return -Long.compare(this.timestamp, sortableEntry.timestamp);
        }
    }

    @NonNull
    public TypedKey<List<RecentLineEntry>> getRecorder(@NonNull Context context) throws Exception {
        // Double-checked locking: the lock-free read covers the common case, and the re-read under
        // the lock stops two threads from opening and loading the store twice.
        TypedKey<List<RecentLineEntry>> store = this.cache.get();
        if (store == null) {
            synchronized (this.cache) {
                store = this.cache.get();
                if (store == null) {
                    VersionedSerializer<RecentLineEntry> versionedSerializer = RecentLineEntry.ENTRY_ADAPTER;
                    // The first context given opens the store; later calls get the cached store
                    // whatever context they pass.
                    store = TypedKey.open(context, "mot_activations_recorder", Serializers.forList(versionedSerializer, true), new NullableValue<>(versionedSerializer, true));
                    store.load();
                    // The store is published only after load() returns, so no caller sees it
                    // unloaded. If open or load throws, nothing is cached and the next call
                    // retries.
                    this.cache.set(store);
                }
            }
        }
        return store;
    }
}
