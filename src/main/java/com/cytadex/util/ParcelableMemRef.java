package com.cytadex.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands an object that is not itself parcelable to another component of the same process: the
 * parcel carries only a key, and the object waits in memory until the reference is read back. Read
 * in another process (or after the process was restarted) the reference holds null, so readers
 * fall back to loading the object by its id.
 */
public final class ParcelableMemRef<T> implements Parcelable {

    private static final AtomicLong NEXT_KEY = new AtomicLong();

    private static final ConcurrentHashMap<Long, Object> PARCELED = new ConcurrentHashMap<>();

    @Nullable
    private final T value;

    private final long key = NEXT_KEY.incrementAndGet();

    public ParcelableMemRef(@Nullable T value) {
        this.value = value;
    }

    /** The referenced object, or null when it did not survive the trip. */
    @Nullable
    public T get() {
        return value;
    }

    @Nullable
    public T unwrap() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Each write parks the object under this reference's own key, taken out again by the read of that key. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (value != null) {
            PARCELED.put(key, value);
        }
        dest.writeInt(Process.myPid());
        dest.writeLong(key);
    }

    public static final Creator<ParcelableMemRef<?>> CREATOR = new Creator<ParcelableMemRef<?>>() {
        @Override
        public ParcelableMemRef<?> createFromParcel(Parcel in) {
            boolean sameProcess = in.readInt() == Process.myPid();
            long key = in.readLong();
            return new ParcelableMemRef<>(sameProcess ? PARCELED.remove(key) : null);
        }

        @Override
        public ParcelableMemRef<?>[] newArray(int size) {
            return new ParcelableMemRef<?>[size];
        }
    };
}
