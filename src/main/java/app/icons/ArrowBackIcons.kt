/*
 * Builds a 24 by 24 dp back-arrow vector icon on first read of ArrowBack and stores it in
 * cachedArrowBack, so later reads return that same instance. The getter checks the field first and
 * builds the path only while the field is null.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Arrow backward.
 */
public val ArrowBack: ImageVector
    get() {
        val cached = cachedArrowBack
        if (cached != null) return cached

        // autoMirror = true lets the icon flip horizontally in right-to-left layouts.
        val icon =
            ImageVector.Builder(
                    name = "AutoMirrored.Filled.ArrowBack",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = true,
                )
                .apply {
                    path(fill = SolidColor(Color.Black)) {
                        // Outline: shaft from (20,11) to (7.83,11), head edge to (12,4), tip at
                        // (4,12), lower head edge to (12,20), back to (7.83,13), then the shaft
                        // out to (20,13) and up 2 units.
                        moveTo(20.0f, 11.0f)
                        horizontalLineTo(7.83f)
                        lineToRelative(5.59f, -5.59f)
                        lineTo(12.0f, 4.0f)
                        lineToRelative(-8.0f, 8.0f)
                        lineToRelative(8.0f, 8.0f)
                        lineToRelative(1.41f, -1.41f)
                        lineTo(7.83f, 13.0f)
                        horizontalLineTo(20.0f)
                        verticalLineToRelative(-2.0f)
                        close()
                    }
                }
                .build()

        cachedArrowBack = icon
        return icon
    }

/**
 * This is a public var, so assigning null from anywhere makes the next read of ArrowBack rebuild
 * the icon.
 */
public var cachedArrowBack: ImageVector? = null
