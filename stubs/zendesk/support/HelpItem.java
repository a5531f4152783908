// Stand-in for Zendesk's support SDK (not served here): an entry of the help center's contents;
// a section is of view type 2.
package zendesk.support;

public final class HelpItem {

    public static final int TYPE_SECTION = 2;

    private final int viewType;
    private final Long id;
    private final String name;

    HelpItem(int viewType, Long id, String name) {
        this.viewType = viewType;
        this.id = id;
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
