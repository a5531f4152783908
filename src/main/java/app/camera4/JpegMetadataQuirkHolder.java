/*
 * Looks up IncorrectJpegMetadataQuirk once from the given Quirks at construction and keeps the
 * result in a public final field.
 */
package app.camera4;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

public final class JpegMetadataQuirkHolder {

    public final IncorrectJpegMetadataQuirk incorrectMetadataQuirk;

    public JpegMetadataQuirkHolder(@NonNull Quirks quirks) {
        incorrectMetadataQuirk = quirks.get(IncorrectJpegMetadataQuirk.class);
    }
}
