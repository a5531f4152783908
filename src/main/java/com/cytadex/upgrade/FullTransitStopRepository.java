package com.cytadex.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;

/**
 * The request context the upgrade steps run with: the app's context, no user session and no
 * analytics flow.
 */
public class FullTransitStopRepository extends RequestContext {

    public FullTransitStopRepository(@NonNull Context context) {
        super(context, null, null);
    }
}
