/*
 * Drives the gallery list from a flat list of items, each tagged with one of three view types. The
 * fragment fills and mutates the items list; this adapter only reads it, inflates a layout per
 * type and binds it. Clicks on the add button or a delete button come back through one shared
 * listener, which finds its holder through the view tag set in onCreateViewHolder and calls back
 * into the fragment.
 */
package com.cytadex.gallery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.extension.AnalyticsBridgeKt;

import app.analytics3.AnalyticsEvent;
import app.resources7.DrawableIds;
import app.core.LayoutResources;
import app.core.ViewIds;

import listeners.DeleteImageCompleteListener;

import ui.recycler.SparseViewHolder;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * View types: 1 = add image button, 2 = image in progress, 3 = image.
     */
    public static final class GalleryItem {

        public final int viewType;

        /**
         * Null for the add button and in-progress items; set only for finished images.
         */
        public final Uri imageUri;

        public GalleryItem(Uri imageUri, int viewType) {
            this.viewType = viewType;
            this.imageUri = imageUri;
        }

    }

    /**
     * Shared with the fragment, which rebuilds and appends to it directly.
     */
    @NonNull
    public final ArrayList<GalleryItem> items = new ArrayList<>(0);
    public final int maxImages;
    public final EmbeddedGalleryFragment fragment;

    public GalleryAdapter(int maxImages, @NonNull final EmbeddedGalleryFragment fragment) {
        // Limits below 1 are raised to 1; for example 0 or -5 both become 1.
        this.maxImages = Math.max(maxImages ,1);
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SparseViewHolder svh = (SparseViewHolder) holder;

        GalleryItem item = items.get(position);

        switch (item.viewType) {
            case 1:
                // Counts every entry except the button, placeholders included; with a limit of 3
                // and the button plus three images, size - 1 is 3, so the button is disabled.
                svh.itemView.setEnabled(items.size() - 1 < maxImages);
                svh.itemView.setOnClickListener(clickListener);
                
                break;
            case 2:
                break;
            case 3:
                Uri fileUri = item.imageUri;
                // The cached lookup finds the image view inside the item layout.
                ImageView iv = ((ImageView) svh.findCachedView(ViewIds.image));

                RequestManager glide = Glide.with(iv.getContext());

                ((RequestBuilder) glide.as(Drawable.class).load(fileUri.getPath()).placeholder(DrawableIds.img_photo_96)).into(iv);

                // Only the delete button is clickable on image items.
                svh.findCachedView(ViewIds.delete_image_button).setOnClickListener(clickListener);

                break;
            default:
                throw new IllegalArgumentException("Unknown view type: " + item.viewType);
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            final EmbeddedGalleryFragment fragment = GalleryAdapter.this.fragment;

            // Stops if the adapter has no fragment.
            if (fragment == null) return;

            SparseViewHolder svh = (SparseViewHolder) v.getTag();
            // NO_POSITION means the holder is no longer bound to a current item, so the click is
            // ignored.
            if (svh == null || svh.getAdapterPosition() == RecyclerView.NO_POSITION) return;

            int id = v.getId();
            if (id == ViewIds.add_image) {
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "take_photo_clicked");
                AnalyticsBridgeKt.logEventFromFragment(fragment, builder.build());

                // Logs the analytics event before requesting a new image.
                fragment.requestImage(true, true, null);
            } else if (id == ViewIds.delete_image_button) {
                final int adapterPosition = svh.getAdapterPosition();
                // Shifts past the add button; adapter position 2 maps to image index 1.
                final int filePosition = adapterPosition - 1;

                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "delete_photo_clicked");
                builder.putInt(AnalyticsAttributeKey.SELECTED_INDEX, filePosition);
                AnalyticsEvent event = builder.build();
                AnalyticsBridgeKt.logEventFromFragment(fragment, event);

                // Valid only while the list order is the button followed by images in the same
                // order as the fragment's list.
                final EmbeddedGalleryImage image = fragment.images.get(filePosition);

                // Deletion completes asynchronously; the listener gets both positions to update
                // the list and the images afterwards.
                fragment.removeImage(image).addOnCompleteListener(new DeleteImageCompleteListener(fragment, image, adapterPosition, filePosition));
            }
        }
    };

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                v = inflater.inflate(LayoutResources.embedded_gallery_add_image, parent, false);
                break;
            case 2:
                v = inflater.inflate(LayoutResources.embedded_gallery_image_in_progress, parent, false);
                break;
            case 3:
                v = inflater.inflate(LayoutResources.embedded_gallery_image, parent, false);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }

        SparseViewHolder vh = new SparseViewHolder(v);

        // Only the add button's root view is tagged, since that view is the click target for type
        // 1.
        if (viewType == 1) {
            vh.itemView.setTag(vh);
        }

        // Null for layouts without a delete button; when present it is tagged so the click can
        // find its holder.
        View delete = vh.findCachedView(ViewIds.delete_image_button);
        if (delete != null) {
            delete.setTag(vh);
        }

        return vh;
    }
}
