package com.cytadex.search;

/**
 * The repository a search callback is handed with an item action or a selected search result;
 * callbacks only pass it on.
 */
public interface FullTransitStopRepository {
}
