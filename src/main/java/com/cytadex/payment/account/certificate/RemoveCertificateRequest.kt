/*
 * Binds the generic ServerRequest to certificate removal, with RemoveCertificateResponse as the
 * response type and MVPaymentAccountCertificateRemoveRequest as the body type. Every constructor
 * argument is passed through unchanged.
 */
package com.cytadex.payment.account.certificate

import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificateRemoveRequest
import app.bridge.ServerRequest

class RemoveCertificateRequest(
    context: RequestContext,
    serverUrl: Int,
    apiPath: Int,
    secured: Boolean,
    responseType: Class<*>
) : ServerRequest<
    RemoveCertificateRequest,
    RemoveCertificateResponse,
    MVPaymentAccountCertificateRemoveRequest
>(context, serverUrl, apiPath, secured, responseType)
