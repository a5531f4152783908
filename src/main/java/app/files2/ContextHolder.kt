/*
 * Wraps one application instance so it can be passed around as a single value.
 */
package app.files2

import com.cytadex.app.GeneratedComponentApplication

class ContextHolder(
    val context: GeneratedComponentApplication<*, *, *>
)
