package ticketing.receipt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import barcode.BarcodeFormatMapper;
import config.AppConfiguration;
import app.home.clicks.PaymentAccountManager;
import app.image.glide.ImageLoadHelper;
import app.resources7.AttrIds;
import app.resources7.LayoutIds;
import app.resources7.PluralsIds;
import app.resources7.StringIds;
import app.resources7.ViewIds;
import app.util.TextUtilities;

import com.cytadex.payment.account.PaymentAccountActivity;
import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.CountDownView;
import com.cytadex.image.model.QrCodeImage;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.util.time.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.wallet.config.AgencyEntry;
import app.wallet.config.TicketingConfiguration;
import config.ConfigKeys;
import ticketing.validation.CartSummary;
import ticketing.validation.ResultBinder;

/**
 * The zensarel ticket-receipt surface. Renders a {@link BarcodeTicketItem}: the title and
 * agency name, the barcode image, the origin/destination labels, the expiry countdown and
 * date, the first-activation date, a "My Account" button when the payment account is
 * connected in the configured context, and a bottom action button.
 */
public class AlneViaFragment extends ResultBinder {

    /** The countdown to the expiry time; set in {@link #bindView}. */
    public CountDownView timerView;

    /** The ticket's expiry timestamp (epoch millis); the timer counts down to it. */
    public long expireTime;

    /** The {@link BarcodeTicketItem} the fragment is bound to. */
    public BarcodeTicketItem ticket;

    /**
     * The binder is keyed to BarcodeTicketItem, so bindView and getTitle may cast the
     * summary they receive.
     */
    public AlneViaFragment() {
        super(BarcodeTicketItem.class);
        setHasOptionsMenu(false);
    }

    /**
     * Builds "label · content", applying a caption {@link TextAppearanceSpan} to the
     * delimiter and the content.
     *
     * @param context the context used to build the span.
     * @param label   the leading text.
     * @param content the text following the delimiter.
     * @return a {@link SpannableStringBuilder} with the styled text.
     */
    public static SpannableStringBuilder buildDotSeparatedText(@NonNull Context context, @NonNull String label, @NonNull String content)
    {
        // The delimiter and content share one span, so the label keeps its own style while " ·
        // content" takes the caption look.
        String delimiter = context.getString(StringIds.string_list_delimiter_dot);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        TextAppearanceSpan ttsSpan = TextUtilities.createTextAppearanceSpan(context, AttrIds.textAppearanceCaption, AttrIds.colorOnSurfaceEmphasisHigh);

        builder.append(label);
        builder.append(TextUtils.concat(delimiter, content), ttsSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Updates the agency title row and loads the payment account to show or hide the
     * "My Account" button.
     *
     * @param view the root view of this fragment.
     */
    @Override
    public final void onViewReady(@NonNull View view) {
        updateAgencyTitle(view);
        // Agency title runs here as well as in bindView because either the data parts or the
        // ticket may be ready first; it returns early until both are.
        PaymentAccountManager.getInstance().getPaymentAccount(false).addOnSuccessListener(requireActivity(), paymentAccount -> setupMyAccountButton(view, paymentAccount)).addOnFailureListener(requireActivity(), e -> setupMyAccountButton(view, null));
    }

    @Override
    public final CharSequence getTitle(@NonNull CartSummary info) {
        return ((BarcodeTicketItem) info).title;
    }

    @Override
    public final void bindView(@NonNull View view, @NonNull CartSummary info)
    {
        BarcodeTicketItem barcodeTicketItem = (BarcodeTicketItem) info;

        // --- update timer view / expireTime ---
        expireTime = barcodeTicketItem.expireTime;
        // The ticket is stored before updateAgencyTitle runs, since that method returns early
        // while no ticket is bound.
        ticket = barcodeTicketItem;
        timerView = (CountDownView) view.findViewById(ViewIds.timer_view);

        long firstActivationTime = barcodeTicketItem.firstActivationTime;

        updateAgencyTitle(view);

        // --- update origin_dest_group / origin / destination ---
        String origin = ticket.origin;
        String destination = ticket.destination;
        Group origin_dest_group = (Group) view.findViewById(ViewIds.origin_dest_group);
        // Both labels are needed; one of them alone hides the whole block.
        if (origin != null && destination != null) {
            origin_dest_group.setVisibility(View.VISIBLE);

            // update origin TextView
            TextView origin_tv = (TextView) view.findViewById(ViewIds.origin);
            String a = view.getContext().getString(StringIds.ticket_receipt_depart_from);
            origin_tv.setText(
                    buildDotSeparatedText(view.getContext(), a, origin));

            // update destination TextView
            TextView  destination_tv = (TextView) view.findViewById(ViewIds.destination);
            String b = view.getContext().getString(StringIds.ticket_receipt_arrive_to);
            destination_tv.setText(buildDotSeparatedText(view.getContext(), b, destination));
        } else {
            origin_dest_group.setVisibility(View.GONE);
        }

        // --- update title ---
        TextView title_tv = (TextView) view.findViewById(ViewIds.title);
        int ticketCount = ticket.ticketCount;
        // The count is passed twice: once to pick the plural form, once to fill the number into
        // the text.
        title_tv.setText(
                view.getContext().getResources().getQuantityString(
                        PluralsIds.payment_active_tickets, ticketCount, ticketCount
                )
        );

        // --- update timer view / expire_date_title / expire_date_value ---
        long expiryStart = expireTime;
        TextView expire_date_title_tv = (TextView) view.findViewById(ViewIds.expire_date_title);
        TextView expire_date_value_tv = (TextView) view.findViewById(ViewIds.expire_date_value);
        // A negative expiry hides the countdown and date; zero still shows them, though onStart
        // and onStop skip the timer for zero.
        if (expiryStart < 0L) {
            UiUtils.setVisibility(View.GONE, timerView, expire_date_title_tv, expire_date_value_tv);
        } else {
            // The timer gets the remaining time, so an expiry already in the past gives a negative
            // duration.
            timerView.start(expireTime - System.currentTimeMillis(), () -> requireActivity().finish());

            Context context = view.getContext();
            String delimiter = context.getString(StringIds.string_list_delimiter_dot);
            SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
            long value = expiryStart;

            String date = DateUtils.formatDateTime(context, value, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
            String time = DateUtils.formatDateTime(context, value, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
            // Only non-empty parts are joined, so a missing date or time leaves no stray
            // delimiter.
            expire_date_value_tv.setText(TextUtilities.joinNonEmptyVarargs(delimiter, date, time));
            UiUtils.setVisibility(View.VISIBLE, timerView, expire_date_title_tv, expire_date_value_tv);
        }

        // --- update qr_view / top ---
        ImageView qr_view = (ImageView) view.findViewById(ViewIds.qr_view);
        ImageView top = (ImageView) view.findViewById(ViewIds.top);
        BarcodeFormat barcodeFormat = barcodeTicketItem.format;
        String qrContent = barcodeTicketItem.qrContent;
        // A null or empty payload hides the barcode together with the top image.
        if (TextUtilities.isEmpty2(qrContent)) {
            UiUtils.setVisibility(View.GONE, qr_view, top);
        } else {
            QrCodeImage vpa = new QrCodeImage(qrContent);
            // The image loader is given the barcode format so the same payload can render as other
            // barcode types.
            ImageLoadHelper.requestViewDrawable(qr_view, vpa).set(QrCodeImage.BARCODE_FORMAT, BarcodeFormatMapper.toFormat(barcodeFormat)).into(qr_view);
            UiUtils.setVisibility(View.VISIBLE, qr_view, top);
        }

        // The bottom image is hidden only when neither the expiry nor the first activation is shown.
        int  bottomVisibility = (expireTime >= 0L || firstActivationTime >= 0L) ? View.VISIBLE : View.GONE;
        ((ImageView) view.findViewById(ViewIds.bottom)).setVisibility(bottomVisibility);

        // --- update first_activation_title / first_activation_value ---
        TextView first_activation_title_tv = (TextView) view.findViewById(ViewIds.first_activation_title);
        TextView first_activation_value_tv = (TextView) view.findViewById(ViewIds.first_activation_value);
        if (firstActivationTime < 0L) {
            UiUtils.setVisibility(View.GONE, first_activation_title_tv, first_activation_value_tv);
        } else {
            Context context = view.getContext();
            String delimiter = context.getString(StringIds.string_list_delimiter_dot);
            SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
            long value = firstActivationTime;

            String date = DateUtils.formatDateTime(context, value, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
            String time = DateUtils.formatDateTime(context, value, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
            first_activation_value_tv.setText(TextUtilities.joinNonEmptyVarargs(delimiter, date, time));
            UiUtils.setVisibility(View.VISIBLE, first_activation_title_tv, first_activation_value_tv);
        }

        // --- update button ---
        Button button = (Button) view.findViewById(ViewIds.button);
        button.setOnClickListener(v -> onReceiptActionClick());
    }

    /**
     * The bottom action closes the receipt, as the activation receipt's button does.
     */
    public final void onReceiptActionClick() {
        requireActivity().finish();
    }

    /**
     * Shows and wires the "My Account" button when the {@link PaymentAccount} is connected
     * in the context configured under {@link ConfigKeys#PAYMENT_CONTEXT_ID}; hides and
     * unwires it otherwise.
     *
     * @param view    the root view of this fragment.
     * @param account the payment account, or {@code null} if none was loaded.
     */
    public final void setupMyAccountButton(@NonNull View view, PaymentAccount account) {
        // The context id comes from the configuration part; setupMyAccountButton relies on it
        // being loaded.
        String my_account_id = ((AppConfiguration) getAppDataPart("CONFIGURATION")).get(ConfigKeys.PAYMENT_CONTEXT_ID);
        Button my_account_button = (Button) view.findViewById(ViewIds.my_account_button);
        if (PaymentAccount.hasContextStatus(account, my_account_id, PaymentAccountContextStatus.CONNECTED)) {
            my_account_button.setVisibility(View.VISIBLE);
            // The listener is set only when the button shows and cleared otherwise, so a hidden
            // button never dispatches.
            my_account_button.setOnClickListener(v -> startActivity(new Intent(v.getContext(), PaymentAccountActivity.class)));
        } else {
            my_account_button.setVisibility(View.GONE);
            my_account_button.setOnClickListener(null);
        }
    }

    /**
     * Shows "title · agency name" in the agency title row, or hides the row when both are
     * empty. Does nothing until the data parts are ready and a ticket is bound.
     *
     * @param view the root view of this fragment.
     */
    public final void updateAgencyTitle(@NonNull View view) {
        // Guards against running before configuration arrives or before bindView sets the
        // ticket.
        if (!isAppDataReady() || ticket == null) {
            return;
        }
        TicketingConfiguration ticketingConfiguration = (TicketingConfiguration) getAppDataPart("TICKETING_CONFIGURATION");

        TicketId ticketId = ticket.ticketId;

        AgencyEntry entry = ticketingConfiguration.findAgencyEntry(ticketId.providerId, ticketId.agencyKey);
        TicketAgency agency = null;
        if (entry != null) {
            agency = entry.agency;
        }

        String delimiter = view.getContext().getString(StringIds.string_list_delimiter_dot);
        String explicitTicketId = ticket.title;
        String title = agency != null ? agency.getName() : null;

        // Either part may be null or empty; if both are, the row is hidden.
        CharSequence agencyTitle = TextUtilities.joinNonEmptyVarargs(delimiter, explicitTicketId, title);

        TextView title_agency_view = (TextView) view.findViewById(ViewIds.title_agency);
        if (!TextUtilities.isEmpty2(agencyTitle)) {
            agencyTitle = TextUtilities.joinNonEmptyVarargs(delimiter, explicitTicketId, title);
            UiUtils.bindText(title_agency_view, agencyTitle);
        } else {
            title_agency_view.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the ticket-receipt layout.
     *
     * @param inflater           used to inflate the layout.
     * @param container          parent view for the inflated layout (may be null).
     * @param savedInstanceState saved state from a previous instance (unused).
     * @return the inflated ticket-receipt View.
     */
    @Override
    public final View onCreateView(@NonNull @NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.ticket_receipt_zensarel_content, container, false);
    }

    /**
     * Restarts the countdown that was stopped in {@link #onStop} (only when {@code expireTime > 0}).
     */
    @Override
    public final void onStart() {
        super.onStart();
        // The countdown restarts from the current time, so time spent stopped is not lost.
        if (expireTime > 0L) {
            timerView.start(expireTime - System.currentTimeMillis(), () -> requireActivity().finish());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (expireTime > 0L) {
            timerView.stop();
        }
    }

    /**
     * Declares the data parts this fragment reads: {@code CONFIGURATION} (used by
     * {@link #setupMyAccountButton}) and {@code TICKETING_CONFIGURATION} (used by
     * {@link #updateAgencyTitle(View)}).
     *
     * @return a two-element set of the part keys.
     */
    @Override
    @NonNull
    public final Set<String> getRequiredAppDataParts() {
        // These keys must match the ones read through getAppDataPart, or get returns nothing for them.
        Set<String> keys = new HashSet<>(2);
        keys.add("CONFIGURATION");
        keys.add("TICKETING_CONFIGURATION");
        return keys;
    }

}
