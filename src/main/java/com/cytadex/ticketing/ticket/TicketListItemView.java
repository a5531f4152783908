/*
 * List row that shows a ticket either as a group summary or as a single ticket, then sets an
 * accessory and an optional passenger line. setTicket takes the group path when the ticket has a
 * group and a usable status; otherwise it delegates to setSingleTicket, which builds the subtitle
 * from the ticket's alert, status and timestamps. The accessory is tagged with the mode it was
 * built for, so rebinding the same status does not rebuild it. The passenger line is appended
 * last, after either path has set the subtitle.
 */
package com.cytadex.ticketing.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.resources7.AttrIds;
import app.resources7.DrawableIds;
import app.resources7.LayoutIds;
import app.resources7.StringIds;
import app.resources7.ViewIds;
import app.util.TextUtilities;

import com.cytadex.design.view.list.ListItemView;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.ticketing.ticket.Ticket.Alert;
import com.cytadex.ticketing.ticket.Ticket.Status;
import com.cytadex.ticketing.wallet.WalletState;
import com.cytadex.util.time.TimeUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class TicketListItemView extends ListItemView {
    /** Statuses for which the accessory view is shown. */
    @NonNull
    public static final Set<Status> ACCESSORY_STATUSES = Collections.unmodifiableSet(EnumSet.of(Status.VALID, Status.VALID_AUTO_MANAGED, Status.EXPIRED));

    public TicketListItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketListItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTicket(@NonNull Ticket ticket) {
        TicketGroup group = ticket.group;
        Status status = ticket.status;
        // The group summary is used only when both conditions hold; a grouped ticket whose status
        // is outside WalletState.USABLE_STATUSES falls back to the single-ticket layout.
        if (group != null && WalletState.USABLE_STATUSES.contains(status)) {
            TicketAgency agency = ticket.agency;
            Image icon = agency.getLogo();
            if (icon == null) {
                icon = new ResourceImage(DrawableIds.img_single_ticket_24);
            }
            setIcon(icon);
            setTitle(group.groupName);
            int alertDrawable;
            Alert alert = ticket.alert;
            // No alert clears the decoration with 0; PURCHASE_FAILURE gets the critical ring and
            // any other alert gets the problem icon.
            if (alert == null) {
                alertDrawable = 0;
            } else {
                switch (alert) {
                    case PURCHASE_FAILURE:
                        alertDrawable = DrawableIds.ic_alert_ring_16_critical;
                        break;
                    default:
                        alertDrawable = DrawableIds.ic_alert_16_problem;
                        break;
                }
            }
            setIconTopStartDecorationDrawable(alertDrawable);
            // Counts ids across every usable status, so two usable statuses holding 3 and 1 ids
            // give a banner of 4; a missing list adds 0.
            int remaining = 0;
            for (Status passbookStatus : WalletState.USABLE_STATUSES) {
                List<TicketId> tickets = group.ticketsByStatus.get(passbookStatus);
                remaining += tickets != null ? tickets.size() : 0;
            }
            setSubtitle(getContext().getString(StringIds.ticket_details_passbook_remaining_banner, Integer.valueOf(remaining)));
        } else {
            setSingleTicket(ticket);
        }
        // Only VALID, VALID_AUTO_MANAGED and EXPIRED change the accessory here. Other statuses
        // keep whatever accessory an earlier bind left, and the visibility check below then hides
        // it.
        switch (status) {
            case VALID_AUTO_MANAGED:
            case VALID:
                View view = this.getAccessoryView();
                // The "activate" tag marks an accessory already built from
                // ticket_list_item_accessory, so rebinding a valid ticket skips inflating it
                // again.
                if (view == null || !"activate".equals(view.getTag(ViewIds.view_tag_param1))) {
                    setAccessoryLayoutMode(2);
                    setAccessoryView(LayoutIds.ticket_list_item_accessory);
                    getAccessoryView().setTag(ViewIds.view_tag_param1, "activate");
                    break;
                } else {
                    break;
                }
            case EXPIRED:
                View view2 = this.getAccessoryView();
                // Same pattern with the "expired" tag: the custom view is dropped and replaced by
                // a tinted arrow drawable only when the row is not already in that state.
                if (view2 == null || !"expired".equals(view2.getTag(ViewIds.view_tag_param1))) {
                    setAccessoryLayoutMode(2);
                    setAccessoryView(null);
                    setAccessoryDrawable(DrawableIds.ic_arrow_end_24);
                    setAccessoryTintThemeColor(AttrIds.colorSurfaceInverseEmphasisMedium);
                    getAccessoryView().setTag(ViewIds.view_tag_param1, "expired");
                    break;
                }
                break;
        }
        View accessoryView = getAccessoryView();
        // Visibility is reapplied on every bind, so an accessory built for an earlier status is
        // shown only for statuses in ACCESSORY_STATUSES.
        if (accessoryView != null) {
            accessoryView.setVisibility(ACCESSORY_STATUSES.contains(status) ? View.VISIBLE : View.GONE);
        }

        PassengerInfo passengerInfo = ticket.passengerInfo;
        if (passengerInfo == null) {
            return;
        }
        String passengerName = passengerInfo.name.getValue();

        final String passengerSubtitle = getContext().getString(StringIds.payment_ticket_details_passengers_name, passengerName);
        // Appends the passenger line under whatever subtitle the group or single path produced,
        // separated by a line separator.
        setSubtitle(TextUtilities.joinNonEmptyVarargs(TextUtilities.LINE_SEPARATOR, getSubtitle(), passengerSubtitle));
    }

    private void setSingleTicket(@NonNull Ticket ticket) {
        TicketAgency agency = ticket.agency;
        Alert alert = ticket.alert;
        Image icon = agency.getLogo();
        setIcon(icon == null ? new ResourceImage(DrawableIds.img_single_ticket_24) : icon);
        setTitle(ticket.name);
        // Same decoration rule as the group path: nothing without an alert, the critical ring for
        // PURCHASE_FAILURE and the problem icon otherwise.
        setIconTopStartDecorationDrawable((alert == null) ? 0 : (alert == Alert.PURCHASE_FAILURE) ? DrawableIds.ic_alert_ring_16_critical : DrawableIds.ic_alert_16_problem);
        // Only PURCHASE_FAILURE has a message, and when it is set it replaces every status-based
        // subtitle below.
        int alertMessage = 0;
        if (alert != null) {
            switch (alert) {
                case PURCHASE_FAILURE:
                    alertMessage = StringIds.tickets_center_ticketing_failed;
                    break;
            }
        }
        if (alertMessage != 0) {
            setSubtitle(alertMessage);
        } else {
            final Status status = ticket.status;
            long validFrom = ticket.validFromTime;
            long validTo = ticket.expirationTime;
            long purchasedOn = ticket.purchaseTime;
            // The checks below treat a time of -1 as unknown and fall back to the purchase date.
            // Statuses without a case leave the subtitle unchanged.
            switch (status) {
                case NOT_YET_VALID:
                    if (validFrom != -1) {
                        setSubtitle(getContext().getString(StringIds.ticket_item_valid_from, TimeUtils.formatDateTime(getContext(), validFrom)));
                    } else {
                        setSubtitle(formatPurchasedOn(getContext(), purchasedOn));
                    }
                    break;
                case VALID:
                    setExpirySubtitle(ticket);
                    break;
                case VALID_AUTO_ACTIVATE:
                    if (validFrom != -1) {
                        setSubtitle(getContext().getString(StringIds.ticket_item_valid_from, TimeUtils.formatDateTime(getContext(), validFrom)));
                    } else {
                        setSubtitle(formatPurchasedOn(getContext(), purchasedOn));
                    }
                    break;
                case VALID_AUTO_MANAGED:
                    String ticketDescription = ticket.statusDescription;
                    if (ticketDescription != null) {
                        setSubtitle(ticketDescription);
                    } else {
                        setExpirySubtitle(ticket);
                    }
                    break;
                // Shows the active-until time while expirationTime is still in the future, or
                // whenever the EXPIRING alert is present even after that time has passed;
                // otherwise shows the purchase date.
                case ACTIVE:
                    setSubtitle(validTo > System.currentTimeMillis() || Alert.EXPIRING.equals(alert)
                            ? getContext().getString(StringIds.ticket_item_active_to, TimeUtils.formatDateTime(getContext(), validTo))
                            : formatPurchasedOn(getContext(), purchasedOn));
                    break;
                case EXPIRED:
                    // Prefers the activation time, then expirationTime, then validToTime when
                    // expirationTime is -1 or lower, and finally the purchase date.
                    long activatedOn = ticket.activationTime;
                    long expiredOn = (validTo > -1 ? validTo : ticket.validToTime);
                    if (activatedOn > -1) {
                        setSubtitle(getContext().getString(StringIds.ticket_item_activated_on, TimeUtils.formatDateTime(getContext(), activatedOn)));
                    } else if (expiredOn > -1) {
                        setSubtitle(getContext().getString(StringIds.ticket_item_expired_on, TimeUtils.formatDateTime(getContext(), expiredOn)));
                    } else {
                        setSubtitle(formatPurchasedOn(getContext(), purchasedOn));
                    }
                    break;
                case CANCELED:
                    // Joins the formatted purchase date and the canceled label with the localized
                    // dot delimiter.
                    setSubtitle(TextUtilities.joinNonEmptyVarargs(getContext().getString(StringIds.string_list_delimiter_dot),
                                TimeUtils.formatDateTime(getContext(), purchasedOn), getContext().getString(StringIds.ticket_history_status_canceled)));
                    break;
            }
        }
    }

    public final void setExpirySubtitle(@NonNull Ticket ticket) {
        // Without the EXPIRING alert the purchase date is shown instead of any expiry information.
        if (Alert.EXPIRING.equals(ticket.alert)) {
            Context context = getContext();
            long expiryOn = ticket.expirationTime;
            // For example, 90 minutes left shows a duration of 90 minutes, while 300 minutes left
            // shows the formatted expiry time.
            long expiresInMinutes = TimeUtils.minutesBetween(System.currentTimeMillis(), expiryOn);
            // More than two hours left: show the expiry time, otherwise the time remaining
            setSubtitle(expiresInMinutes > 0x78 ? context.getString(StringIds.ticket_item_expires_on, TimeUtils.formatDateTime(context, expiryOn)) : context.getString(StringIds.ticket_item_expires_in, com.cytadex.util.time.TimeUtils.formatDuration(context, TimeUnit.MINUTES.toMillis(expiresInMinutes))));
        } else {
            setSubtitle(formatPurchasedOn(getContext(), ticket.purchaseTime));
        }
    }

    @NonNull
    public static String formatPurchasedOn(@NonNull Context context, long time) {
        return context.getString(StringIds.ticket_item_purchased_on, TimeUtils.formatDateTime(context, time));
    }
}
