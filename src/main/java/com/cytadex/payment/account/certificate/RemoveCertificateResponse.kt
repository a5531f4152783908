package com.cytadex.payment.account.certificate

import responses.PaymentResponse

/**
 * Typed response to RemoveCertificateRequest, carrying no fields of its own.
 */
class RemoveCertificateResponse :
    PaymentResponse<RemoveCertificateRequest, RemoveCertificateResponse>()
