/*
 * Supplies a title string for the implementer, which may be null.
 */
package com.cytadex.app.actions

interface TitleProvider {
    fun getTitle(): String?
}
