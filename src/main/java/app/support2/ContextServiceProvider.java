/*
 * Builds a new ServiceClient on every get call from the stored Context, the owner's config name
 * and the ServiceKey component looked up in the owner's components.
 */
package app.support2;

import android.content.Context;

import services.ServiceKey;

import components.ComponentProvider;

import clients.ServiceClient;

public final class ContextServiceProvider implements ComponentProvider {
    public final ConfigService owner;
    public final Context context;

    public ContextServiceProvider(ConfigService owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object get() {
        ConfigService config = this.owner;
        // The config name and the key are read from the owner on each call, not captured at
        // construction.
        String configName = config.getConfigName();
        ServiceKey serviceKey = config.components.get(ServiceKey.class);
        Context context = this.context;
        return new ServiceClient(context, configName, serviceKey);
    }
}
