/*
 * Routes observed value changes to one of several screens, choosing the handler by an integer kind
 * fixed at construction. Kind 0 fills a help center section list or shows a placeholder, and kind
 * 1 opens a share chooser or reports a share error. Kind 2 adds the booking order's step
 * fragments, kinds 3 and 4 forward values into view models, and any other kind updates the origin
 * step's time title. The target and each observed value are cast to the types that kind expects,
 * so pairing a kind with the wrong target or data throws ClassCastException when a change arrives.
 */
package app.help.sections;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.widget.s0_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b0_2;
import androidx.lifecycle.Observer;

import app.util.ActivityLauncher;
import app.util.TaskResult;
import app.util.TextUtilities;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.share.ShareEntityLink;
import com.cytadex.app.tod.bookingflow.TodBookingOrderActivity;
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel;
import com.cytadex.app.tod.bookingflow.model.TodLocation;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.request.UserRequestError;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;
import app.collections3.CollectionUtils2;
import app.converters2.OrderStepViewModel;
import todsteps.ConfirmationStepFragment;
import app.tod.bookingorder.DialogFragmentBase;
import app.tod.bookingorder.OriginStepFragment;
import converters.MultiConverter;
import help.center.HelpArticle;
import help.center.HelpSection;
import sharing.ShareFragment;
import adapters.BaseItemAdapter;

import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class ObserverDispatcher implements Observer {

    /**
     * Fixed per instance: the same class serves every observer, and kind alone decides which
     * branch of onChanged handles a change.
     */
    public final int kind;

    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        // Stays null unless kind 2 adds a fragment; each add receives the previous transaction, so
        // all steps added in one change share one transaction.
        b0_2 transaction = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                HelpCenterController controller = (HelpCenterController) target;
                TaskResult taskResult = (TaskResult) o;
                BaseItemAdapter adapter = controller.adapter;
                if (taskResult.success) {
                    Object value = taskResult.value;
                    if (value != null) {
                        HelpSection helpSection = (HelpSection) value;
                        String title = helpSection.name;
                        List<HelpArticle> articles = helpSection.articles;
                        controller.sectionTitle = title;
                        controller.toolbar.setTitle(title);
                        // Room for two entries: one for the section's own articles and one for its
                        // subsections, each added only when non-empty.
                        ArrayList sections = new ArrayList<>(2);
                        List<HelpArticle> subsections = helpSection.subsections;
                        String description = helpSection.description;
                        if (!CollectionUtils2.isNullOrEmpty(articles)) {
                            // View type 10 is used when isEmpty2 reports the description empty and
                            // 11 otherwise; the subsections entry below always uses 12.
                            sections.add(new HelpCenterArticlesFragment.ArticleSection(TextUtilities.isEmpty2(description) ? 10 : 11, articles, description));
                        }
                        if (!CollectionUtils2.isNullOrEmpty(subsections)) {
                            sections.add(new HelpCenterArticlesFragment.ArticleSection(12, subsections, null));
                        }
                        adapter.setItems(sections);
                        // The adapter is attached only if the list is not already showing it, so a
                        // repeated result just replaces the items.
                        if (controller.recyclerView.getAdapter() != adapter) {
                            controller.recyclerView.u0(adapter);
                        }
                    } else {
                        // A successful result with no section is handled like a failure, by
                        // showing the placeholder adapter.
                        controller.recyclerView.u0(controller.placeholderAdapter);
                    }
                } else {
                    controller.recyclerView.u0(controller.placeholderAdapter);
                }
                return;
            case 1:
                ShareFragment shareFragment = (ShareFragment) target;
                TaskResult shareResult = (TaskResult) o;
                // A null result shows the full error state, while a failed or empty result only
                // hides progress and shows a toast.
                if (shareResult == null) {
                    shareFragment.showErrorState();
                } else {
                    Object shareValue = shareResult.value;
                    if (!shareResult.success || shareValue == null) {
                        Exception error = shareResult.error;
                        shareFragment.hideProgress();
                        Context context = shareFragment.getContext();
                        if (context != null) {
                            // A UserRequestError means the shared item is unavailable: its long
                            // description is shown and the event is logged as
                            // shared_entity_unavailable; any other error counts as a network
                            // error.
                            boolean unavailable = error instanceof UserRequestError;
                            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SHARED_ENTITY_ERROR_SHOWN);
                            builder.putAttribute(AnalyticsAttributeKey.TYPE, unavailable ? "shared_entity_unavailable" : "network_error");
                            AnalyticsBridgeKt.logEventFromFragment(shareFragment, builder.build());
                            // Duration 0 is Toast.LENGTH_SHORT; once the fragment has no context,
                            // nothing is logged or shown.
                            Toast.makeText(context, unavailable ? ((UserRequestError) error).getLongDescription() : shareFragment.getString(R.string.network_unavailable_error), 0).show();
                        }
                    } else {
                        // A runnable is posted on the content view to run 1000 ms later, while the
                        // share sheet opens at once.
                        shareFragment.contentView.postDelayed(new s0_2(shareFragment, 14), 1000L);
                        ShareEntityLink shareEntityLink = (ShareEntityLink) shareValue;
                        String subject = shareEntityLink.subject;
                        String text = shareEntityLink.text;
                        // A plain-text send intent carries the subject and text only when present,
                        // and goes through a chooser so the user picks the sharing app.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        if (subject != null) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (text != null) {
                            intent.putExtra("android.intent.extra.TEXT", (CharSequence) text);
                        }
                        Intent createChooser = Intent.createChooser(intent, shareFragment.getString(R.string.tripplan_itinerary_share_directions_title));
                        ActivityLauncher.launch(shareFragment.requireContext(), createChooser);
                    }
                }
                return;
            case 2:
                TodBookingOrderActivity activity = (TodBookingOrderActivity) target;
                TodBookingOrderViewModel.OrderInformation orderInformation = (TodBookingOrderViewModel.OrderInformation) o;
                int i = TodBookingOrderActivity.DEFAULT_FLAG;
                if (orderInformation != null) {
                    String orderId = orderInformation.id;
                    TodLocation todLocation = orderInformation.dropOff;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager.J() > 0 && todLocation == null) {
                        supportFragmentManager.Y(supportFragmentManager.I(0).getId());
                    }
                    // Step tags include the order id, e.g. origin_step_42 for order 42, so a step
                    // already added for this order is not added again while a new order gets its
                    // own steps.
                    String originTag = MultiConverter.concat2("origin_step_", orderId);
                    if (activity.findFragmentByTag(originTag) == null) {
                        transaction = activity.addFragment(new OriginStepFragment(), originTag, false, null);
                    }
                    String dropOffTag = MultiConverter.concat2("drop_off_step_", orderId);
                    // The drop-off step is added only once a drop-off location is set, and the
                    // confirmation step also needs confirmation data.
                    if (todLocation != null && activity.findFragmentByTag(dropOffTag) == null) {
                        transaction = activity.addFragment(new DialogFragmentBase(), dropOffTag, true, transaction);
                    }
                    String confirmationTag = MultiConverter.concat2("confirmation_step_", orderId);
                    if (todLocation != null && orderInformation.confirmationData != null && activity.findFragmentByTag(confirmationTag) == null) {
                        transaction = activity.addFragment(new ConfirmationStepFragment(), confirmationTag, true, transaction);
                    }
                    // e() is reached only when at least one step was added; with nothing new the
                    // method returns without touching a transaction.
                    if (transaction != null) {
                        transaction.e();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Kind 3 pairs the observed location with the origin source's current value to
                // update the order location.
                TodBookingOrderViewModel model = (TodBookingOrderViewModel) target;
                model.updateLocation(model.originSource.d(), (LocationDescriptor) o);
                return;
            case 4:
                OrderStepViewModel viewModel = (OrderStepViewModel) target;
                // Kind 4 applies the new option list together with the payment gateway currently
                // held by gatewayLiveData.
                viewModel.setOptions((List) o, (PaymentGateway) viewModel.gatewayLiveData.d());
                return;
            default:
                // Kind 5 and any other unlisted kind land here, updating the origin step's title
                // from the order time.
                OriginStepFragment originStepFragment = (OriginStepFragment) target;
                TodBookingOrderViewModel.OrderInformation timeInformation = (TodBookingOrderViewModel.OrderInformation) o;
                if (timeInformation != null) {
                    ListItemView titleView = originStepFragment.titleView;
                    Context titleContext = titleView.getContext();
                    long time = timeInformation.time;
                    // A time of -1 shows the leave-now label; any other value is formatted by
                    // TimeUtils.formatTime using the title's context.
                    titleView.setTitle(time == -1L ? titleContext.getString(R.string.time_picker_leave_now) : TimeUtils.formatTime(titleContext, time));
                    return;
                }
                return;
        }
    }
}
