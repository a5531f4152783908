/*
 * Shows a placeholder background behind the Google map and removes it only once the map's
 * TextureView has a surface. Both constructors set the placeholder and going GONE restores it.
 * Becoming VISIBLE starts a 100 ms poll that drops the background when the surface exists.
 */
package com.cytadex.map.google;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.MapView;
import com.cytadex.commons.utils.UiUtils;

import app.core.MiscDrawableIds;

public class GoogleMapView extends MapView {

    public GoogleMapView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(MiscDrawableIds.map_background_color);
    }

    public GoogleMapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(MiscDrawableIds.map_background_color);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.GONE) {
            setBackgroundResource(MiscDrawableIds.map_background_color);
        } else if (visibility == View.VISIBLE) {
            // Keep the placeholder background until the map's texture surface is ready
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Polling stops if the view was detached or hidden before the surface
                    // appeared; a later VISIBLE change starts a new poll.
                    if (isAttachedToWindow() && getWindowVisibility() == View.VISIBLE) {
                        TextureView textureView = UiUtils.findTextureView(GoogleMapView.this);
                        if (textureView != null && textureView.getSurfaceTexture() != null) {
                            setBackground(null);
                        } else {
                            // Re-posts this same Runnable, so the check repeats every 100 ms until
                            // the surface exists or the guard above fails.
                            postDelayed(this, 100);
                        }
                    }
                }
            }, 100);
        }
    }
}
