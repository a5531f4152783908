package com.cytadex.app.tod

import com.cytadex.commons.geo.BoxE6

/**
 * Told of the map's visible box by a map task (homepage2.MapTaskRunnable's kind 1).
 */
fun interface TodCallback {
    fun onBoxChanged(box: BoxE6)
}
