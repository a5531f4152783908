/*
 * Read-only accessors for an item's texts, icon, priority, order, optional badge count and hint
 * resource.
 */
package ui.item;

public interface DisplayItem {
    Integer getBadgeCount();

    Integer getHintResId();

    int getPriority();

    CharSequence getSubtitle();

    int getOrder();

    int getIcon();

    CharSequence getTitle();

    CharSequence getDescription();
}
