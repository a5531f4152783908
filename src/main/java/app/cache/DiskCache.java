package app.cache;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * {@link CacheEntry}s kept one file a key in a directory, at most maxSizeBytes in all (the least
 * recently written go first); an expired entry reads as absent, and its file is deleted when
 * deleteExpired is set.
 */
public final class DiskCache<K> {
    @NonNull
    private final File directory;
    private final long maxSizeBytes;
    private final boolean deleteExpired;

    public DiskCache(@NonNull File directory, long maxSizeBytes, boolean deleteExpired) {
        this.directory = directory;
        this.maxSizeBytes = maxSizeBytes;
        this.deleteExpired = deleteExpired;
    }

    public void initialize() throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
    }

    /** The entry kept under key, or null when there is none or it has expired. */
    public synchronized CacheEntry get(@NonNull K key) throws IOException {
        File file = new File(directory, key.toString());
        if (!file.isFile()) {
            return null;
        }
        CacheEntry entry;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long expiryTime = in.readLong();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            entry = new CacheEntry(expiryTime, data);
        }
        if (entry.expiryTime < System.currentTimeMillis()) {
            if (deleteExpired) {
                file.delete();
            }
            return null;
        }
        return entry;
    }

    public synchronized boolean put(@NonNull K key, @NonNull CacheEntry entry) throws IOException {
        File file = new File(directory, key.toString());
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(entry.expiryTime);
            out.writeInt(entry.data.length);
            out.write(entry.data);
        }
        File[] files = directory.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        for (int i = 0; size > maxSizeBytes && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
        return file.isFile();
    }
}
