/*
 * Invokes the supplier; the PropertyRef argument is accepted but never read.
 */
package app.util.sync

import app.reflect.PropertyRef

fun <RESULT : Any> Supplier<RESULT>.invokeSupplier(p: PropertyRef): RESULT = invoke()
