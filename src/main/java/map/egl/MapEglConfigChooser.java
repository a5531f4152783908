/*
 * Picks an EGL configuration for the map's GL surface by trying the attribute lists in attrList in
 * order and returning the first one the display accepts. The first list asks for 8-bit RGB, a
 * 24-bit depth buffer and four-sample multisampling. Later lists drop multisampling, then fall
 * back to 5-6-5 colour, a 16-bit depth buffer, or both. On boards listed in MapView.p, any list
 * that requests sample buffers is skipped.
 */
package map.egl;

import android.opengl.GLSurfaceView;
import android.os.Build;

import com.nutiteq.MapView;

import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class MapEglConfigChooser implements GLSurfaceView.EGLConfigChooser {

    // Attribute lists that describe configuration options, tried in order of preference.
    private static final int[][] attrList = {{EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4, EGL10.EGL_NONE},
            {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE},
            {EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE},
            {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE},
            {EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE}
    };

    /**
     * This method decides which EGL configuration to choose for OpenGL surface.
     */
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        String[] boardNames = MapView.p;

        String model = Build.MODEL;
        String board = Build.BOARD;
        String product = Build.PRODUCT;

        //check if the current board is one of the problem boards
        List<String> problemModels = Arrays.asList(MapView.p);
        // Only Build.BOARD is compared against the entries of MapView.p.
        boolean isProblemModel = problemModels.contains(board);

        for (int i = 0; i < attrList.length; i++) {
            int[] attrs = attrList[i];
            if (isProblemModel) {
                // Multisampling is not supported on these boards: skip configs that request sample buffers
                boolean requestsMultisampling = false;
                // Checks every position for the EGL_SAMPLE_BUFFERS key followed by a positive
                // value, and the j + 1 bound keeps that value read inside the array; of the five
                // lists only the first matches, so matching boards start from the second.
                for (int j = 0; j + 1 < attrs.length; j++) {
                    if (attrs[j] == EGL10.EGL_SAMPLE_BUFFERS && attrs[j + 1] > 0) {
                        requestsMultisampling = true;
                        break;
                    }
                }
                if (requestsMultisampling) {
                    continue;
                }
            }
            int[] value = new int[1];
            EGLConfig eglconfig[] = new EGLConfig[1];
            // eglChooseConfig is asked for a single config; a true result with a zero count still
            // means nothing matched, so the next list is tried.
            if (egl.eglChooseConfig(display, attrs, eglconfig, 1, value) && (value[0] > 0)) {
                return eglconfig[0];
            }
        }
        // Reached only when no list, down to the 5-6-5 colour with 16-bit depth fallback, yields a
        // config.
        throw new IllegalArgumentException("eglChooseConfig failed");
    }

}
