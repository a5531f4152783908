/*
 * Wraps a NativeAd, rejecting null through Preconditions2.checkNotNull before storing it in its
 * only field.
 */
package app.ads4;

import androidx.annotation.NonNull;

import solrivia.NativeAdListener;
import app.util.Preconditions2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdWrapper {

    @NonNull
    public final NativeAd nativeAd;

    public NativeAdWrapper(@NonNull NativeAd nativeAd, @NonNull NativeAdListener nativeAdListener) {
        Preconditions2.checkNotNull(nativeAd, "nativeAd");
        this.nativeAd = nativeAd;
    }
}
