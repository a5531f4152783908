/*
 * Geometry layer of line elements, created with a null configuration.
 */
package app.layers;

import elements.LineElement;

public final class LineLayer extends GeometryLayer<LineElement> {
    protected LineLayer() {
        super(null);
    }
}
