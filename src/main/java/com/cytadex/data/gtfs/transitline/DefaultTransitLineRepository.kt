package com.cytadex.data.gtfs.transitline

import app.metro2.TransitLine2 as TransitLine

/**
 * Builds lines from whole line groups fetched by line id, then narrows the result back to the
 * requested ids.
 */
class DefaultTransitLineRepository(
    private val lineGroupsRepository: LineGroupsRepository
) : TransitLineRepository {
    override suspend fun getTransitLines(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineIds: Set<String>
    ): List<TransitLine> {
        // Ids that match no stored line yield no group here, so they are simply absent from the
        // result.
        val lineGroups = lineGroupsRepository
            .getTransitLineGroups(metroId, metroRevision, metroLanguage, lineIds)

        // The groups hold all of their lines, so only the requested ones are kept
        return lineGroups.asSequence()
            .flatMap { it.lines }
            .filter { it.id in lineIds }
            .toList()
    }
}
