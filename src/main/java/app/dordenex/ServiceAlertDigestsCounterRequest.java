/*
 * Asks the server for a metro's count of non-good DordeNex, but can skip the call based on a time
 * stored in private SharedPreferences. createLocalResponses compares the current time with the
 * stored "seen_time" value. If both fall on the same day, a fresh NonGoodDordeNexCountParser whose
 * count is 0 is returned, and the request is marked as handled locally.
 */
package app.dordenex;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import app.prefs.PackageSectionTypes.PackageSectionKey;

import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.util.time.TimeUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ServiceAlertDigestsCounterRequest extends ProtocolContext<ServiceAlertDigestsCounterRequest, NonGoodDordeNexCountParser> {

    private static final String PREF_NAME = "service_alert_digests_counter";
    /**
     * Preference key with a default of 0L, which is the value read when nothing has been stored
     * under it.
     */
    public static final PackageSectionKey seenTime = new PackageSectionKey("seen_time", 0L);

    public ServiceAlertDigestsCounterRequest(RequestContext requestContext, int i, int i2, boolean z, Class cls) {
        super(requestContext, i, i2, z, cls);
    }

    @NonNull
    @Override
    public final List<NonGoodDordeNexCountParser> createLocalResponses() throws IOException, ServerException {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        long requestTime = System.currentTimeMillis();
        long seenTime = ServiceAlertDigestsCounterRequest.seenTime.get(sharedPrefs);
        // Only a same-day match answers locally; on any other day an empty list is returned and
        // handledLocally stays unset.
        if (TimeUtils.isSameDay(requestTime, seenTime)) {
            handledLocally = true;
            // The parser is returned without any response being processed, so its count stays at
            // its initial 0.
            return Collections.singletonList(createResponse());
        }

        return Collections.emptyList();
    }
}
