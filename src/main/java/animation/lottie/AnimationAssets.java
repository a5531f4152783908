/*
 * Holds the asset manager that animations read from, plus a font provider, empty font and image
 * caches, and a font extension that defaults to .ttf.
 */
package animation.lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cytadex.app.FontProvider;

import java.util.HashMap;

import logging.Logger;

public final class AnimationAssets {

    public final AssetManager assets;
    public final FontProvider fontProvider = new FontProvider();
    public final HashMap fontCache = new HashMap<>();
    public final HashMap imageCache = new HashMap<>();

    public String fontExtension = ".ttf";

    public AnimationAssets(Drawable.Callback callback) {
        // Without a View there is no context to reach assets through, so assets stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }
}
