package schedule;

import androidx.annotation.NonNull;

import app.core.MetroContext;

import com.cytadex.request.RequestContext;

import config.AppConfiguration;

/**
 * What the line schedule screen loads its schedule with: the request context and the metro's
 * context and configuration.
 */
public final class LineData {

    @NonNull
    public final RequestContext requestContext;
    @NonNull
    public final MetroContext metroContext;
    @NonNull
    public final AppConfiguration configuration;

    public LineData(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext, @NonNull AppConfiguration configuration) {
        this.requestContext = requestContext;
        this.metroContext = metroContext;
        this.configuration = configuration;
    }
}
