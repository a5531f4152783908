/*
 * Supplies a ServerId for the implementer, or null when there is none.
 */
package com.cytadex.app.actions

import com.cytadex.network.model.ServerId

interface ServerIdProvider {
    fun getServerId(): ServerId?
}
