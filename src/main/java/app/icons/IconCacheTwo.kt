package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache slot for a lazily built icon.
 */
public var cachedIconTwo: ImageVector? = null
