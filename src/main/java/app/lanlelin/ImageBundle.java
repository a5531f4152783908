/*
 * Groups a list of images, a size limit and the bitmap load target they go to into one immutable
 * holder; the constructor keeps the given list itself rather than a copy.
 */
package app.lanlelin;

import android.graphics.Bitmap;

import com.cytadex.image.model.Image;

import imagetarget.LoadTarget;
import imagetarget.SimpleLoadTarget;

import java.util.ArrayList;
import java.util.List;

public final class ImageBundle {

    public final int maxSize;

    public final List<Image> images;

    public final LoadTarget<Bitmap> target;

    public ImageBundle(int maxSize, ArrayList images, SimpleLoadTarget target) {
        this.maxSize = maxSize;
        this.images = images;
        this.target = target;
    }
}
