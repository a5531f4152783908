/*
 * One metro's revision, and DefaultMetroRevisionInfoRepository leaves prevMetroRevision null.
 */
package com.cytadex.data.gtfs.metrorevision

data class MetroRevisionInfo(
    val metroId: String,
    val metroRevision: String,
    val prevMetroRevision: String?,
)
