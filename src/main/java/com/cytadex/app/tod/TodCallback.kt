package com.cytadex.app.tod

import com.cytadex.commons.geo.BoxE6

/**
 * Told of the map's visible box by a map task (homepage2.MapTaskRunnable's kind 1); written: the
 * first commit calls it but does not hold it.
 */
fun interface TodCallback {
    fun onBoxChanged(box: BoxE6)
}
