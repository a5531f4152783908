/*
 * Wraps a receiver and a long as a no-argument Kotlin function. invoke passes both to a call
 * picked by kind and returns that call's result as is. Kinds 0, 1 and 2 each have a branch, and
 * any other kind falls to the default. The second constructor fixes kind at 2 for that branch's
 * receiver type.
 */
package app.ui.misc;

import androidx.compose.ui.graphics.c1_2;
import androidx.compose.ui.graphics.u_2;

import kotlin.jvm.functions.Function0;

public final class SuppliedLongCall implements Function0 {
    public final Object receiver;

    /**
     * The long handed unchanged to whichever call kind selects.
     */
    public final long value;
    public final int kind;

    public  SuppliedLongCall(Object receiver, long value, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }

    public SuppliedLongCall(long value, com.braze.managers.k_2 manager) {
        this.kind = 2;
        this.value = value;
        this.receiver = manager;
    }


    @Override
    public final Object invoke() {

        switch (this.kind){
            case 0:{
                // The receiver must be both a u_2 and a c1_2, or the casts throw
                // ClassCastException.
                u_2 graphicsLayerScope = ((u_2) this.receiver);
                long jStart = this.value;
                return ((c1_2) graphicsLayerScope).b(jStart);
            }

            case 1:{
                return com.braze.triggers.managers.f_2.a((com.braze.triggers.actions.a_2) this.receiver, this.value);
            }

            case 2:{
                com.braze.managers.k_2 manager = (com.braze.managers.k_2) (this.receiver);
                return com.braze.managers.k_2.b(this.value, manager);
            }

            // Any kind other than 0, 1 and 2 lands here and expects a b_2 receiver.
            default: {
                com.braze.requests.framework.b_2 request = (com.braze.requests.framework.b_2) (this.receiver);
                return com.braze.requests.framework.b_2.b(request, this.value);
            }
        }


    }

}
