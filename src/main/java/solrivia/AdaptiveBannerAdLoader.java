/*
 * Banner loader whose size is a screen-wide anchored adaptive banner for the current orientation.
 */
package solrivia;

import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.cytadex.app.CytadexAppApplication;

public final class AdaptiveBannerAdLoader extends BannerAdLoader {

    @NonNull
    @Override
    public final AdSize createAdSize(@NonNull CytadexAppApplication app) {
        DisplayMetrics displayMetrics = app.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp: for example, 1080 px at density 2.75 is 392.7,
        // which is truncated to 392.
        float adWidth = displayMetrics.widthPixels / displayMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(app, (int)adWidth);
    }
}
