package config;

/**
 * Told of the map's camera events, as a mask of the map fragment's EVENT_ bits.
 */
public interface CameraListener {

    void onCameraEvent(int eventMask);
}
