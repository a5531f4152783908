/*
 * Wraps one of three calls that each take the two stored strings, chosen by the type code given at
 * construction and run only when invoke is called.
 */
package app.braze;

import com.braze.support.WebContentUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeEventLambda implements Function0 {

    public final String arg1;
    public final String arg2;
    public final int type;

    public BrazeEventLambda(String first, String second, int type) {
        this.type = type;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return com.braze.models.outgoing.event.a_2.b(this.arg1, this.arg2);
            case 1:
                return com.braze.models.outgoing.event.a_2.f(this.arg1, this.arg2);
            // Any type other than 0 or 1 lands here.
            default:
                return WebContentUtils.c(this.arg1, this.arg2);
        }
    }
}
