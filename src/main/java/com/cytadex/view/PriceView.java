package com.cytadex.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.util.CurrencyAmount;

import java.util.Locale;

/**
 * A price as its callers set it: the price, the full price struck through beside it when it differs
 * (a discount), and an optional label after them.
 */
public class PriceView extends LinearLayout {

    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView fullPriceView;
    @NonNull
    private final TextView labelView;

    public PriceView(@NonNull Context context) {
        this(context, null);
    }

    public PriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        priceView = new TextView(context);
        fullPriceView = new TextView(context);
        labelView = new TextView(context);
        addView(priceView);
        addView(fullPriceView);
        addView(labelView);
    }

    /** The price alone; null shows nothing. */
    public void setPrice(@Nullable CurrencyAmount price) {
        setPrice(price, null, null);
    }

    public void setPrice(@Nullable CurrencyAmount price, @Nullable CurrencyAmount fullPrice, @Nullable CharSequence label) {
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        priceView.setText(price != null ? price.format(locale) : null);
        boolean discounted = fullPrice != null && !fullPrice.equals(price);
        fullPriceView.setPaintFlags(fullPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        fullPriceView.setText(discounted ? fullPrice.format(locale) : null);
        fullPriceView.setVisibility(discounted ? View.VISIBLE : View.GONE);
        labelView.setText(label);
        labelView.setVisibility(label != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Up to three prices side by side, such as an original price and its discounted price, or a
     * payment's amount and its fee; an absent one is hidden.
     */
    public void setPrices(@Nullable CurrencyAmount first, @Nullable CurrencyAmount second, @Nullable CurrencyAmount third) {
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        fullPriceView.setPaintFlags(fullPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        TextView[] views = {priceView, fullPriceView, labelView};
        CurrencyAmount[] prices = {first, second, third};
        for (int i = 0; i < views.length; i++) {
            views[i].setText(prices[i] != null ? prices[i].format(locale) : null);
            views[i].setVisibility(prices[i] != null ? View.VISIBLE : View.GONE);
        }
    }
}
