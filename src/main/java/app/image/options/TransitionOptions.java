package app.image.options;

/**
 * The ways a loaded image comes in, as the value of {@link OptionKeys#TRANSITION}.
 */
public enum TransitionOptions {
    DEFAULT(0);

    public final int value;

    TransitionOptions(int value) {
        this.value = value;
    }
}
