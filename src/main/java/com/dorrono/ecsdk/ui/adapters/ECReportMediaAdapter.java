/*
 * Shows a row of thumbnails for a list of ECMediaData items in a RecyclerView, using a different
 * preview path for each media type. Photos and the audio placeholder are loaded and sized by
 * Picasso; video previews come from ThumbnailUtils, with a tinted fallback icon. The adapter
 * shares its list with the caller: its delete button removes entries from that list and then posts
 * an ECAdapterUpdateEvent so that other code can react. Items with no url, or whose binding
 * throws, show the launcher icon.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.events.ECAdapterUpdateEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import logging.Log2;

/**
 * Holds the list by reference, so the caller's list and the rows stay in step only through the
 * adapter's own notify calls.
 */
public class ECReportMediaAdapter extends RecyclerView.Adapter<ECReportMediaAdapter.MediaHolder> {

    Context context;
    List<ECMediaData> data;
    private LayoutInflater mInflater;
    /**
     * Sizes used for image requests and for the row's layout params; the defaults are replaced by
     * whatever the constructor receives.
     */
    int layoutResourceId, targetWidth = 160, targetHeight = 160;
    boolean showDelete = true;



    /**
     * Caches the row's three image views; hMedia is the item the row last showed and is reassigned
     * on every bind.
     */
    public static class MediaHolder extends RecyclerView.ViewHolder {

        ImageView hMediaIcon, hClearMedia, hMediaTypeIcon;
        public ECMediaData hMedia;

        /**
         * Holders are created with a null item, and onBindViewHolder fills it in.
         */
        public MediaHolder(View itemView, ECMediaData hMedia) {
            super(itemView);

            this.hMedia = hMedia;
            hMediaIcon = itemView.findViewById(R.id.mediaImageButton);
            hMediaIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            hClearMedia = itemView.findViewById(R.id.clear_media);
            hMediaTypeIcon = itemView.findViewById(R.id.media_type_icon);
        }
    }



    /**
     * Reads the column dimensions in pixels and divides them by density to get dp, with delete
     * shown; for example, a 120dp dimension on a 2.0-density screen gives 240px, then 240 / 2 =
     * 120.
     */
    public static ECReportMediaAdapter initialize(Context context, int layoutResourceId, List<ECMediaData> data) {
        float density = context.getResources().getDisplayMetrics().density;
        return new ECReportMediaAdapter(context, layoutResourceId, data,
                Math.round(context.getResources().getDimension(R.dimen.media_column_width) / density),
                Math.round(context.getResources().getDimension(R.dimen.media_column_height) / density), true);
    }

    public ECReportMediaAdapter(Context context, int layoutResourceId, List<ECMediaData> data,
                                int targetWidth, int targetHeight, boolean showDelete) {

        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.showDelete = showDelete;
    }

    @NonNull
    @Override
    public ECReportMediaAdapter.MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        View view = mInflater.inflate(layoutResourceId, parent, false);
        return new ECReportMediaAdapter.MediaHolder(view, null);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Re-binds only the clicked row, passing its item as the payload; nothing happens if the
     * holder has no item yet.
     */
    private void onMediaIconClick(View view, final ECReportMediaAdapter.MediaHolder holder) {

        if (holder != null) {
            if (holder.hMedia != null) {
                notifyItemChanged(holder.getAdapterPosition(), holder.hMedia);
            }
        }
    }

    /**
     * Makes a targetWidth by targetHeight bitmap that shows the source stretched to fill the whole
     * rectangle, with everything outside a circle left transparent.
     */
    public Bitmap getRoundedShape(Context context, Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // clip drawing to a circle
        Path path = new Path();

        // For a 160x160 target the centre is (79.5, 79.5) and the radius is min(160, 160) / 2 =
        // 80.
        path.addCircle((targetWidth - 1)/2f, (targetHeight - 1)/ 2f, (float) Math.min(targetWidth, targetHeight) / 2, Path.Direction.CCW);
        canvas.clipPath(path);

        // Set your bitmap inside the circle
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0,0, targetWidth, targetHeight), null);


        return output;
    }

    @Override
    public void onBindViewHolder(@NonNull ECReportMediaAdapter.MediaHolder holder, int position) {

        // targetWidth and targetHeight are treated as dp here, but as raw pixels for the Picasso
        // resize and for getRoundedShape; initialize() converts its dimensions to dp.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, targetWidth, context.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, targetHeight, context.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = holder.hMediaIcon.getLayoutParams();
        lp.width = width;
        lp.height = height;
        holder.hMediaIcon.setLayoutParams(lp);
        // Clears any tint left by the video fallback icon, since holders are reused across rows.
        holder.hMediaIcon.setImageTintList(null);
        // Stops a load still pending from the holder's previous item, so it cannot land on this
        // row later.
        Picasso.get().cancelRequest(holder.hMediaIcon);

        holder.hMediaIcon.setOnClickListener(v -> onMediaIconClick(v, holder));

        // Must be set before the delete tag and the media checks, because both read hMedia.
        holder.hMedia = data.get(position);
        holder.hClearMedia.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        holder.hClearMedia.setTag(holder);
        // The holder is read back from the view tag so the item removed is the one bound at click
        // time; removal is by adapter position, so the entry removed is the one that row shows.
        holder.hClearMedia.setOnClickListener(v -> {
            ECReportMediaAdapter.MediaHolder tag = (ECReportMediaAdapter.MediaHolder) v.getTag();
            if (tag != null) {
                int pos = tag.getAdapterPosition();
                if (tag.hMedia != null && pos != RecyclerView.NO_POSITION) {
                    data.remove(pos);
                    notifyItemRemoved(pos);
                    EventBus.getDefault().post(new ECAdapterUpdateEvent());
                }
            }
        });

        // A local path wins over a remote url when both are present.
        if (holder.hMedia.localUrl != null || holder.hMedia.url != null) {

            try {

                boolean isLocalUrl = holder.hMedia.localUrl != null;
                String mediaUrl = isLocalUrl ? holder.hMedia.localUrl : holder.hMedia.url;

                // A null type makes equalsIgnoreCase throw, which the catch below turns into the
                // launcher icon.
                if (holder.hMedia.type.equalsIgnoreCase("photo")) {
                    if (isLocalUrl) {
                        RequestCreator creator = Picasso.get().load(new File(mediaUrl));
                        RequestCreator builder = creator;
                        // builder and creator are the same RequestCreator, so the resize and crop
                        // apply to the load made from creator.
                        builder.resize(this.targetWidth, this.targetHeight);
                        builder.centerCrop(Gravity.CENTER);
                        creator.into(holder.hMediaIcon);
                    } else {
                        RequestCreator creator = Picasso.get().load(mediaUrl);
                        RequestCreator builder = creator;
                        builder.resize(this.targetWidth, this.targetHeight);
                        builder.centerCrop(Gravity.CENTER);
                        creator.into(holder.hMediaIcon);
                    }
                    holder.hMediaTypeIcon.setVisibility(View.GONE);
                } else if (holder.hMedia.type.equalsIgnoreCase("video")) {

                    holder.hMediaTypeIcon.setVisibility(View.VISIBLE);

                    Bitmap thumbImage = null;

                    // A local file gets a mini-kind thumbnail at once; this may be null if no
                    // frame can be read.
                    if (isLocalUrl && mediaUrl != null) {

                        thumbImage = ThumbnailUtils.createVideoThumbnail(mediaUrl, MediaStore.Video.Thumbnails.MINI_KIND);
                        holder.hMediaIcon.setImageBitmap(thumbImage);

                    } else {
                        // Remote videos are hidden first and shown again below once a thumbnail or
                        // the fallback icon is set.
                        holder.hMediaIcon.setVisibility(View.GONE);
                    }

                    if (mediaUrl != null) {
                        if (!isLocalUrl) {

                            // Tries to make a thumbnail straight from the remote url; any
                            // exception is swallowed so that the fallback can run.
                            if (thumbImage == null) {
                                try {

                                    thumbImage = ThumbnailUtils.createVideoThumbnail(mediaUrl,
                                            MediaStore.Video.Thumbnails.MINI_KIND);
                                    holder.hMediaIcon.setImageBitmap(thumbImage);
                                } catch (Exception er) {

                                }
                            }

                            // If no frame was read, shows the generic video icon in the SDK icon
                            // color, which the next bind clears.
                            if (thumbImage == null) {
                                holder.hMediaIcon.setImageResource(R.drawable.ic_has_video);
                                holder.hMediaIcon.setImageTintList(
                                        ColorStateList.valueOf(
                                                context.getColor(R.color.ec_c_icon)));
                            }

                            holder.hMediaIcon.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (holder.hMedia.type.equalsIgnoreCase("audio")) {
                    holder.hMediaTypeIcon.setVisibility(View.VISIBLE);
                    // Audio has no preview, so a fixed drawable is scaled to fit inside the target
                    // size without cropping.
                    RequestCreator creator = Picasso.get().load(R.drawable.ic_media_audio);
                    creator.resize(this.targetWidth, this.targetHeight);
                    creator.centerInside();
                    creator.into(holder.hMediaIcon);
                }


            } catch (Exception er) {

                // The error is only logged; the row still shows, with the launcher icon in place
                // of the preview.
                Log2.tree.log(Log.ERROR, er.getMessage(), new Object[0]);
                holder.hMediaIcon.setImageResource(R.drawable.ic_launcher);
            }


        } else {
            // No url to show, use the default icon
            holder.hMediaIcon.setImageResource(R.drawable.ic_launcher);
        }
    }


}
