/*
 * Reads every image record from the images.dat stream of a datapack and hands each one to Glide so
 * that it is placed in Glide's cache. The boolean images column is the revision column tied to
 * this part.
 */
package app.appdata.parts;

import android.content.Context;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.glide.data.ImageData;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.common.MVImageType;
import gtfs.AppDataReader;
import metro.MetroTables;
import app.revision.column.BooleanRevisionColumn;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An {@link AppDataPart} that loads all images from a datapack file.
 */
public final class ImageDataPart extends AppDataPart
{
    /**
     * Instantiate a new {@link ImageDataPart}.
     */
    public ImageDataPart(int size) {
        super(size);
    }

    @NonNull
    @Override
    public final BooleanRevisionColumn getDataSource(@NonNull MetroTables MetroTables) {
        return MetroTables.images;
    }

    @Override
    public final void loadData(@NonNull Context context, @NonNull ServerId metroId, long revision, @NonNull SQLiteDatabase db, @NonNull AppDataReader reader) throws IOException {
        // Layout: an int count, then for each image an int id, a format byte, two float anchor
        // coordinates, an int byte length and that many bytes.
        DataInputStream in = reader.openStream("images.dat");

        try {
            int imageCount = in.readInt();
            for (int i = 0; i < imageCount; i++) {
                int imageId = in.readInt();
                byte format = in.readByte();
                float anchorX = in.readFloat();
                float anchorY = in.readFloat();
                int binaryLen = in.readInt();

                ServerId serverImageId = new ServerId(imageId);
                ImageData.Format imageFormat = ImageConverter.toFormat(MVImageType.findByValue(format));
                PointF imageAnchor = new PointF(anchorX, anchorY);
                byte[] binary = new byte[binaryLen];

                // readFully throws EOFException if the stream ends before binaryLen bytes arrive,
                // which aborts the whole load; the finally block still closes the stream.
                in.readFully(binary, 0, binaryLen);

                // The Glide request below returns a future that is not kept, so this loop does not
                // wait for caching to finish before it reads the next record.
                ImageData data = new ImageData(serverImageId, imageFormat, binary, imageAnchor);

                // NOTE: Load the image into the cache using the Glide API.
                Glide.with(context)
                        .downloadOnly()
                        .load(data)
                        .priority(Priority.HIGH)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                ;
            }
        } finally {
            in.close();
        }
    }
}
