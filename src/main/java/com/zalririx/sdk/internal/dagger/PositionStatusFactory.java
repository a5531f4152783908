/*
 * Supplies the PositionStatusFlowListener built by PositionModule.provideLocationStatusHandler
 * from a Context and an android.os.Handler. get() reads the two raw providers, casts their values
 * and calls the static providePositionStatus. Each get() reads both providers again and calls the
 * module anew.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import android.os.Handler;

public final class PositionStatusFactory implements dagger.internal.Factory {
    private final PositionModule module;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider handlerProvider;

    public PositionStatusFactory(PositionModule module, javax.inject.Provider contextProvider, javax.inject.Provider handlerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener get() {
        // The Context is fetched before the Handler, following argument order. A wrong type from
        // either provider throws ClassCastException.
        return providePositionStatus(module, (Context) contextProvider.get(), (Handler) handlerProvider.get());
    }

    public static PositionStatusFactory create(PositionModule module, javax.inject.Provider contextProvider, javax.inject.Provider handlerProvider) {
        return new PositionStatusFactory(module, contextProvider, handlerProvider);
    }

    public static com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener providePositionStatus(PositionModule positionModule, Context context, Handler handler) {
        com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener statusListener = positionModule.provideLocationStatusHandler(context, handler);
        // The result goes through Preconditions.checkNotNullFromProvides before it is returned, as in the other factories here.
        dagger.internal.Preconditions.checkNotNullFromProvides(statusListener);
        return statusListener;
    }
}
