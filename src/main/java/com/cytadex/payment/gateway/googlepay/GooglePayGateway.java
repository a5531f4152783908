package com.cytadex.payment.gateway.googlepay;

/**
 * Paying with Google Pay, which the gateway screen shows with its own mark and button. Written
 * with only what the screen reads (nothing); nothing in the tree offers it yet.
 */
public final class GooglePayGateway {
}
