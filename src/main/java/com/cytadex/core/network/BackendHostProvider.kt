package com.cytadex.core.network

/**
 * Lets the backend host be chosen at request time.
 */
public interface BackendHostProvider {

    /**
     * Scheme and host of the backend, to which request paths are appended.
     */
    public suspend fun getBaseUrl(): String
}
