/*
 * A Function0 whose invoke returns a value chosen by the integer type fixed at construction. The
 * values include two analytics flow keys, the results of static calls into other classes, a
 * serializer built from the WeekDay constants, and two Methods looked up by reflection. Nothing is
 * cached here, so every call to invoke evaluates its branch again.
 */
package com.cytadex.ticketing.zalririx;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import serialization.EnumSerializers;

import com.braze.dispatch.h_2;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.f0_2;
import com.braze.managers.g_2;
import com.braze.managers.m_2;
import com.braze.managers.o_2;
import com.braze.managers.r0_2;
import com.braze.managers.w0_2;
import com.braze.managers.x0_2;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.inappmessage.views.IInAppMessageBackEventListener;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImageView;
import com.cytadex.analytics.AnalyticsFlowKey;

import io.ktor.util.date.WeekDay;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

/** Supplies one of several values, selected by the given type. */
public final class ZalririxProvider implements Function0<Object> {
    /**
     * Types 0 through 28 each have their own case. Any other value, including negative ones, takes
     * the default branch.
     */
    public final int type;

    public ZalririxProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        // Starts as null so that each reflective branch returns null when a lookup step throws or
        // yields null.
        Method method = null;
        switch (type) {
            case 0:
                return AnalyticsFlowKey.ZALRIRIX_FRAGMENT;
            case 1:
                return AnalyticsFlowKey.ZALRIRIX_CHOOSE_STATION;
            case 2:
                return com.braze.dispatch.f_2.a();
            case 3:
                return com.braze.dispatch.f_2.h();
            case 4:
                return h_2.a();
            case 5:
                return UriAction.l();
            case 6:
                return com.braze.events.a_2.d();
            case 7:
                return com.braze.events.a_2.m();
            case 8:
                return com.braze.events.a_2.T();
            case 9:
                return com.braze.events.d_2.b();
            case 10:
                // Reflective lookup; any failure leaves the result null.
                try {
                    // The lazily held value is cast to Method. If it is null, the lookup is
                    // skipped and null is returned.
                    Method value = (Method) ((lazy.Lazy) sqlite.SQLiteDatabaseCompat.sessionMethod).getValue();
                    if (value != null) {
                        // beginTransaction is looked up on the return type of that method, not on
                        // the class that declares it.
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[4];
                            // The chained assignment puts int.class at index 0 and reuses it at
                            // index 2. This gives the parameter list int,
                            // SQLiteTransactionListener, int, CancellationSignal.
                            Class intType = parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = CancellationSignal.class;
                            // getDeclaredMethod finds methods declared directly on that class,
                            // non-public ones included, but not inherited ones. A mismatch throws
                            // and is swallowed below.
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {}
                return method;
            case 11:
                return com.braze.events.internal.dispatchmanager.a_2.a();
            case 12:
                // Reflective lookup; any failure leaves the result null.
                try {
                    // A null parameter-type array is treated as empty, so this matches a public
                    // no-argument method, including an inherited one.
                    method = Class.forName("io.ktor.utils.io.jvm.javaio.PollersKt").getMethod("isParkingAllowed", null);
                } catch (Throwable e) {}
                return method;
            case 13:
                return BrazeGeofenceManager.A();
            case 14:
                return BrazeGeofenceManager.n();
            case 15:
                return com.braze.managers.a_2.b();
            case 16:
                return a0_2.e();
            case 17:
                return f0_2.g();
            case 18:
                return f0_2.j();
            case 19:
                return g_2.c();
            case 20:
                return m_2.b();
            case 21:
                return o_2.t();
            case 22:
                return r0_2.a();
            case 23:
                return w0_2.j();
            case 24:
                return x0_2.a();
            case 25:
                // The fully qualified enum name is passed together with WeekDay.values(), which
                // lists the constants in declaration order.
                return EnumSerializers.create("io.ktor.util.date.WeekDay", WeekDay.values());
            case 26:
                return InAppMessageBase.f();
            case 27:
                return IInAppMessageBackEventListener.b();
            case 28:
                return InAppMessageHtmlBaseView.g();
            default:
                // Reached for type 29 and for any value outside 0 through 28.
                return InAppMessageImageView.b();
        }
    }
}
