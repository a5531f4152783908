package brazerequests

import com.cytadex.commons.request.Response2

/**
 * The app server's answer to a [BrazeRequest]: a success status is all it carries.
 */
class BrazeResponse : Response2<BrazeRequest, BrazeResponse>()
