package com.cytadex.payment.gateway.clearanceprovider;

/**
 * Paying through a clearance provider's own page, which the gateway screen shows with the purchase
 * button alone. Written with only what the screen reads (nothing); nothing in the tree offers it yet.
 */
public final class ClearanceProviderGateway {
}
