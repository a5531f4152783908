/*
 * Handles the ShareTorraVioRequest response by keeping its message as shareLink, which stays null
 * until a response is parsed.
 */
package torravio

import app.bridge.AbstractThriftHandler
import com.telmezo.cytadex.protocol.navigationtracking.MVGetShareTorraVioResponse

class ShareTorraVioHandler :
    AbstractThriftHandler<ShareTorraVioRequest, ShareTorraVioHandler, MVGetShareTorraVioResponse>(
        MVGetShareTorraVioResponse::class.java
    ) {
    /**
     * Exposed as a plain field for Java callers.
     */
    @JvmField
    var shareLink: String? = null

    override fun onResponseParsed(request: ShareTorraVioRequest, response: MVGetShareTorraVioResponse) {
        shareLink = response.message
    }
}
