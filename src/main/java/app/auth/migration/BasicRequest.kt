/*
 * Declares a request type that forwards its context, server URL id, API path id, secured flag and
 * response class unchanged to Request2, typed with BasicRequestBuilder as its partner.
 */
package app.auth.migration

import android.content.Context
import com.cytadex.commons.request.Request2

class BasicRequest(context: Context, serverUrlId: Int,
                   apiPathId: Int, secured: Boolean,
                   responseFactory: Class<*>) : Request2<BasicRequest, BasicRequestBuilder>(context,
        serverUrlId, apiPathId, secured, responseFactory)
