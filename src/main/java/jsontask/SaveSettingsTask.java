/*
 * Stores a new settings JSON on the host in the background. Matching sessions are told that
 * settings were saved only when the new JSON differs from the stored one.
 */
package jsontask;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import jsonutils.JsonComparer;
import ad.viewability.SessionRegistry;
import sessions.AppSession;
import settings.SettingsHolder;

/**
 * Saves settings in background.
 */
public final class SaveSettingsTask extends JsonTask {
    public SaveSettingsTask(
            Host host,
            HashSet<String> eventNames,
            JSONObject settings,
            long timestamp) {
        super(host, eventNames, settings, timestamp);
    }

    @Override
    public final String doInBackground(Object... params) {
        SettingsHolder settings = (SettingsHolder) host;
        JSONObject currentSettings = settings.json;

        // Returning null marks an unchanged save. onPostExecute then sees an empty result and
        // notifies no session, so saving the same settings twice notifies only once.
        if (JsonComparer.equalJson(payload, currentSettings)) {
            return null;
        }

        settings.json = payload;
        return payload.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        // TextUtils.isEmpty is true for null, so this branch runs only after a real change.
        if (!TextUtils.isEmpty(result)) {
            SessionRegistry sessionRegistry = SessionRegistry.instance;
            if (null != sessionRegistry) {
                for (AppSession session : Collections.unmodifiableCollection(sessionRegistry.sessions)) {
                    if (eventNames.contains(session.name)) {
                        session.facade.onSettingsSaved(timestamp, result);
                    }
                }
            }
        }

        super.onPostExecute(result);
    }
}
