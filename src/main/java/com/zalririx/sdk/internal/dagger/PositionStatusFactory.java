package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import android.os.Handler;

/**
 * Builds the position status flow listener from a Context and a Handler, both read from their
 * providers on each get().
 */
public final class PositionStatusFactory implements xb0.d_2 {
    private final PositionModule module;
    private final cd0.a_2 contextProvider;
    private final cd0.a_2 handlerProvider;

    public PositionStatusFactory(PositionModule module, cd0.a_2 contextProvider, cd0.a_2 handlerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * Both provider values are cast. A provider of the wrong type fails here with
     * ClassCastException.
     */
    @Override
    public com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener get() {
        return providePositionStatus(module, (Context) contextProvider.get(), (Handler) handlerProvider.get());
    }

    public static PositionStatusFactory create(PositionModule module, cd0.a_2 contextProvider, cd0.a_2 handlerProvider) {
        return new PositionStatusFactory(module, contextProvider, handlerProvider);
    }

    /**
     * Context comes before Handler. Both are handed straight to the module builder.
     */
    public static com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener providePositionStatus(PositionModule positionModule, Context context, Handler handler) {
        com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener statusListener = positionModule.buildPositionStatusFlowListener(context, handler);
        // The result goes through Preconditions.checkNotNullFromProvides before it is returned, as in the other factories here.
        dagger.internal.Preconditions.checkNotNullFromProvides(statusListener);
        return statusListener;
    }
}
