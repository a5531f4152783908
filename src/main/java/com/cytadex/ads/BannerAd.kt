/*
 * Base for banner ads, exposing a placementId that subclasses may override.
 */
package com.cytadex.ads

abstract class BannerAd(
        open val placementId: String
) : Ad()
