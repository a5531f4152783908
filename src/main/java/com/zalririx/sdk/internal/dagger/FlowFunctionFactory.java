/*
 * Builds a Function1 listener from a MutableStateFlow, a CoroutineScope, a TelemetrySubmitter and
 * an AtomicFlag by calling the module's provideStateChangeListener. get() calls all four providers
 * in that order on each invocation and casts their values. The static method does the same work
 * for callers that already hold the values. The resulting function matches the Function1 input of
 * factories such as StationServiceFactory.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter;
import dagger.internal.Factory;
import app.util.concurrent.AtomicFlag;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;

public final class FlowFunctionFactory implements Factory {
    private final ServiceModule module;
    /**
     * Set from the third constructor argument; get() casts its value to TelemetrySubmitter.
     */
    private final Provider telemetryProvider;
    private final Provider flowProvider;
    /**
     * Set from the fourth constructor argument; get() casts its value to AtomicFlag.
     */
    private final Provider settingsProvider;
    /**
     * Set from the second constructor argument; get() casts its value to CoroutineScope.
     */
    private final Provider dispatcherProvider;

    /**
     * Positional order: MutableStateFlow, g0_2, TelemetrySubmitter, AtomicFlag. The fields are assigned out of
     * declaration order to fit that.
     */
    public FlowFunctionFactory(ServiceModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = module;
        this.flowProvider = provider;
        this.dispatcherProvider = provider2;
        this.telemetryProvider = provider3;
        this.settingsProvider = provider4;
    }

    @Override
    public Function1 get() {
        return provideStateChangeListener(this.module, (MutableStateFlow) this.flowProvider.get(), (CoroutineScope) this.dispatcherProvider.get(), (TelemetrySubmitter) this.telemetryProvider.get(), (AtomicFlag) this.settingsProvider.get());
    }

    public static FlowFunctionFactory create(ServiceModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new FlowFunctionFactory(module, provider, provider2, provider3, provider4);
    }

    /**
     * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Function1 provideStateChangeListener(ServiceModule module, MutableStateFlow flow, CoroutineScope scope, TelemetrySubmitter telemetrySubmitter, AtomicFlag atomicFlag) {
        Function1 function = module.provideStateChangeListener(flow, scope, telemetrySubmitter, atomicFlag);
        Preconditions.checkNotNullFromProvides(function);
        return function;
    }
}
