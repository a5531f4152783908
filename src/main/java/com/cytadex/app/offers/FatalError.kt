/*
 * Offer state holding the error from a failed offers load; dismissing its dialog finishes the
 * screen.
 */
package com.cytadex.app.offers

data class FatalError(val throwable: Throwable): OfferState
