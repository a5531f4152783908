/*
 * Holds either an image or a piece of text, plus an optional caption, and turns it into bytes and
 * back through a versioned serializer. Equality and hashing use only the image and the text, so
 * two instances that differ only in caption are equal. The serializer writes the image (nullable),
 * then the text, then the caption. Version 0 data has no caption field, so it reads back with a
 * null caption.
 */
package app.image.caption;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.hashing.HashUtils;
import app.util.MapUtils;
import app.util.MiscUtils;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import java.io.IOException;

public final class ImageCaption {
    public final Image image;
    public final CharSequence text;
    public final String caption;

    public ImageCaption(@NonNull Image image, String caption) {
        // The image-only form leaves text null, so hasText reports false.
        this(MapUtils.checkNotNull(image, "image"), null, caption);
    }

    public ImageCaption(CharSequence text, String caption) {
        // A null text becomes the empty string, so any instance built through this constructor
        // reports hasText as true.
        this(null, text == null ? "" : text, caption);
    }

    public ImageCaption(Image image, CharSequence text, String caption) {
        this.image = image;
        this.text = text;
        this.caption = caption;
    }

    public final boolean hasText() {
        return text != null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageCaption)) {
            return false;
        }
        ImageCaption other = (ImageCaption) o;
        // Caption is left out on purpose here and in hashCode, which keeps the two consistent over
        // the same fields.
        return MiscUtils.equalsNullSafe(image, other.image) && MiscUtils.equalsNullSafe(text, other.text);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(image), HashUtils.safeHashCode(text));
    }

    public static final ImageCaptionSerializer SERIALIZER = new ImageCaptionSerializer(1, ImageCaption.class);

    public static final class ImageCaptionSerializer extends VersionedSerializer {

        public ImageCaptionSerializer(int expectedVersion, Class cls) {
            super(expectedVersion, cls);
        }

        @Override
        public final boolean isSupportedVersion(int version) {
            // Both version 0 (no caption) and version 1 (with caption) streams can be read.
            return version >= 0 && version <= 1;
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter writer) throws IOException {
            ImageCaption imageCaption = (ImageCaption) value;
            writer.writeNullable(imageCaption.image, ImageCoders.getInstance().imageCoder);
            CharSequence text = imageCaption.text;
            // Text is stored as its toString form, so it always reads back as a String.
            writer.writeCharString(text != null ? text.toString() : null);
            writer.writeCharString(imageCaption.caption);
        }

        @NonNull
        @Override
        public final Object readBody(DataReader reader, int expectedVersion) throws IOException {
            Image image = reader.readNullable(ImageCoders.getInstance().imageCoder);
            String text = reader.readCharString();
            String caption = null;
            // Only version 1 streams carry the caption; reading it from a version 0 stream would
            // consume bytes that are not there.
            if (expectedVersion >= 1) {
                caption = reader.readCharString();
            }
            // This goes straight to the three-argument constructor, so a null text stays null
            // instead of becoming empty.
            return new ImageCaption(image, text, caption);
        }
    }
}
