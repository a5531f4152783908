// Stand-in for Zendesk's support SDK (not served here): the help center's providers over the
// address that Zendesk was set up with.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        providerStore = new ProviderStore(new HelpCenterProvider(zendesk.getUrl()), new RequestProvider(zendesk.getUrl()));
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
