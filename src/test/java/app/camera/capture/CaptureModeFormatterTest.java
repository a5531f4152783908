/*
 * Checks that CaptureModeFormatter.buildModeString turns mode 5 into IMAGE_CAPTURE and PREVIEW
 * joined by a bar.
 */
package app.camera.capture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CaptureModeFormatterTest {

    @Test
    public void modeFiveNamesImageCaptureAndPreview() {
        assertEquals("IMAGE_CAPTURE|PREVIEW", CaptureModeFormatter.buildModeString(5));
    }
}
