/*
 * Declares a final subclass of FullTransitStopRepository that adds no members.
 */
package registry;

public final class ComponentRegistrar2 extends FullTransitStopRepository {
}
