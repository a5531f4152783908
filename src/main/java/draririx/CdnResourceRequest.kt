/*
 * Builds a server request whose URI is the configured CDN resources base path with the caller's
 * service path appended, and whose response EligibleAddressConverter turns into eligible cities.
 */
package draririx

import app.bridge.UriServerRequest
import app.resources.StringIds
import com.cytadex.commons.request.ServerPaths
import com.cytadex.request.RequestContext

class CdnResourceRequest(
    requestContext: RequestContext,
    externalServicePath: String,
) : UriServerRequest<EligibleAddressConverter>(
    requestContext,
    ServerPaths.getServerUri(requestContext.context, StringIds.server_path_cdn_resources_base_path)
        .buildUpon()
        .appendEncodedPath(externalServicePath)
        .build(),
    EligibleAddressConverter::class.java,
)
