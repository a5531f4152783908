/*
 * Turns AdsManager.updateAds into a CallbackToFutureAdapter future. attachCompleter starts the
 * update with the stored topic and flag, and CompleterForwarder passes the Task's completion on to
 * the completer.
 */
package app.ads4;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.tasks.CompleterForwarder;

public final class SubscriptionResolver implements CallbackToFutureAdapter.Resolver {
    public final boolean enabled;
    public final AdsManager adsManager;
    public final String topic;

    public SubscriptionResolver(AdsManager adsManager, String topic, boolean enabled) {
        this.adsManager = adsManager;
        this.topic = topic;
        this.enabled = enabled;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        AdsManager adsManager = this.adsManager;
        String topic = this.topic;
        boolean enabled = this.enabled;
        // The update starts when the adapter calls attachCompleter, not when the resolver is
        // built.
        return adsManager.updateAds(topic, enabled).addOnCompleteListener(new CompleterForwarder(completer, 2));
    }
}
