/*
 * Shows a barcode receipt: the ticket's title, its barcode or a ready-made image, and, when an
 * expiry is set, a countdown and a formatted expiry date. bindView fills the views from a
 * BarcodeTicket and stores the expiry time and countdown view in fields. onStart and onStop later
 * use those fields to restart and stop the countdown. The button closes the hosting activity.
 */
package ticketing.receipt2;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.glide.ImageLoadHelper;
import app.resources7.LayoutIds;
import app.resources7.StringIds;
import app.resources7.ViewIds;
import app.util.TextUtilities;

import barcode.BarcodeFormatMapper;

import com.bumptech.glide.Glide;
import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.CountDownView;
import com.cytadex.image.model.QrCodeImage;
import com.cytadex.util.time.TimeUtils;

import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

import ticketing.validation.CartSummary;
import ticketing.validation.ResultBinder;

public class AlneViaFragment extends ResultBinder {

    public long expireTime;
    public CountDownView countDownView;

    public AlneViaFragment() {
        // The BarcodeTicket class is handed to ResultBinder, and getTitle and bindView both cast
        // their summary to this type.
        super(BarcodeTicket.class);
        setHasOptionsMenu(false);
    }

    @Override
    public CharSequence getTitle(@NonNull CartSummary cartSummary) {
        return ((BarcodeTicket) cartSummary).title;
    }

    @Override
    public void bindView(@NonNull View fragmentView, @NonNull CartSummary cartSummary) {
        BarcodeTicket barcodeTicket = (BarcodeTicket) cartSummary;
        expireTime = barcodeTicket.expireTime;
        countDownView = fragmentView.findViewById(ViewIds.timer_view);

        TextView expireDatetitleTextView = fragmentView.findViewById(ViewIds.expire_date_title);
        TextView expireDateValueTextView = fragmentView.findViewById(ViewIds.expire_date_value);
        ImageView bottomImageView = fragmentView.findViewById(ViewIds.bottom);

        // A negative expiry, such as the -1 that BarcodeTicket's serializer gives streams without
        // one, hides the timer, the bottom image and both expiry date views.
        if (expireTime < 0) {
            UiUtils.setViewsVisibility(View.GONE, countDownView, bottomImageView, expireDatetitleTextView, expireDateValueTextView);
        } else {
            // The countdown runs for the remaining milliseconds, so an expiry 90,000 ms after now
            // gives a 90-second countdown, and it hides itself when it ends.
            countDownView.start(expireTime - System.currentTimeMillis(), () -> UiUtils.setViewsVisibility(View.GONE, countDownView));

            Context context = fragmentView.getContext();
            String delimiter = context.getString(StringIds.string_list_delimiter_dot);
            SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
            // The date part shows an abbreviated weekday and month with no year; the time part is
            // formatted separately, and the two are joined with the dot delimiter, skipping an
            // empty part.
            String expireTimeTextDate = DateUtils.formatDateTime(context, expireTime, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
            String expireTimeTextTime = DateUtils.formatDateTime(context, expireTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
            CharSequence expirationDate = TextUtilities.joinNonEmptyVarargs(delimiter, expireTimeTextDate, expireTimeTextTime);
            expireDateValueTextView.setText(expirationDate);
            UiUtils.setViewsVisibility(View.VISIBLE, countDownView, bottomImageView, expireDatetitleTextView, expireDateValueTextView);
        }

        ImageView qrCodeView = fragmentView.findViewById(ViewIds.qr_view);
        BarcodeFormat barcodeFormat = barcodeTicket.barcodeFormat;
        String barcodeData = barcodeTicket.barcodeData;
        if (barcodeFormat == null) {
            // Without a barcode format the data is an encoded image
            byte[] srcBitmapBytes = Base64.decode(barcodeData, 0);
            Glide.with(qrCodeView)
                    .load(srcBitmapBytes)
                    .into(qrCodeView);
        } else {
            QrCodeImage qrCodeImage = new QrCodeImage(barcodeData);
            // With a format set, the data is rendered as a barcode image whose format option comes
            // from BarcodeFormatMapper.
            ImageLoadHelper.requestViewDrawable(qrCodeView, qrCodeImage)
                    .override(-1, -1)
                    .set(QrCodeImage.BARCODE_FORMAT, BarcodeFormatMapper.toFormat(barcodeFormat))
                    .into(qrCodeView);
        }

        Button button = fragmentView.findViewById(ViewIds.button);
        // The button ends the whole hosting activity, not just this fragment.
        button.setOnClickListener(v -> requireActivity().finish());

    }

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.ticket_receipt_visual_content, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // expireTime stays 0 until bindView stores a positive value, so countDownView has been
        // looked up by then; the countdown restarts from the remaining time as of now.
        if (expireTime > 0) {
            countDownView.start(expireTime - System.currentTimeMillis(), () -> UiUtils.setViewsVisibility(View.GONE, countDownView));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here pairs with the restart in onStart, so the countdown only runs while the
        // fragment is started.
        if (expireTime > 0) {
            countDownView.stop();
        }
    }
}
