package app.offers.network

/**
 * Outcome of the user offers request: the offers list or the registration steps still missing.
 */
internal sealed interface OffersResult
