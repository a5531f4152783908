/*
 * Glide decoder that renders a ViewImage into a bitmap. It builds the view from the image's
 * factory, measures it and lays it out at the requested size, then draws it onto a pooled
 * ARGB_8888 bitmap. That bitmap is returned as a resource tied to the same pool.
 */
package app.image.decode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.request.target.Target;
import com.cytadex.core.common.util.Preconditions2;
import com.cytadex.core.model.image.ViewImage;

import java.io.IOException;

/** A decoder that decodes a view to a bitmap */
public final class ViewBitmapDecoder implements ResourceDecoder {

    @NonNull
    public final Context context;

    @NonNull
    public final BitmapPool bitmapPool;

    public ViewBitmapDecoder(@NonNull Context context, @NonNull BitmapPool bitmapPool) {
        this.context = context;
        Preconditions2.checkNotNull(bitmapPool, "bitmapPool");
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource decode(@NonNull Object model, int width, int height, @NonNull Options options) throws
            IOException {
        final ViewImage viewImage = (ViewImage)model;

        // Wrap the request context with the desired theme:
        Context context = this.context;
        // A theme from the request options replaces the plain context, so views built by the
        // factory resolve theme attributes against it.
        Resources.Theme theme = options.get(ResourceDrawableDecoder.THEME);
        if (theme != null) {
            context = new ContextThemeWrapper(context, theme);
        }

        // measure the view:
        final View view = viewImage.getFactory().create(context);
        // SIZE_ORIGINAL lets the view choose its own size; any other value forces it, so a width
        // of 200 measures the view at exactly 200.
        final int widthSpec = width == Target.SIZE_ORIGINAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        final int heightSpec = height == Target.SIZE_ORIGINAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);

        // layout the view:
        final int measuredWidth = view.getMeasuredWidth();
        final int measuredHeight = view.getMeasuredHeight();
        // Layout at the origin with the measured size is needed before draw; without it the view
        // has no bounds to draw into.
        view.layout(0, 0, measuredWidth, measuredHeight);

        // create bitmap:
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = bitmapPool.get(measuredWidth, measuredHeight, config);

        // draw view to bitmap:
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // The bitmap goes back to bitmapPool when Glide recycles the resource.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public final boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        // Accepts every model and options, so the cast to ViewImage in decode is what limits the
        // models this decoder can handle.
        return true;
    }
}
