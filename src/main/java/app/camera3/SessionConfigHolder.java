/*
 * Mutable holder for one CameraSessionConfig, null until a caller assigns it.
 */
package app.camera3;

import camera.CameraSessionConfig;

public final class SessionConfigHolder  {

    public CameraSessionConfig config;
}
