/*
 * A Selectable that also supplies a LineDetailFragment host, which may be null.
 */
package com.cytadex.app.actions

import com.cytadex.app.linedetail.ui.LineDetailFragment

interface LineDetailProvider : Selectable {
    fun getLineDetailHost(): LineDetailFragment?
}
