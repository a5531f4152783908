/*
 * Extends a texture video helper so that, each time the player reports the video's size, the
 * TextureView's ConstraintLayout dimension ratio is set to match that size.
 */
package c80;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.TextUtilities;
import app.ui.helpers.TextureVideoHelper;

public final class AspectRatioMediaPlayer extends TextureVideoHelper {

    public final TextureView textureView;

    public AspectRatioMediaPlayer(Context context, Uri uri, TextureView textureView) {
        super(context, uri, true);

        this.textureView = textureView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
        View view = textureView;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();

        String lineSeparator = TextUtilities.LINE_SEPARATOR;

        // A 1920 by 1080 video gives "H,1920:1080", where the H prefix makes the height the side
        // derived from the width.
        String aspectRatio = "H," + videoWidth + ":" + videoHeight;
        String expectedAspectRatio = layoutParams.dimensionRatio;
        // An unchanged ratio returns early, so repeated size reports cause no new layout pass.
        if (aspectRatio.equals(expectedAspectRatio)) {
            return;
        }

        // A zero height lets ConstraintLayout size the view from the ratio, and setLayoutParams
        // then requests the relayout.
        layoutParams.height = 0;
        layoutParams.dimensionRatio = aspectRatio;

        view.setLayoutParams(layoutParams);
    }
}
