package tripadditions;

/**
 * The trip additions' screens (RalvaZo.createFragment makes an addition's fragment for its host).
 */
public final class RalvaZoFragments {

    private RalvaZoFragments() {
    }

    /** The screen that shows the trip additions' fragments. */
    public interface Host {
    }
}
