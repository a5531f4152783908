package com.cytadex.payment.registration.steps.profile.certificate;

import app.serialization.EnumValueCoder;

/**
 * Review state of a profile certificate, from none sent through approved to the states that ask
 * the user to act again.
 */
public enum PaymentCertificateStatus {
    NONE,
    APPROVED,
    PENDING,
    NOT_UPLOADED,
    EXPIRED,
    NOT_VALID;

    public static final EnumValueCoder<PaymentCertificateStatus> CODER = new EnumValueCoder<>(PaymentCertificateStatus.class, values());
}
