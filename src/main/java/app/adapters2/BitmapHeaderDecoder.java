/*
 * Configures an Android ImageDecoder once an image's header is known, using a requested size and
 * decode options captured at construction. The constructor reads format, downsample strategy,
 * hardware flag and preferred color space from the option set. onHeaderDecoded then sets the
 * allocator, memory policy, partial-image handling, target size and target color space before the
 * decoder produces pixels.
 */
package app.adapters2;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import ba.p_2;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.codec.e_2;

public final class BitmapHeaderDecoder implements ImageDecoder.OnHeaderDecodedListener {
    public final p_2 bitmapPool = p_2.a();
    public final DecodeFormat decodeFormat;
    public final int requestedHeight;
    public final int requestedWidth;
    public final DownsampleStrategy downsampleStrategy;
    public final boolean allowHardwareConfig;
    public final PreferredColorSpace preferredColorSpace;

    /**
     * Either dimension may be Integer.MIN_VALUE, which onHeaderDecoded replaces with the source's
     * own size.
     */
    public BitmapHeaderDecoder(int width, int height, @NonNull e_2 options) {
        requestedWidth = width;
        requestedHeight = height;
        decodeFormat = options.c(com.bumptech.glide.load.resource.bitmap.a_2.f);
        downsampleStrategy = options.c(DownsampleStrategy.f);
        // An absent option reads as false, and the null test keeps unboxing the Boolean from
        // throwing.
        allowHardwareConfig = options.c(com.bumptech.glide.load.resource.bitmap.a_2.i) != null && options.c(com.bumptech.glide.load.resource.bitmap.a_2.i);
        preferredColorSpace = options.c(com.bumptech.glide.load.resource.bitmap.a_2.g);
    }

    public final void onHeaderDecoded(@NonNull ImageDecoder imageDecoder, @NonNull ImageDecoder.ImageInfo imageInfo, @NonNull ImageDecoder.Source source) {
        // The allocator is chosen from bitmapPool.c given the requested size and the hardware
        // flag; a false answer falls back to software memory.
        if (bitmapPool.c(requestedWidth, requestedHeight, allowHardwareConfig, false)) {
            imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // The low-RAM policy lets the decoder save memory, matching a request that prefers
        // RGB_565.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        // Returning false from this listener makes a truncated or corrupt source fail the decode
        // instead of yielding a partial bitmap.
        imageDecoder.setOnPartialImageListener(new IgnoringPartialImageListener());

        Size currentSize = imageInfo.getSize();
        // Integer.MIN_VALUE stands for "use the image's original dimension".
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? currentSize.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? currentSize.getHeight() : requestedHeight;

        // Both sides are scaled by this one factor, so the aspect ratio is kept: a factor of 0.5
        // on a 4000x3000 source gives a 2000x1500 target, with Math.round settling fractional
        // pixels.
        float downsampleScale =
                downsampleStrategy.b(currentSize.getWidth(), currentSize.getHeight(), targetWidth, targetHeight);

        int resizeTargetWidth = Math.round(downsampleScale * currentSize.getWidth());
        int resizeTargetHeight = Math.round(downsampleScale * currentSize.getHeight());

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {}
        imageDecoder.setTargetSize(resizeTargetWidth, resizeTargetHeight);

        // With no preference the decoder's default stays. On API 28+ Display P3 is used only when
        // P3 is preferred and the source reports a wide-gamut space; otherwise ServiceLocator2's
        // space is used, and API 26-27 always get that space.
        if (preferredColorSpace != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                boolean wantsP3 =
                        preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                && imageInfo.getColorSpace() != null
                                && imageInfo.getColorSpace().isWideGamut();
                imageDecoder.setTargetColorSpace(ColorSpace.get((wantsP3 ? BooleanAppender.displayP3ColorSpace() : ServiceLocator2.srgbColorSpace())));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imageDecoder.setTargetColorSpace(ColorSpace.get(ServiceLocator2.srgbColorSpace()));
            }
        }
    }
}
