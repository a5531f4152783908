package app.offers.network

/**
 * Outcome of a claim request: the claimed offer or the registration steps still missing.
 */
internal sealed interface ClaimOfferResult
