// Stand-in for Zendesk's support SDK (not served here): hands out the help center's providers.
package zendesk.support;

public final class ProviderStore {

    private final HelpCenterProvider helpCenterProvider;
    private final RequestProvider requestProvider;

    ProviderStore(HelpCenterProvider helpCenterProvider, RequestProvider requestProvider) {
        this.helpCenterProvider = helpCenterProvider;
        this.requestProvider = requestProvider;
    }

    public HelpCenterProvider helpCenterProvider() {
        return helpCenterProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
