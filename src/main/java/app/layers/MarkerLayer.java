/*
 * Layer of markers that passes its configuration to the base layer.
 */
package app.layers;

import config.LayerConfig;
import elements.Marker;

public final class MarkerLayer extends AbstractLayer<Marker> {
    public MarkerLayer(LayerConfig layerConfig) {
        super(layerConfig);
    }
}
