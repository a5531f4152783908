/*
 * Layer of group elements, created with a null configuration.
 */
package app.layers;

import elements.GroupElement;

public final class GroupLayer extends AbstractLayer<GroupElement> {
    protected GroupLayer() {
        super(null);
    }
}
