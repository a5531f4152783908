package com.cytadex.data.gtfs.metrolanguage.remote

import androidx.compose.animation.core.i2_2

import urlparams.UrlParametersBuilder

/**
 * Shared lambda body: kind 0 fills the metro language URL parameters,
 * any other kind passes the list item at the given index on and keys it as a metro area.
 */
class MetroLanguageRequestLambda(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Every argument is cast without a check, so a wrong type for the given kind throws
     * ClassCastException instead of returning a default.
     */
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val block = arg as UrlParametersBuilder
                block.c("metroAreaId", firstArg as String)
                block.c("metroRevisionNumber", secondArg as String)
                Unit
            }
            else -> {
                // An index outside the list throws; the returned key is the same for every index.
                val index = (arg as Number).toInt()
                (firstArg as i2_2).invoke((secondArg as List<*>)[index])
                "metro_area"
            }
        }
}
