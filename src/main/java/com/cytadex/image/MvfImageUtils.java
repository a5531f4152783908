package com.cytadex.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.image.BadMvfException;
import com.cytadex.network.model.ServerId;

import java.nio.charset.StandardCharsets;

import app.cache.Layer;
import app.cache.LayerCache;
import app.cache.LayerDrawCallback;
import app.cache.LayerProvider;
import app.cache.LayerTemplate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws MVF image data (the layer template app/cache reads) with an image's params into a bitmap.
 */
public final class MvfImageUtils {

    /** Gives the bitmap an MVF is drawn into. */
    public interface BitmapProvider {
        @NonNull
        Bitmap getBitmap(int width, int height);
    }

    private static final LayerDrawCallback DRAW_CALLBACK = new LayerDrawCallback() {};

    private MvfImageUtils() {
    }

    /**
     * The MVF drawn at the size its layers measure with the params, or null when its top layer
     * is left out or has no size with these params.
     */
    @Nullable
    public static Bitmap decode(@NonNull Context context, @NonNull ServerId id, @Nullable String[] params,
                                @NonNull byte[] data, @NonNull BitmapProvider bitmapProvider) {
        if (params == null) {
            throw new BadMvfException("Error parsing MVF with id: " + id + " cannot decode mvf with null params");
        }
        LayerProvider<?> layerProvider;
        try {
            LayerTemplate<?, ?> template = LayerCache.parseTemplate(context,
                    new JSONObject(new String(data, StandardCharsets.UTF_8)));
            layerProvider = template.instantiate(context, params);
        } catch (JSONException e) {
            throw new BadMvfException("Error parsing MVF with id: " + id + " message: " + e.getMessage(), e);
        }
        Layer layer = layerProvider != null ? layerProvider.createLayer(context) : null;
        if (layer == null) {
            return null;
        }
        // recycle() measures the layer tree (as MvfDecoder does before reading the size)
        layer.recycle();
        if (layer.getWidth() <= 0 || layer.getHeight() <= 0) {
            return null;
        }
        int width = layer.getWidth();
        int height = layer.getHeight();
        Bitmap bitmap = bitmapProvider.getBitmap(width, height);
        layer.draw(new Canvas(bitmap), bitmap, bitmap.getWidth(), bitmap.getHeight(), width, height, DRAW_CALLBACK);
        return bitmap;
    }
}
