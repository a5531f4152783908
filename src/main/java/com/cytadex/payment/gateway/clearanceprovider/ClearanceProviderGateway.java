package com.cytadex.payment.gateway.clearanceprovider;

/**
 * Paying through a clearance provider's own page, which the gateway screen shows with the purchase
 * button alone. It holds only what the screen reads (nothing); nothing in the app offers it.
 */
public final class ClearanceProviderGateway {
}
