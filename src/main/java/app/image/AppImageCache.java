/*
 * Subclasses ImageCoders and passes the application instance straight to its constructor, adding
 * no behavior of its own.
 */
package app.image;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.image.ImageCoders;

public final class AppImageCache extends ImageCoders {
    public AppImageCache(CytadexAppApplication app) {
        super(app);
    }
}
