package com.cytadex.payment.gateway.googlepay;

/**
 * Paying with Google Pay, which the gateway screen shows with its own mark and button. It holds
 * only what the screen reads (nothing); nothing in the app offers it.
 */
public final class GooglePayGateway {
}
