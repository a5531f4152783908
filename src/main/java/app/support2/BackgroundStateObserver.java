/*
 * Listens for background-state changes and, when the app is no longer in the background, calls the
 * owner's foreground handler.
 */
package app.support2;

public final class BackgroundStateObserver implements ConfigService.BackgroundStateListener {
    public final ConfigService owner;

    public BackgroundStateObserver(ConfigService owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        if (!inBackground) {
            this.owner.foregroundHandler.get().onForeground();
        }
    }
}
