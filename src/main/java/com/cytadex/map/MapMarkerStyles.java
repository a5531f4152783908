package com.cytadex.map;

import androidx.annotation.Nullable;

import com.cytadex.image.model.ResourceImage;

import app.resources7.DrawableIds;

/**
 * Marker styles of the map's entities.
 */
public final class MapMarkerStyles {

    private MapMarkerStyles() {
    }

    /**
     * The marker of a stop pathway of the given type (1 entrance, 2 exit, 3 both), its 24px image
     * when large, else its 16px one; null for any other type. No caller sets selected, which
     * changes nothing.
     */
    @Nullable
    public static MarkerZoomStyle forPathwayType(int type, boolean selected, boolean large) {
        final int imageId;
        switch (type) {
            case 1:
                imageId = large ? DrawableIds.img_pathway_entrance_24 : DrawableIds.img_pathway_entrance_16;
                break;
            case 2:
                imageId = large ? DrawableIds.img_pathway_exit_24 : DrawableIds.img_pathway_exit_16;
                break;
            case 3:
                imageId = large ? DrawableIds.img_pathway_both_24 : DrawableIds.img_pathway_both_16;
                break;
            default:
                return null;
        }
        return new MarkerZoomStyle(new ResourceImage(imageId));
    }
}
