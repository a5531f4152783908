/*
 * Banner loader that always requests the fixed medium rectangle size, whatever the screen
 * dimensions.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.cytadex.app.CytadexAppApplication;

public final class MediumRectangleBannerAdLoader extends BannerAdLoader {

    @NonNull
    @Override
    public final AdSize createAdSize(@NonNull CytadexAppApplication app) {
        return AdSize.MEDIUM_RECTANGLE;
    }
}
