package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache slot for a lazily built icon.
 */
public var cachedIconOne: ImageVector? = null
