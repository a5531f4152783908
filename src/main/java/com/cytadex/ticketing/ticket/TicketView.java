/*
 * FrameLayout that inflates its own content and shows a ticket's name, price, route, agency and up
 * to three background images. setTicket binds with one visible image, while bindTicket lets
 * callers show more. Images are loaded through ImageLoadHelper requests; the text views are filled
 * or hidden directly.
 */
package com.cytadex.ticketing.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import executor.CallbackExecutors;
import imagetarget.CompoundDrawableTarget;
import app.image.glide.ImageLoadHelper;
import app.resources7.DrawableIds;
import app.resources7.LayoutIds;
import app.resources7.StringIds;
import app.resources7.ViewIds;
import transformation.CornerRadiusTransformation;
import transition.DrawableTransitions;

import com.cytadex.commons.utils.LayoutDirectionUtils;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.ticketing.wallet.WalletState;

import java.util.Arrays;
import java.util.List;

public class TicketView extends FrameLayout implements TicketDisplay {
    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView originDestinationView;

    @NonNull
    public final TextView agencyView;

    @NonNull
    public final List<ImageView> imageViews;

    public TicketView(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TicketView(@NonNull Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Clipping is turned off for both children and padding, so the inflated content may draw
        // outside its bounds and into the 8dp padding.
        setClipChildren(false);
        setClipToPadding(false);
        setMinimumHeight(UiUtils.dpToPx(context, 206));
        int padding = UiUtils.dpToPxSize(context.getResources(), 8);
        setPadding(padding, padding, padding, padding);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.ticket_view_content, this, true);
        // The order is ticket_img_3, ticket_img_2, ticket_img_1, so the count passed to bindTicket
        // reveals images starting from ticket_img_3.
        imageViews = Arrays.asList(
                (ImageView) findViewById(ViewIds.ticket_img_3),
                (ImageView) findViewById(ViewIds.ticket_img_2),
                (ImageView) findViewById(ViewIds.ticket_img_1)
        );
        nameView  = (TextView) findViewById(ViewIds.ticket_name);
        priceView = (TextView) findViewById(ViewIds.ticket_price);
        originDestinationView = findViewById(ViewIds.origin_and_destination);
        agencyView = findViewById(ViewIds.ticket_agency);
    }

    @Override
    public void setTicket(@NonNull Ticket ticket) {
        // Binds with a count of one, so only ticket_img_3 is shown.
        bindTicket(ticket, 1);
    }

    public final void bindTicket(@NonNull Ticket ticket, int visibleImageCount) {
        String ticketName = ticket.name;
        TicketAgency agency = ticket.agency;
        String destination = ticket.destination;
        String origin = ticket.origin;

        nameView.setText(ticketName);
        //noinspection ConstantConditions
        UiUtils.setTextOrGone(priceView, ((ticket.group == null) || WalletState.USABLE_STATUSES.contains(ticket.status)) ? ticket.price.toString() : null);
        // The route line appears only when both ends are known; if either is null, the view is
        // hidden.
        String originMessage = (origin != null && destination != null) ? getContext().getString(StringIds.origin_destination_message_format, origin, destination) : null;
        UiUtils.setTextOrGone(originDestinationView, originMessage);

        agencyView.setText(agency.getName());
        Image agencyIcon = agency.getLogo();
        // A logo is sent to the left compound drawable through a CompoundDrawableTarget. Without a
        // logo, the left drawable is cleared, so a rebind does not keep the previous agency's
        // icon.
        if (agencyIcon != null) {
            com.bumptech.glide.k_2 agencyIconRequest = ImageLoadHelper.requestViewDrawable(agencyView, agencyIcon);
            agencyIconRequest.J(new CompoundDrawableTarget(agencyView, UiUtils.Edge.LEFT), null, agencyIconRequest, CallbackExecutors.DEFAULT);
        } else {
            LayoutDirectionUtils.setCompoundDrawable(agencyView, UiUtils.Edge.LEFT, null);
        }

        Image image = agency.backgroundImage;
        // Agencies without a background image fall back to the default ticket background.
        if (image == null) {
            image = new ResourceImage(DrawableIds.img_bg_ticket_default);
        }
        Context context = getContext();

        int cornerRadius = UiUtils.dpToPx(context, 4);
        int index = 0;
        // index is incremented in the test, so with visibleImageCount 2 the first two views are
        // shown and loaded and the third becomes INVISIBLE, keeping its layout space. The corner
        // radius is 4dp converted to pixels.
        for (ImageView imageView : imageViews) {
            if (index++ < visibleImageCount) {
                //noinspection ConstantConditions
                imageView.setVisibility(VISIBLE);
                com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) ImageLoadHelper.requestViewDrawable(imageView, image)
                        .R(DrawableTransitions.defaultTransition())
                        .n(DrawableIds.img_bg_ticket_placeholder);
                if (index > 0) {
                    request.A(new CornerRadiusTransformation(cornerRadius), true);
                }
                request.L(imageView);
            } else {
                imageView.setVisibility(INVISIBLE);
            }
        }
    }
}
