/*
 * Builds a list of labeled rows describing a single ticket and shows them in a RecyclerView.
 * refreshItems turns a Ticket into an ordered list of header, value and sub-value rows, picking
 * the date rows by ticket state, then tells the RecyclerView to redraw. onCreateViewHolder
 * inflates one row layout per holder, and onBindViewHolder applies the configured fonts and texts
 * of the row at that position. The items list is the state shared between rebuilding and binding,
 * and it starts empty, so nothing shows until refreshItems runs. Adapters can only be made through
 * Factory, because the constructor is private.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.helpers.PriceFormatter;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket_info.TicketInfoScreenConfiguration;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TicketInfoListAdapter extends RecyclerView.Adapter<TicketInfoListAdapter.ViewHolder> {

    private final TicketInfoScreenConfiguration ticketInfoScreenConfiguration;
    private final DateFormat dateFormat;
    private final DateFormat timeFormat;
    private final PriceFormatter priceFormatter;
    /**
     * Rows in display order; a RecyclerView position is used directly as an index here, and
     * refreshItems replaces the whole contents.
     */
    private final List<TicketInfoListItem> items;
    private final UiConfigurationHelper uiConfigurationHelper;

    /**
     * Builds the date and time formatters once per adapter, using the default locale at that
     * moment, so a later locale change is not reflected by this instance.
     */
    private TicketInfoListAdapter(final PriceFormatter priceFormatter,
    final TicketInfoScreenConfiguration ticketInfoScreenConfiguration,
    final UiConfigurationHelper uiConfigurationHelper) {
        this.ticketInfoScreenConfiguration = ticketInfoScreenConfiguration;
        this.uiConfigurationHelper = uiConfigurationHelper;
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        this.priceFormatter = priceFormatter;
        items = new ArrayList<>();
    }

    /**
     * A null timestamp gives an empty string instead of failing, so the row still renders with a
     * blank value. DateFormat.format treats a Long as milliseconds since the epoch.
     */
    private String formatDate(final DateFormat dateFormat, final Long timestamp) {
        return timestamp != null ? dateFormat.format(timestamp) : "";
    }

    private String formatTime(final DateFormat timeFormat, final Long timestamp) {
        return timestamp != null ? timeFormat.format(timestamp) : "";
    }

    private TicketInfoListItem getActivationEndsItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_activation_ends_header), ticket.getActivationDetails().getActivationEndTimestamp());
    }

    private TicketInfoListItem getActivationStartsItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_activated_header), ticket.getActivationDetails().getActivationStartTimestamp());
    }

    /**
     * Splits one timestamp across the row: the date becomes the value and the time the sub-value.
     * With a null timestamp both are blank and only the header shows.
     */
    private TicketInfoListItem getDateTimeItem(final String headerString, final Long timeStamp) {
        return getNormalItem(
                headerString,
                formatDate(dateFormat, timeStamp),
                formatTime(timeFormat, timeStamp)
        );
    }

    /**
     * Expired, refunded and used rows all read the finalization timestamp; only the header tells
     * them apart.
     */
    private TicketInfoListItem getExpiredItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_expired_header), ticket.getFinalizationTimestamp());
    }

    /**
     * The value joins fare type and product name with one space; this row has no sub-value.
     */
    private TicketInfoListItem getFareTypeItem(final Context context, final Ticket ticket) {
        return getNormalItem(
                context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_fare_type_header),
                ticket.getFareType() + " " + ticket.getProductName(),
                ""
        );
    }

    private TicketInfoListItem getItem(final int position) {
        return items.get(position);
    }

    /**
     * Row styled with the info fonts from the screen configuration; it differs from the
     * three-string getPriceItem only in the value font.
     */
    private TicketInfoListItem getNormalItem(
            final String header,
            final String value,
            final String subValue
    ) {
        return new TicketInfoListItem.Builder()
                .setHeader(header)
                .setHeaderFont(ticketInfoScreenConfiguration.getInfoHeaderFont())
                .setValue(value)
                .setValueFont(ticketInfoScreenConfiguration.getInfoValueFont())
                .setSubValue(subValue)
                .setSubValueFont(ticketInfoScreenConfiguration.getInfoSubvalueFont()).build();
    }

    /**
     * Calls the String overload below, which styles the value with the price font rather than the
     * info value font.
     */
    private TicketInfoListItem getPriceItem(final Context context, final Ticket ticket) {
        return getPriceItem(
                context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_price_header),
                priceFormatter.format(ticket.getPrice()),
                ""
        );
    }

    private TicketInfoListItem getPurchasedItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(
                context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_purchased_header),
                ticket.getPurchasedTimestamp()
        );
    }

    private TicketInfoListItem getRefundedItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(
                context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_refunded_header),
                ticket.getFinalizationTimestamp()
        );
    }

    private TicketInfoListItem getTicketNumberItem(final Context context, final Ticket ticket) {
        return getNormalItem(
                context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_ticket_number_header),
                ticket.getId(),
                ""
        );
    }

    private TicketInfoListItem getUsedItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_used_header), ticket.getFinalizationTimestamp());
    }

    private TicketInfoListItem getValidFromItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(
                context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_valid_from_header),
                ticket.getValidityPeriod().getValidFromTimestamp()
        );
    }

    private TicketInfoListItem getValidToItem(final Context context, final Ticket ticket) {
        return getDateTimeItem(
                context.getString(R.string.com_belsavik_talrovo_sdk_ticket_info_valid_to_header),
                ticket.getValidityPeriod().getValidToTimestamp()
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must be called before rows appear and again whenever the ticket changes. Clearing first
     * keeps repeated calls from stacking rows. Order is always price, ticket number, fare type,
     * the state rows, then purchase date. For example an active ticket yields six rows, while a
     * used one yields five.
     */
    public void refreshItems(
            final Context context,
            final Ticket ticket
    ) {

        items.clear();

        items.add(getPriceItem(context, ticket));
        items.add(getTicketNumberItem(context, ticket));

        items.add(getFareTypeItem(context, ticket));

        // The active check runs first. Any state that is not active and is none of USED, EXPIRED
        // or REFUNDED falls to the final branch and shows the validity period.
        if (ticket.getState().isActive()) {
            items.add(getActivationStartsItem(context, ticket));
            items.add(getActivationEndsItem(context, ticket));
        } else if (ticket.getState().equals(TicketState.USED)) {
            items.add(getUsedItem(context, ticket));
        } else if (ticket.getState().equals(TicketState.EXPIRED)) {
            items.add(getExpiredItem(context, ticket));
        } else if (ticket.getState().equals(TicketState.REFUNDED)) {
            items.add(getRefundedItem(context, ticket));
        } else {
            items.add(getValidFromItem(context, ticket));
            items.add(getValidToItem(context, ticket));
        }

        items.add(getPurchasedItem(context, ticket));

        // The whole list may change length and content, so all rows are redrawn instead of
        // notifying single positions.
        notifyDataSetChanged();
    }

    /**
     * Holders are recycled, so every font and text is set on each bind; skipping one would leave
     * the previous row's value visible. Fonts are applied before the text is set.
     */
    @Override
    public void onBindViewHolder(@NotNull final ViewHolder holder, final int position) {

        final TicketInfoListItem item = getItem(position);

        uiConfigurationHelper.applyFont(
                ViewHolder.getHeaderView(holder),
                item.getHeaderFont()
        );
        uiConfigurationHelper.applyFont(
                ViewHolder.getValueView(holder),
                item.getValueFont()
        );
        uiConfigurationHelper.applyFont(
                ViewHolder.getSubValueView(holder),
                item.getSubValueFont()
        );

        ViewHolder.getHeaderView(holder).setText(item.getHeader());
        ViewHolder.getValueView(holder).setText(item.getValue());
        ViewHolder.getSubValueView(holder).setText(item.getSubValue());
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        // Passing the parent gives the row its layout params, while attachToRoot false leaves
        // attaching to the RecyclerView itself.
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_ticket_info, parent, false);

        return new ViewHolder(view);
    }

    private TicketInfoListItem getPriceItem(
            final String header,
            final String value,
            final String subValue
    ) {
        return new TicketInfoListItem.Builder()
                .setHeader(header)
                .setHeaderFont(ticketInfoScreenConfiguration.getInfoHeaderFont())
                .setValue(value)
                .setValueFont(ticketInfoScreenConfiguration.getPriceValueFont())
                .setSubValue(subValue)
                .setSubValueFont(ticketInfoScreenConfiguration.getInfoSubvalueFont()).build();
    }

    /**
     * Looks up the three text views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewHeader;
        private TextView textViewSubValue;
        private TextView textViewValue;

        public ViewHolder(final View itemView) {
            super(itemView);

            this.textViewHeader = itemView.findViewById(R.id.ticket_info_item_header);
            this.textViewValue = itemView.findViewById(R.id.ticket_info_item_value);
            this.textViewSubValue = itemView.findViewById(R.id.ticket_info_item_sub_value);
        }

        /**
         * Static accessor taking the holder as an argument rather than an instance method; the
         * value and sub-value accessors below follow the same pattern.
         */
        public static TextView getHeaderView(final ViewHolder holder) {
            return holder.textViewHeader;
        }

        public static TextView getSubValueView(final ViewHolder holder) {
            return holder.textViewSubValue;
        }

        public static TextView getValueView(final ViewHolder holder) {
            return holder.textViewValue;
        }
    }

    /**
     * Holds the adapter's dependencies so callers can create adapters without reaching the private
     * constructor. Its constructor takes them in a different order than the adapter's, which
     * create maps explicitly.
     */
    public static class Factory {

        private final TicketInfoScreenConfiguration ticketInfoScreenConfiguration;
        private final PriceFormatter priceFormatter;
        private final UiConfigurationHelper uiConfigurationHelper;

        public Factory(
                final TicketInfoScreenConfiguration ticketInfoScreenConfiguration,
                final UiConfigurationHelper uiConfigurationHelper,
                final PriceFormatter priceFormatter
        ) {
            this.ticketInfoScreenConfiguration = ticketInfoScreenConfiguration;
            this.uiConfigurationHelper = uiConfigurationHelper;
            this.priceFormatter = priceFormatter;
        }

        /**
         * Each call returns a new adapter with its own empty row list and its own formatters.
         */
        public TicketInfoListAdapter create() {
            return new TicketInfoListAdapter(
                    priceFormatter, ticketInfoScreenConfiguration, uiConfigurationHelper
            );
        }
    }
}
