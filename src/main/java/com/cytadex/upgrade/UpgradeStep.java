package com.cytadex.upgrade;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;

import java.io.IOException;

/**
 * The work that moves the app's stored data from one app version to the next; its toString names
 * the version step.
 */
public interface UpgradeStep {

    void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException;
}
