package com.cytadex.payment.registration;

/**
 * The registration steps the server says the payment account still misses. The server's struct
 * (MVMissingPaymentRegistrationSteps) carries no field the app reads, so neither does this: the
 * registration screen is opened with it as it came.
 */
public final class PaymentRegistrationInstructions {
}
