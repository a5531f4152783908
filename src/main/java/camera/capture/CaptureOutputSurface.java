/*
 * Supplies the surface that a camera capture should write to. When a device quirk is present or
 * timestamps are requested on API 29 and above, it interposes a two-image YUV_420_888 reader. A
 * CallbackDispatcher forwards that reader's frames through an ImageWriter to the caller's surface,
 * optionally stamping them first. Otherwise the caller's surface is used directly.
 */
package camera.capture;

import android.graphics.ImageFormat;
import android.media.ImageWriter;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.extensions.internal.compat.quirk.CaptureOutputSurfaceOccupiedQuirk;

import camera.common.ImageReaderFactory;

import e0.b_2;
import e0.g0_2;

import camera.executor.ExecutorProvider;

import camera.quirk.CameraQuirks;

public final class CaptureOutputSurface {
    @NonNull
    public final Surface surface;
    public final ImageWriter imageWriter;

    public final b_2 imageReader;
    public final boolean surfaceOccupied;
    public final boolean useTimestamp;
    /**
     * Guards closed and timestampNs, which the image callback reads while holding this lock.
     */
    public final Object lock = new Object();
    public boolean closed = false;
    public long timestampNs = -1;

    public CaptureOutputSurface(@NonNull Surface surface, @NonNull Size size, boolean useTimestamp) {
        boolean hasQuirk = CameraQuirks.quirks.get(CaptureOutputSurfaceOccupiedQuirk.class) != null;
        this.useTimestamp = useTimestamp;
        // surfaceOccupied can be true below API 29; in that case no reader or writer is created
        // and the caller's surface is used as is.
        this.surfaceOccupied = hasQuirk || useTimestamp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && surfaceOccupied) {
            g0_2.b("CaptureOutputSurface");
            int width = size.getWidth();
            int height = size.getHeight();
            imageReader = ImageReaderFactory.create(width, height, ImageFormat.YUV_420_888, 2);
            this.surface = imageReader.getSurface();
            // surface here is the constructor parameter, not the field, so the writer targets the
            // caller's surface while the camera writes into the reader's surface.
            imageWriter = ImageWriterCompat.newImageWriter(surface);
            imageReader.e(new CallbackDispatcher(this, 0), ExecutorProvider.executor());
        } else {
            this.surface = surface;
            imageReader = null;
            imageWriter = null;
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static final class ImageWriterCompat {

        @NonNull
        public static ImageWriter newImageWriter(@NonNull Surface surface) {
            return ImageWriter.newInstance(surface, 2, ImageFormat.YUV_420_888);
        }
    }
}
