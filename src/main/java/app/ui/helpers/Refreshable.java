package app.ui.helpers;

/**
 * Can be used to indicate that a view should be refreshed.
 *
 * @see ChildTransitionListener
 */
public interface Refreshable {

    /** Called when UI change that might affect this view has occurred (such as a layout transition). */
    void refresh();
}
