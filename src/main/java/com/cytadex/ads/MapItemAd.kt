/*
 * Base for map item ads, carrying an overridable placementId for subclasses.
 */
package com.cytadex.ads

abstract class MapItemAd(
        open val placementId: String
) : Ad()
