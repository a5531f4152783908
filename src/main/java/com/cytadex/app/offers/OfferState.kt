/*
 * Offer screen states; being sealed keeps `when` over them exhaustive.
 */
package com.cytadex.app.offers

sealed interface OfferState
