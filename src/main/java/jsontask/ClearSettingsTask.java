/*
 * Drops the host's stored settings JSON on a background thread. The host must be a SettingsHolder
 * or the cast fails.
 */
package jsontask;

import settings.SettingsHolder;

/**
 * Clears settings in background.
 */
public final class ClearSettingsTask extends BaseTask {
    public ClearSettingsTask(Host host) {
        super(host);
    }

    @Override
    public final String doInBackground(Object... params) {
        SettingsHolder settings = (SettingsHolder) host;
        settings.json = null;
        return null;
    }
}
