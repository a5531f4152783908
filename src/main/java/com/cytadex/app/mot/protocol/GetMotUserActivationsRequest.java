package com.cytadex.app.mot.protocol;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.core.MetroContext;
import app.mot.activation.GetUserActivationsHandler;

import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;

import org.apache.thrift.TBase;

/**
 * Asks the secured app server for the user's MOT activations of one source (those in force, or
 * the past ones); the handler reads them for the request's metro.
 */
@SuppressWarnings("rawtypes")
public final class GetMotUserActivationsRequest extends ServerRequest<GetMotUserActivationsRequest, GetUserActivationsHandler, TBase> {

    /** Which of the user's activations are asked for. */
    public enum Source {
        CURRENT,
        HISTORICAL
    }

    @NonNull
    public final MetroContext metroContext;
    @NonNull
    public final Source source;

    public GetMotUserActivationsRequest(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext, @NonNull Source source) {
        super(requestContext, R.string.server_path_app_server_secured_url, R.string.api_path_get_mot_user_activations, false,
                GetUserActivationsHandler.class);
        this.metroContext = metroContext;
        this.source = source;
        addParameter("source", source.name());
    }
}
