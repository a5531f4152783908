// Stand-in for Zendesk's support SDK (not served here): keeps the help center's address that the
// app's configuration gives and the identity of the asker.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;
    private Identity identity;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
    }

    public boolean isInitialized() {
        return url != null;
    }

    public String getUrl() {
        return url;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
