/*
 * An empty interface with no methods to implement.
 */
package app.pager;

public interface PagerMarker {
}
