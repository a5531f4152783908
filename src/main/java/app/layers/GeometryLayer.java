/*
 * Base for layers of shape elements; it adds a needsRebuild flag to the common layer behaviour.
 */
package app.layers;

import config.LayerConfig;
import elements.ShapeElement;

public class GeometryLayer<T extends ShapeElement> extends AbstractLayer<T> {
    public boolean needsRebuild;

    public GeometryLayer(LayerConfig layerConfig) {
        super(layerConfig);
    }
}
