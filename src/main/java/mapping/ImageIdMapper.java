package mapping;

import androidx.annotation.NonNull;

import app.util.ImageKeyMap;

import com.telmezo.cytadex.protocol.clientimages.MVClientImage;

/**
 * Records the server's client image numbers against the app's drawables.
 */
public final class ImageIdMapper {

    private ImageIdMapper() {
    }

    /** Makes the image's number the main key of the drawable. */
    public static void writeImageValue(@NonNull MVClientImage clientImage, @NonNull ImageKeyMap<Integer> imageKeyMap, int keyResId) {
        imageKeyMap.put(keyResId, clientImage.getValue());
    }

    /** Makes the image's number lead to the drawable too, which keeps its main key. */
    public static void mapAlias(@NonNull MVClientImage clientImage, @NonNull ImageKeyMap<Integer> imageKeyMap, int keyResId) {
        imageKeyMap.putAlias(keyResId, clientImage.getValue());
    }
}
