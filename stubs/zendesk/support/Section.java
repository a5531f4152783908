// Stand-in for Zendesk's support SDK (not served here): a help center section.
package zendesk.support;

public final class Section {

    private final String name;
    private final String description;

    Section(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
