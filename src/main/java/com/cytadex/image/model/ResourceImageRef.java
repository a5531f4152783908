package com.cytadex.image.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;
import app.util.ImageKeyMap;

import com.cytadex.core.common.util.ApplicationBugException;

import java.io.IOException;

/**
 * A reference to an app drawable resource.
 */
public final class ResourceImageRef extends ImageRef {

    @DrawableRes
    public final int resId;

    public ResourceImageRef(@DrawableRes int resId) {
        this.resId = resId;
    }

    @NonNull
    @Override
    public Image asImage() {
        return new ResourceImage(resId);
    }

    @NonNull
    @Override
    public Image withParams(String... params) {
        return new ResourceImage(resId, params);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceImageRef && resId == ((ResourceImageRef) o).resId;
    }

    @Override
    public int hashCode() {
        return resId;
    }

    /**
     * Writes the resource under its name in the image names, so that stored data outlives the
     * resource numbers of one build.
     */
    public static final class ResourceImageRefCoder implements Serializer<ResourceImageRef> {

        @NonNull
        private final ImageKeyMap<String> imageNames;

        public ResourceImageRefCoder(@NonNull ImageKeyMap<String> imageNames) {
            this.imageNames = imageNames;
        }

        @Override
        public void write(@NonNull ResourceImageRef ref, DataWriter writer) throws IOException {
            writer.writeString(encode(imageNames, ref.resId));
        }

        @Override
        public ResourceImageRef read(DataReader reader) throws IOException {
            return new ResourceImageRef(decode(imageNames, reader.readString()));
        }
    }

    /** The name of the resource; throws when it has none. */
    @NonNull
    static String encode(@NonNull ImageKeyMap<String> imageNames, int resId) {
        String name = imageNames.getKey(resId);
        if (name == null) {
            throw new ApplicationBugException("resource " + resId + " has no image name");
        }
        return name;
    }

    /** The resource of the name; throws IOException when no resource has it. */
    static int decode(@NonNull ImageKeyMap<String> imageNames, @NonNull String name) throws IOException {
        int resId = imageNames.getResourceId(name);
        if (resId == 0) {
            throw new IOException("unknown image name " + name);
        }
        return resId;
    }
}
