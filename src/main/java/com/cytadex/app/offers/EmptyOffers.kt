/*
 * Singleton offer state that the screen renders as an image-and-title empty view.
 */
package com.cytadex.app.offers

data object EmptyOffers: OfferState
