package app.image.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Option;
import com.cytadex.image.model.Image;

/**
 * The Glide options an image request carries besides its model.
 */
public final class OptionKeys {

    private OptionKeys() {
    }

    /** The requested image, for the decoders that need more than its source (its parameters). */
    @NonNull
    public static final Option<Image> IMAGE = Option.memory("com.cytadex.image.model.Image");

    /** How the image comes in once loaded (a {@link TransitionOptions} value). */
    @NonNull
    public static final Option<Integer> TRANSITION = Option.memory("com.cytadex.image.transition", TransitionOptions.DEFAULT.value);
}
