package com.cytadex.data.gtfs.searchablelinegroup

/**
 * Hands out the application's searchable line group repository (through locator.ServiceLocator).
 */
interface SearchableLineGroupRepositoryProvider {

    val searchableLineGroupRepository: SearchableLineGroupRepository
}
