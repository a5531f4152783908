/*
 * Dispatches a view click to one of seven actions chosen by the integer kind fixed at
 * construction: opening walking directions, confirming a station-entrance explanation, showing a
 * certificate or subscription popup menu, starting payment registration, opening a line schedule,
 * or removing a favorite from recent searches. Each constructor stores three untyped references,
 * and onClick casts them to the types its branch expects, so kind and the objects passed must
 * match. Several branches submit an analytics event through their host around the activity they
 * start.
 */
package bottomsheet;

import app.analytics3.AnalyticsEvent;
import app.ticketing.DispatchingCallback;
import app.linedetail2.LinePatternAdapter;
import app.linedetail.LineRecyclerAdapter;
import payment.account.ui2.PaymentAccountContextItem;
import ui.recycler.SparseViewHolder;
import app.resources.StringIds;
import searchcontext.SearchContext;
import app.util.CompatUtils;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ui.adapters.SwitchMenuItemClickListener;
import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.welvirio.WelviRioActivity;
import com.cytadex.app.linedetail.ui.LineDetailFragment;
import com.cytadex.app.mot.purchase.MotPurchaseFragment;
import com.cytadex.app.search.AppSearchLocationCallback;
import com.cytadex.app.tracking.TrackingEvent;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.walking.MapWalkingDirectionsActivity;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.certificate.PaymentAccountCertificatesFragment;
import com.cytadex.payment.account.model.PaymentAccountCertificatePreview;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.account.subscription.AccountMySubscriptionActivity;
import com.cytadex.payment.account.subscription.SubscriptionMenuItemListener;
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription;
import com.cytadex.payment.account.subscription.model.SubscriptionSecondaryAction;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitPatternTrips;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.Time;
import com.cytadex.view.ScheduleView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Multiple click listeners merged into one class
public final class MultiClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 select the matching case in onClick; every other value, including the 6 set by
     * the typed constructor, runs the default branch.
     */
    public final int kind;
    /**
     * These three fields have no fixed type; each branch casts them to its own host, data and
     * secondary object, so a kind paired with the wrong objects throws ClassCastException on
     * click, not at construction.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;

    // Kind 6: SearchLocationActivity
    public MultiClickListener(AppSearchLocationCallback callback, SearchLocationActivity activity, LocationDescriptor location, FavoriteLocation favorite) {
        // Fills the fields in the order the default branch reads them: activity as target,
        // location as argument, favorite as extra.
        this.kind = 6;
        this.target = activity;
        this.argument = location;
        this.extra = favorite;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FenteTixBottomSheetDialog dialog = (FenteTixBottomSheetDialog) target;
                LocationDescriptor location = (LocationDescriptor) argument;
                CytadexActivity activity = (CytadexActivity) extra;
                // The event is submitted before the directions activity starts, so the click is
                // reported even if starting the activity fails.
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "get_directions");
                builder.putText(AnalyticsAttributeKey.DESTINATION, location.caption);
                dialog.submit(builder.build());
                // Directions lead to the location captured at construction, with route data taken
                // from the dialog's current item at click time.
                Intent intent = MapWalkingDirectionsActivity.createDirectionsIntent(activity, location, dialog.item.directionsInfo);
                dialog.startActivity(intent);
                break;
            }
            case 1: {
                MotPurchaseFragment fragment = (MotPurchaseFragment) target;
                LatLonE6 location = (LatLonE6) argument;
                List stations = (List) extra;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "mot_station_entrance_explanation_primary_clicked");
                fragment.report(builder.build());
                if (fragment.dontShowAgainCheckBox.isChecked()) {
                    // Mark the explanation dialog as shown the maximum number of times
                    CytadexActivity activity = fragment.requireCytadexActivity();
                    TrackingEvent trackingEvent = TrackingEvent.MOT_STATION_ENTRANCE_EXPLANATION_DIALOG_DISPLAYED;
                    // apply writes the count asynchronously, so the click handler does not wait on
                    // storage.
                    activity.getSharedPreferences("events_tracker_store", 0)
                            .edit()
                            .putInt(trackingEvent.getPrefsKey(), trackingEvent.getMaxOccurrences())
                            .apply();
                }
                // The location and station list go to the MotPurchaseEvent callback before the
                // fragment closes; dismissAllowingStateLoss lets the dismissal go ahead even after
                // the fragment's state has been saved.
                fragment.notifyCallback(MotPurchaseFragment.MotPurchaseEvent.class, new DispatchingCallback(6, location, stations));
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                PaymentAccountCertificatesFragment.CertificatesAdapter adapter = (PaymentAccountCertificatesFragment.CertificatesAdapter) target;
                View anchor = (View) argument;
                PaymentAccountCertificatePreview cert = (PaymentAccountCertificatePreview) extra;
                // The menu is anchored to the view captured at construction, not to the clicked
                // view v, which only supplies the context.
                PopupMenu popupMenu = CompatUtils.createPopupMenu(v.getContext(), anchor, 16);
                MenuItem removeItem = popupMenu.b.add(StringIds.payment_generic_remove);
                // The single remove item hands the adapter and the certificate to this listener.
                SwitchMenuItemClickListener listener = new SwitchMenuItemClickListener(2, adapter, cert);
                ((MenuItemImpl) removeItem).p = listener;
                popupMenu.a();
                break;
            }
            case 3: {
                ImageButton button = (ImageButton) target;
                PaymentAccountSubscription subscription = (PaymentAccountSubscription) argument;
                AccountMySubscriptionActivity activity = (AccountMySubscriptionActivity) extra;
                // As in the certificate menu, the anchor is the captured button and v only
                // supplies the context.
                PopupMenu popupMenu = CompatUtils.createPopupMenu(v.getContext(), button, 8388613);
                // One item per secondary action in list order, so an empty list yields a menu with
                // no items; each item gets its own listener bound to the activity, the
                // subscription and that action.
                for (SubscriptionSecondaryAction action : subscription.secondaryActions) {
                    MenuItem menuItem = popupMenu.b.add(action.getTextResId());
                    SubscriptionMenuItemListener listener = new SubscriptionMenuItemListener(activity, subscription, action);
                    ((MenuItemImpl) menuItem).p = listener;
                }
                popupMenu.a();
                break;
            }
            case 4: {
                PaymentAccountContextItem item = (PaymentAccountContextItem) target;
                String id = (String) argument;
                PaymentAccountContextStatus status = (PaymentAccountContextStatus) extra;
                // The item is told about the context click before the purchase registration screen
                // starts for the same id.
                item.onContextClicked(id, status);
                Intent intent = PaymentRegistrationActivity.createRegistrationIntent(item.requireContext(), PaymentRegistrationType.PURCHASE, id);
                item.startActivity(intent);
                break;
            }
            case 5: {
                LinePatternAdapter adapter = (LinePatternAdapter) target;
                RecyclerView.ViewHolder holder = (SparseViewHolder) argument;
                ScheduleView scheduleView = (ScheduleView) extra;
                // Without a listener the click is ignored; when present it must be a
                // LineDetailFragment or the cast below fails.
                Object listener = adapter.listener;
                if (listener == null) {
                    return;
                }
                String scheduleType = scheduleView.getDisplayType();
                LineDetailFragment fragment = (LineDetailFragment) listener;
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to an adapter
                // position, so the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    return;
                }
                // Stops, patterns and lines are read from the fragment's current line adapter, not
                // necessarily the adapter that owns the clicked holder.
                LinePatternAdapter adapter2 = fragment.getLineAdapter();
                if (adapter2 == null) {
                    return;
                }
                List lines;
                // A LineRecyclerAdapter contributes all its lines and any other adapter its single
                // line, so the schedule screen always receives a list of line ids.
                if (adapter2 instanceof LineRecyclerAdapter) {
                    LineRecyclerAdapter recyclerAdapter = (LineRecyclerAdapter) adapter2;
                    lines = recyclerAdapter.lines;
                } else {
                    lines = Collections.singletonList(adapter2.line);
                }
                // Adapter positions must map one to one onto stops; a position past the end of the
                // list throws IndexOutOfBoundsException.
                TransitStop selectedStop = adapter2.stops.get(position);
                Time scheduleTime;
                // An offset of 0 uses the fragment's selected time; any other day prefers the
                // clicked stop's first scheduled time.
                if (fragment.daySelection.dayOffset != 0) {
                    // The first departure is taken from the clicked stop, not from the adapter's
                    // selected stop.
                    ServerId stopId = selectedStop.serverId;
                    TransitPatternTrips patternTrips = adapter2.patternTrips;
                    Time firstTime = null;
                    if (patternTrips != null) {
                        Schedule schedule = patternTrips.stopSchedules.get(stopId);
                        if (schedule != null) {
                            firstTime = schedule.getFirstTime();
                        }
                    }
                    // With no pattern trips or no schedule for the stop, the time falls back to
                    // the base time, or now, shifted by whole days. Example: dayOffset 2 and no
                    // base time give now + 2 × 86,400,000 = now + 172,800,000 ms; a negative
                    // offset shifts backwards.
                    if (firstTime == null) {
                        LineDetailFragment.DaySelection state = fragment.daySelection;
                        long baseTime;
                        if (state.baseTime != null) {
                            baseTime = state.baseTime.getTimeMillis();
                        } else {
                            baseTime = System.currentTimeMillis();
                        }
                        long dayOffsetMs = TimeUnit.DAYS.toMillis(1L) * state.dayOffset;
                        scheduleTime = new Time(baseTime + dayOffsetMs);
                    } else {
                        scheduleTime = firstTime;
                    }
                } else {
                    scheduleTime = fragment.selectedTime;
                }
                // The schedule screen receives the line group, the ids of all collected lines, the
                // clicked stop and the chosen time.
                Intent intent = WelviRioActivity.createScheduleIntent(fragment.requireContext(), fragment.lineGroup, ServerId.collectIds(lines), selectedStop.serverId, null, scheduleTime);
                fragment.startActivity(intent);
                // Sent after the schedule activity starts, recording the display type read before
                // the position checks, the stop id and its adapter position as stop index.
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.LINE_SCHEDULE_CLICKED);
                builder.putString(AnalyticsAttributeKey.SCHEDULE_TYPE, scheduleType);
                builder.putId(AnalyticsAttributeKey.STOP_ID, selectedStop.serverId);
                builder.putInt(AnalyticsAttributeKey.STOP_INDEX, position);
                fragment.sendEvent(builder.build());
                break;
            }
            // Reached for kind 6 and for any kind outside 0 to 5.
            default: {
                SearchLocationActivity activity = (SearchLocationActivity) target;
                LocationDescriptor location = (LocationDescriptor) argument;
                FavoriteLocation favorite = (FavoriteLocation) extra;
                // Caption, type name and id are captured before the location leaves the recents.
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "removed_custom_favorite_from_recent");
                builder.putString(AnalyticsAttributeKey.SELECTED_CAPTION, location.caption);
                builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, location.type.name());
                builder.putId(AnalyticsAttributeKey.SELECTED_ID, location.id);
                AnalyticsEvent event = builder.build();
                activity.submitEvent(event);
                // The favorite is removed through the callback found for the activity; then the
                // recent-locations store is fetched, loaded, and only after that has the location
                // dropped from its recents list.
                AppSearchLocationCallback callback = AppSearchLocationCallback.from(activity);
                callback.removeFavorite(favorite);
                SearchContext context = (SearchContext) activity.getAppDataPart("RECENT_SEARCH_LOCATIONS_STORE");
                context.load();
                context.recents.remove(location);
                break;
            }
        }
    }

    // kind selects which click action onClick performs
    public MultiClickListener(Object target, Object argument, Object extra, int kind) {
        // kind is stored unchecked, so the caller must pass objects whose types match the branch
        // that value selects.
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
