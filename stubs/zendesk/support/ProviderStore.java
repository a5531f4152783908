// Stand-in for Zendesk's support SDK (not served here): hands out the help center provider.
package zendesk.support;

public final class ProviderStore {

    private final HelpCenterProvider helpCenterProvider;

    ProviderStore(HelpCenterProvider helpCenterProvider) {
        this.helpCenterProvider = helpCenterProvider;
    }

    public HelpCenterProvider helpCenterProvider() {
        return helpCenterProvider;
    }
}
