/*
 * Adapts one small object to a dozen callback interfaces. Each instance carries an int kind plus
 * two untyped values, and every interface method casts those values to the types it expects. It
 * then forwards them, with its own arguments, to a method on one of them or to a static helper.
 * Only onMenuItemClick, onFailure and onSuccess branch on kind; the other methods ignore it. So
 * the pair passed to the constructor must match the interface the instance is registered under, or
 * the cast throws ClassCastException when the callback fires. All three fields are final and
 * nothing else is stored, so an instance keeps no state between calls.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.e0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.activations.MotAccountFragment;

import app.clicks2.RecentStopsStore;
import app.clicks2.StopsAdapter;

import app.util.Predicate;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.belsavik.talrovo.sdk.ui.features.ticket.custom_actions.TicketActionsListListener;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.database.DbEntityRef;
import com.cytadex.map.LineStyle;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.cytadex.fentetix.integration.FenteTixIntegrationView;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.bank.BankPaymentMethod;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentAccountPaymentMethodsFragment;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.transit.TransitPattern;
import com.cytadex.util.time.Time;

import app.mot.activation2.MotQrCodeSelectionFragment;

import app.collections3.Converter;

import app.core.ViewIds;

import app.ads4.AdsManager;

import app.resources.Ids;

import app.settings.TodPickupMapController;

import dordenex.ui.LineServiceAlertDigestsDialog;

import digests.DigestsResult;

import forms.TextInputScreen;

import handlers.ErrorHandler;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import ld.f_2;

import logging.Logger;

// One callback object shared by many call sites; kind selects what each interface method does.
public final class DelegatingCallback implements OnFailureListener, e0_2.a_2, OnApplyWindowInsetsListener, OnSuccessListener, CallbackToFutureAdapter.Resolver, Converter, Continuation, TicketActionsListListener,
    nd.a_2.a_3, OnCompleteListener, app.collections3.Predicate, Predicate {

    /**
     * Picks the branch in onMenuItemClick (2 versus anything else), onFailure (0, 1, 6 or anything
     * else) and onSuccess (4 versus anything else); a value with no case of its own lands in the
     * default branch of each.
     */
    public final int kind;
    /**
     * The two captured values. The type each must have depends on the method that fires and, for
     * the branching methods, on kind.
     */
    public final Object first;
    public final Object second;

    public DelegatingCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Hands the stored card payment method and label to the TextInputScreen.Callback passed in,
     * and always reports true; kind is not consulted.
     */
    @Override
    public boolean invoke(Object callback) {
        CreditCardPaymentMethod paymentMethod = (CreditCardPaymentMethod) first;
        String lastEnteredCardLabel = (String) second;
        ((TextInputScreen.Callback) callback).onCreditCard(paymentMethod, lastEnteredCardLabel);
        return true;
    }

    // Accepts times not before the start time whose pattern serves the given stop.
    @Override
    public boolean test(Object object) {
        Time minTime = (Time) first;
        ServerId stopId = (ServerId) second;
        Time time = (Time) object;
        // A null minTime means no lower bound. compareTo above zero means the candidate is
        // earlier, so it is dropped, while a time equal to minTime passes on to the stop check.
        if (minTime != null && minTime.compareTo(time) > 0) {
            return false;
        }
        DbEntityRef<TransitPattern> patternRef = time.patternRef;
        // Times with no pattern reference, or whose reference yields no pattern, are logged and
        // rejected rather than left to throw further down.
        if (patternRef == null) {
            Logger.logMessage("ItineraryRealTimeRefreshHelper", "filterScheduleByStopId - time's pattern ref is null");
            return false;
        }
        TransitPattern pattern = patternRef.get();
        if (pattern == null) {
            Logger.logMessage("ItineraryRealTimeRefreshHelper", "filterScheduleByStopId - time's transitPattern is null");
            return false;
        }
        // Matches on stopMap keys only, so the stop id must equal a key; the mapped value is not
        // read.
        return pattern.stopMap.containsKey(stopId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // kind 2 handles a recent-stop row; every other kind, including 0, handles a bank payment
        // method row.
        switch(this.kind){
            default:{
                PaymentAccountPaymentMethodsFragment.MenuListener listener = (PaymentAccountPaymentMethodsFragment.MenuListener) first;
                PaymentMethod bankPaymentMethod = (BankPaymentMethod) second;
                // getClass() throws NullPointerException here if the listener is null, before any
                // menu id is checked.
                listener.getClass();
                // Any item other than delete does nothing and, like the delete path, returns
                // false.
                if (menuItem.getItemId() == Ids.action_delete) {
                    PaymentAccountPaymentMethodsFragment.removePaymentMethod(listener.fragment,
                            bankPaymentMethod.paymentMethodId);
                }
                return false;
            }
            case 2:{
                StopsAdapter stopsAdapter = (StopsAdapter) first;
                Context context = (Context) second;
                stopsAdapter.getClass();
                int itemId = menuItem.getItemId();

                boolean handled;
                if (itemId == ViewIds.action_delete) {
                    // The removal sits between begin() and commit() on the store for this context,
                    // and removes a ServerId built from the adapter's stopId.
                    RecentStopsStore recentStopsStore = RecentStopsStore.get(context);
                    recentStopsStore.begin();
                    recentStopsStore.stops.remove(ServerId.from(
                            stopsAdapter.stopId));
                    recentStopsStore.commit();
                    // Only the delete item counts as handled; other ids return false, leaving them
                    // to any other handler of the menu.
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Passes the wrapper, the view captured in second, the view the insets arrived on and the
        // insets to the wrapper's static helper, returning its result as the insets to propagate.
        DefaultInAppMessageViewWrapper defaultInAppMessageViewWrapper = (DefaultInAppMessageViewWrapper) this.first;
        return DefaultInAppMessageViewWrapper.m(defaultInAppMessageViewWrapper, (View) this.second, v, insets);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Saves the completer so whoever holds the AtomicReference can resolve the future later.
        // The returned label serves as the future's debug description, so tag "upload" gives
        // "upload-cancellation".
        AtomicReference completerRef = (AtomicReference) first;
        String tag = (String) second;
        completerRef.set(completer);
        return tag + "-cancellation";
    }

    @Override
    public Object convert(Object object) {
        // Composes two converters: second runs first and first runs on its output, so with inner
        // x->x+1 and outer x->x*2 an input of 3 gives 8.
        Converter inner = (Converter) second;
        Converter outer = (Converter) first;
        return outer.convert(inner.convert(object));
    }

    @Override
    public Object execute_2() {
        // Forwards the iterable from second to the c field of first and returns null, so the
        // caller gets no value back.
        f_2 dataSource2 = (f_2) first;
        Iterable iterable = (Iterable) second;
        dataSource2.c.s(iterable);
        return null;
    }

    @Override
    public Object then(Task object) {
        // Passes the finished task, a zero long and the header map from second to the handler's c
        // method, and returns whatever it gives.
        HashMap customHeaders = (HashMap) second;
        ConfigFetchHandler handler = (ConfigFetchHandler) first;
        return handler.c(object, 0L, customHeaders);
    }

    @Override
    public void onFailure(Exception exception) {
        // Kinds 0, 1 and 6 have their own branches; every other kind routes the exception and the
        // stored Bundle to the ErrorHandler.
        switch (this.kind) {
            case 0: {
                FenteTixIntegrationView fenteTixIntegrationView = (FenteTixIntegrationView) this.first;
                FenteTixIntegrationItem integrationItem = (FenteTixIntegrationItem) this.second;
                FenteTixIntegrationView.onIntegrationFailed(fenteTixIntegrationView, integrationItem);
                break;
            }

            case 1: {
                MotAccountFragment fragment = (MotAccountFragment) this.first;
                Trace requestTrace = (Trace) this.second;
                // Logs the exception, tags and stops the trace, then clears the section and hides
                // its view, in that order.
                Logger.logException("MotSection", exception);
                requestTrace.putAttribute("type", "hide");
                requestTrace.stop();
                fragment.clearSection();
                fragment.sectionView.setVisibility(View.GONE);
                break;
            }

            case 6: {
                MotQrCodeSelectionFragment fragment = (MotQrCodeSelectionFragment) this.first;
                RecyclerView recyclerView = (RecyclerView) second;
                // Unlike kind 1, the exception itself reaches the fragment, together with the list
                // view.
                fragment.showLoadError(recyclerView, exception);
                break;
            }

            default: {
                ErrorHandler errorHandler = (ErrorHandler) this.first;
                Bundle bundle = (Bundle) this.second;
                errorHandler.handleError(exception, bundle);
                break;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Runs on success and failure alike, so adUnitId leaves loadingAdUnitIds whichever way the
        // task ends; the task's result is not read.
        AdsManager adsManager = (AdsManager) first;
        String adUnitId = (String) second;
        adsManager.loadingAdUnitIds.remove(adUnitId);
    }

    @Override
    public void onSuccess(Object object) {
        DigestsResult result;
        LineServiceAlertDigestsDialog dialog;
        // Kind 4 fills the digests dialog; every other kind treats the success value as a Polyline
        // and draws it.
        switch(this.kind){
            case 4:

                 dialog = (LineServiceAlertDigestsDialog) this.first;
                 View view = (View) this.second;
                 result = (DigestsResult) object;
                // Passes the dialog's current digests together with the new result, so the view is
                // built from both.
                dialog.populateDigests(view, dialog.digests, result);

                break;

            default:
                TodPickupMapController controller = (TodPickupMapController) this.first;
                LineStyle lineStyle = (LineStyle) this.second;
                Polyline lineGeometry = (Polyline) object;
                // The line style captured in second is applied to geometry that only arrives with
                // the task's result.
                controller.mapFragment.drawPolyline(lineGeometry, lineStyle);

                break;
        }
    }
}
