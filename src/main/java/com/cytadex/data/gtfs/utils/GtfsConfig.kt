/*
 * Groups the GTFS settings as named configuration values, each with a fallback default: two
 * boolean switches defaulting to false and one integer page size.
 */
package com.cytadex.data.gtfs.utils

import app.config.values.BooleanConfig
import app.config.values.IntConfig

object GtfsConfig {
    val metroRevisionMigrationSupported = BooleanConfig("IS_METRO_REVISION_MIGRATION_SUPPORTED_V2", false)
    val cdnEntitiesPageSize = IntConfig(
        name = "GTFS_CONFIG_CDN_ENTITIES_PAGE_SIZE",
        defaultValue = -1,
    )
    val hasSpecificLineSearchData = BooleanConfig("HAS_SPECIFIC_LINE_SEARCH_DATA", false)
}
