/*
 * Response type for RemoveCertificateRequest; it adds nothing to the parser base class.
 */
package com.cytadex.payment.account.certificate

import app.bridge.ApiResponseParser as PaymentResponse

class RemoveCertificateResponse :
    PaymentResponse<RemoveCertificateRequest, RemoveCertificateResponse>()
