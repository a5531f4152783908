/*
 * Sealed marker for entries in a route's intermediate list, all encoded through
 * SEQUENCE_ITEM_CODER.
 */
package com.cytadex.data.favorites.routes.local

sealed interface FavoriteRouteSequenceItem
