/*
 * Defers a call that takes a config-like object and a long: invoke casts config to the type its
 * case needs and returns that static method's result. The two constructors differ in parameter
 * order and types, so overload resolution keeps the typed (long, config) form apart from the
 * general three-argument one.
 */
package app.delegates;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class TriggerConfigCallable implements Function0 {
    public final int selector;

    public final Object config;

    public final long timestamp;

    /**
     * Fixes selector 0 and takes a typed config, so case 0's cast cannot fail for instances built
     * here.
     */
    public TriggerConfigCallable(long timestamp, com.braze.triggers.config.a_2 config) {
        this.selector = 0;
        this.timestamp = timestamp;
        this.config = config;
    }

    /**
     * Any selector may be passed; config must match the type its case casts to, or invoke throws
     * ClassCastException.
     */
    public TriggerConfigCallable(Object config, long timestamp, int selector) {
        this.selector = selector;
        this.config = config;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    com.braze.triggers.config.a_2 config = (com.braze.triggers.config.a_2) this.config;
                    // In case 0 the long is passed first; in the other cases config comes first.
                    return com.braze.triggers.managers.g_2.b(timestamp, config);
                }
            case 1:
                return com.braze.requests.framework.b_2.a((com.braze.requests.framework.b_2) config, timestamp);
            case 2:
                return com.braze.requests.framework.g_2.b((com.braze.requests.framework.g_2) config, timestamp);
            // Selector 3 and any value outside 0..2 cast config to this type.
            default:
                return com.braze.requests.framework.h_2.a((com.braze.requests.framework.h_2) config, timestamp);
        }
    }
}
