/*
 * Draws a ViewImage's View into a pooled ARGB_8888 bitmap. The view is measured against the
 * requested size, laid out at the origin with its measured size and drawn onto a canvas over the
 * bitmap. Measuring and layout act on the view itself, so its size and bounds change with each
 * decode.
 */
package decoders;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import checks.Checks;

import com.cytadex.image.model.ViewImage;

import java.io.IOException;

import bitmap.BitmapResource;
import app.codec.Options;
import app.codec.ResourceDecoder;
import engine.Resource;
import pool.BitmapPool;

/**
 * Decodes a {@link ViewImage}.
 */
public final class ViewRenderDecoder implements ResourceDecoder {

    @NonNull public final BitmapPool bitmapPool;

    public ViewRenderDecoder(@NonNull BitmapPool bitmapPool) {
        Checks.requireNonNull(bitmapPool, "bitmapPool");
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(@NonNull Object model, int requestedWidth, int requestedHeight,
                           @NonNull Options options) throws IOException {

        final ViewImage viewImage = (ViewImage) model;
        final View view = viewImage.view;
        int widthMeasureSpec;
        int heightMeasureSpec;
        // Integer.MIN_VALUE leaves that axis UNSPECIFIED so the view picks its own size, and any
        // other value forces it EXACTLY; for example, 200 by MIN_VALUE gives a view 200 wide and
        // as tall as its content needs.
        if (requestedWidth == Integer.MIN_VALUE) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(requestedWidth, View.MeasureSpec.EXACTLY);
        }
        if (requestedHeight == Integer.MIN_VALUE) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(requestedHeight, View.MeasureSpec.EXACTLY);
        }
        // Measuring must come first, because getMeasuredWidth, getMeasuredHeight and the layout
        // below all use its result.
        view.measure(widthMeasureSpec, heightMeasureSpec);

        final int w = view.getMeasuredWidth();
        final int h = view.getMeasuredHeight();

        // Lay out the view with its measured size.
        view.layout(0, 0, w, h);

        final BitmapPool pool = bitmapPool;
        final Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return BitmapResource.obtain(bitmap, pool);
    }

    @Override
    public boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        final ViewImage viewImage = (ViewImage) model;
        // Any ViewImage is accepted; only the cast rejects other model types.
        return true;
    }
}
