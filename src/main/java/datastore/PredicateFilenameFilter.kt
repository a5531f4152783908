/*
 * Adapts a (name, directory) predicate to FilenameFilter by swapping the argument order.
 */
package datastore

import java.io.File
import java.io.FilenameFilter

internal class PredicateFilenameFilter(
    private val predicate: (String, File) -> Boolean,
) : FilenameFilter {

    override fun accept(dir: File, name: String): Boolean = predicate(name, dir)
}
