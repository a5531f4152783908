/*
 * Creates a new RenderNode named AndroidEdgeEffectOverscrollEffect on every call; nothing is
 * cached between calls.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class AndroidEdgeEffectFactory {

    public static RenderNode createEdgeEffectRenderNode() {
        RenderNode _renderNode;
        _renderNode = new RenderNode("AndroidEdgeEffectOverscrollEffect");
        return _renderNode;
    }
}
