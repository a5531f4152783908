/*
 * Shows a list of ECMediaData items in a RecyclerView as thumbnails, each with a delete button, a
 * type badge and an upload-status badge. The constructor registers the adapter on the default
 * EventBus, and cleanUp unregisters it, so the two calls must be paired. Database change events
 * replace the matching list item and refresh its row. Binding picks the status badge from
 * sendingStatus, and the image source from localUrl, then url, then media type. Deleting an item
 * posts ECAdapterUpdateEvent. Retrying a failed upload saves status 1 and starts the media sender
 * service.
 */
package com.dorrono.ecsdk.ui.adapters;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.database.events.ECDBMediaChangeEvent;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.events.ECAdapterUpdateEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ECThreadMediaAdapter extends RecyclerView.Adapter<ECThreadMediaAdapter.MediaHolder> {
    private LayoutInflater mInflater;
    Context context;
    int layoutResourceId;
    /**
     * The caller's list itself, not a copy: onEvent and removeMedia change it in place, so the
     * caller sees those changes.
     */
    List<ECMediaData> data;
    /**
     * Used as dp when sizing the icon view in onBindViewHolder, but as raw pixels for Picasso
     * resize and getRoundedShape; at density 2, a value of 160 gives a 320 px view holding a 160
     * px bitmap.
     */
    int targetHeight = 160;
    int targetWidth = 160;
    boolean showDelete = true;


    public ECThreadMediaAdapter(Context context, int layoutResourceId, List<ECMediaData> data, int targetWidth, int targetHeight, boolean showDelete) {
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.showDelete = showDelete;
        // Registration lasts until cleanUp runs; until then the default EventBus keeps a reference
        // to the adapter and keeps calling onEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the column size from dimen resources. getDimension returns pixels, so the values are
     * divided by the display density to give the dp that binding expects.
     */
    public static ECThreadMediaAdapter initialize(Context context, int layoutResourceId, List<ECMediaData> data){

        // Worked example: a dimen of 80dp on a density-3 screen returns 240 px, and 240 / 3 gives
        // back 80.
        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.round(context.getResources().getDimension(R.dimen.media_column_width) / density);
        int height = Math.round(context.getResources().getDimension(R.dimen.media_column_height) / density);
        return new ECThreadMediaAdapter(context, layoutResourceId, data, width,height, true);
    }

    /**
     * Call when the adapter is discarded, otherwise it stays subscribed and keeps receiving media
     * change events.
     */
    public void cleanUp(){
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getItemCount() {
        // Reads the shared list live, so any change made to it outside the adapter still needs a
        // matching notify call.
        return data.size();
    }

    /**
     * Draws the whole source bitmap stretched into a targetWidth x targetHeight pixel bitmap,
     * clipped to a circle; for 160x120 the centre is (79.5, 59.5) and the radius is 60, and the
     * source aspect ratio is not kept.
     */
    public Bitmap getRoundedShape(Context context, Bitmap scaleBitmapImage) {
        int targetWidth = this.targetWidth;
        int targetHeight = this.targetHeight;
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        path.addCircle(((float) targetWidth - 1) / 2,
                ((float) targetHeight - 1) / 2,
                (Math.min(((float) targetWidth),
                        ((float) targetHeight)) / 2),
                Path.Direction.CCW);

        canvas.clipPath(path);
        Bitmap sourceBitmap = scaleBitmapImage;
        canvas.drawBitmap(sourceBitmap,
                new Rect(0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()),
                new Rect(0, 0, targetWidth,
                        targetHeight), null);
        return targetBitmap;
    }


    /**
     * Delivered on the main thread, so the list and notify calls are touched from the UI thread.
     * Matching goes through ECMediaData.equals, and events for media not in the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ECDBMediaChangeEvent event)
    {
        if(event.media!=null)
        {
            final int id = data.indexOf(event.media);
            if(id>=0) {
                // Swaps in the event's object so that later binds read its updated fields.
                data.set(id, event.media);
                notifyItemChanged(id);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.hMediaIcon.getLayoutParams();
        // Converts dp to pixels, for example 160dp at density 2.625 gives 420 px; the cast
        // truncates any fraction.
        lp.width=(int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                targetWidth,
                context.getResources().getDisplayMetrics()
        );
        lp.height=(int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                targetHeight,
                context.getResources().getDisplayMetrics()
        );
        holder.hMediaIcon.setLayoutParams(lp);
        // Reset on every bind; the lambda reads holder.hMedia at click time, so it acts on
        // whatever item the recycled holder is bound to then.
        holder.hMediaIcon.setOnClickListener((v)->{
            final ECMediaData data = (holder!=null)?holder.hMedia:null;
            if(data!=null)
            {
                notifyMediaChanged(holder, v);
            }
        });

        final ECMediaData media = data.get(position);
        holder.hMedia  = media;
        holder.hClearMedia.setVisibility(showDelete?View.VISIBLE:View.GONE);
        // Click handlers recover the holder from the view tag, so the tag must be set on each bind
        // along with hMedia.
        holder.hClearMedia.setTag(holder);
        holder.hClearMedia.setOnClickListener((v)->{
            removeMedia(holder, v);
        });
        holder.hMediaStatusIcon.setTag(holder);
        holder.hMediaStatusIcon.setOnClickListener((v)->{
            showRetryDialog(this, v);
        });

        // Status 0 gets the failed badge, 1 and 3 the upload badge, 2 the success badge, and any
        // other value, 4 included, hides the badge.
        switch (holder.hMedia.sendingStatus){
            case 0:
                holder.hMediaStatusIcon.setVisibility(View.VISIBLE);
                holder.hMediaStatusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_media_upload_failed));
                holder.hMediaStatusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.ec_c_media_failed));
                break;
            case 1:
            case 3:
                holder.hMediaStatusIcon.setVisibility(View.VISIBLE);
                holder.hMediaStatusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.ec_c_media_upload));
                holder.hMediaStatusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_media_upload));
                break;

            case 2:{
                if(media.localUrl!=null) {
                        holder.hMediaStatusIcon.setVisibility(View.VISIBLE);
                        holder.hMediaStatusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_media_success));
                        holder.hMediaStatusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.ec_c_media_success));
                        // When the badge is already opaque, this animation acts as a 3000 ms wait
                        // before the item is moved to status 4.
                        holder.hMediaStatusIcon.animate().alpha(1.0f)
                                .setDuration(3000).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);

                                if (holder != null) {
                                    // Marks the item as status 4 and saves it, so later binds hide
                                    // the badge through the default branch.
                                    media.sendingStatus = 4;
                                    ECDBLoader.getInstance(context).saveMedia(media);
                                    // The holder may have been recycled for another item during
                                    // the wait, so the badge is hidden only if it still shows this
                                    // media.
                                    if (holder.hMedia == media && holder.hMediaStatusIcon != null) {
                                        holder.hMediaStatusIcon.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }else{
                        holder.hMediaStatusIcon.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                holder.hMediaStatusIcon.setVisibility(View.GONE);

        }
        // Only status 2 or 4 shows the thumbnail at full opacity; every other status dims it to
        // half.
        if (holder.hMedia.sendingStatus == 2 || holder.hMedia.sendingStatus == 4)
            holder.hMediaIcon.setAlpha(1f);
        else
            holder.hMediaIcon.setAlpha(0.5f);

        // A local path wins over the remote url.
        String mediaUrl = holder.hMedia.localUrl;
        // Clears the tint that the video fallback may have left on a recycled holder.
        holder.hMediaIcon.setImageTintList(null);
        // Cancels any load still pending for this view, so a late result for an earlier item
        // cannot overwrite this one.
        Picasso.get().cancelRequest(holder.hMediaIcon);
        if (mediaUrl == null && holder.hMedia.url == null)
            holder.hMediaIcon.setImageResource(R.drawable.ic_launcher);
        else {
            try {

                RequestCreator request;
                // True exactly when localUrl is set; the file is not checked for existence.
                boolean isLocalAndValid = false;
                if (mediaUrl == null) {
                    mediaUrl = holder.hMedia.url;
                }
                else isLocalAndValid = true;
                // The type is compared ignoring case; a null type throws, and the catch below then
                // shows the placeholder.
                if (holder.hMedia.type.equalsIgnoreCase("photo")) {
                    if(isLocalAndValid) {
                        // Local photos load from a File and remote ones from the url string; both
                        // are resized to targetWidth x targetHeight pixels and centre-cropped.
                        request = Picasso.get().load(new File(mediaUrl));
                        request.resize(targetWidth, targetHeight)
                        .centerCrop().into(holder.hMediaIcon);
                    }else{
                        request = Picasso.get().load(mediaUrl);
                        request.resize(targetWidth, targetHeight)
                                .centerCrop().into(holder.hMediaIcon);
                    }
                    holder.hMediaTypeIcon.setVisibility(View.GONE);
                } else if (holder.hMedia.type.equalsIgnoreCase("video")) {
                    holder.hMediaTypeIcon.setVisibility(View.VISIBLE);
                    if (isLocalAndValid && mediaUrl != null) {
                        // Builds the thumbnail synchronously on the main thread; the result can be
                        // null.
                        Bitmap bMap = ThumbnailUtils.createVideoThumbnail(mediaUrl, MediaStore.Images.Thumbnails.MINI_KIND);
                        holder.hMediaIcon.setImageBitmap(bMap);

                    }else{
                        // Reached only when the source is remote, because mediaUrl is non-null
                        // past the placeholder check; the block below makes the icon visible
                        // again.
                        holder.hMediaIcon.setVisibility(View.GONE);
                    }

                    // Tries a thumbnail straight from the remote string, ignores any exception,
                    // and falls back to a tinted video icon when no bitmap was produced.
                    if(mediaUrl!=null && !isLocalAndValid) {
                        Bitmap bMap = null;
                        try {
                            bMap = ThumbnailUtils.createVideoThumbnail(mediaUrl, MediaStore.Images.Thumbnails.MINI_KIND);
                            holder.hMediaIcon.setImageBitmap(bMap);
                        }catch(Exception ignored){

                        }
                        if(bMap==null) {
                            holder.hMediaIcon.setImageResource(R.drawable.ic_has_video);
                            holder.hMediaIcon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.ec_c_icon)));
                        }
                        holder.hMediaIcon.setVisibility(View.VISIBLE);
                    }

                } else if (holder.hMedia.type.equalsIgnoreCase("audio")) {
                    holder.hMediaTypeIcon.setVisibility(View.VISIBLE);
                    // Audio uses a fixed drawable, scaled to fit inside the target size rather
                    // than cropped.
                    Picasso.get().load(R.drawable.ic_media_audio).resize(targetWidth, targetHeight).centerInside().into(holder.hMediaIcon);
                }


            } catch (Exception e) {
                // Any failure while choosing or loading an image is logged and replaced with the
                // launcher placeholder.
                Timber.e(e.getMessage());
                holder.hMediaIcon.setImageResource(R.drawable.ic_launcher);
            }
        }
    }



    /**
     * Opens a cancelable dialog only for status 0 or 1; the positive button goes to retryUpload
     * and the negative one only dismisses.
     */
    private void showRetryDialog(ECThreadMediaAdapter mediaAdapter, View view) {
        final MediaHolder holder = (MediaHolder) view.getTag();
        if(holder!=null && holder.hMedia!=null){
            if(holder.hMedia.sendingStatus == 0 ||
                    holder.hMedia.sendingStatus == 1){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.retry_upload_message))
                        .setCancelable(true).setPositiveButton(context.getResources().getString(R.string.retry_upload), (dialog,opt)->retryUpload(holder,dialog,opt) )
                        .setNegativeButton(context.getString(R.string.text_cancel),new DismissDialogListener());
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Acts only if the status is still 0 when the button is pressed, so a dialog opened at status
     * 1 just closes. It resets retryCount and saves the record before starting the service, so the
     * stored status is already 1 when the service starts.
     */
    private void retryUpload(MediaHolder holder, DialogInterface dialog, int opt) {
        dialog.dismiss();
        if(holder!=null && holder.hMedia!=null && holder.hMedia.sendingStatus == 0){
            holder.hMedia.sendingStatus = 1;
            holder.hMedia.retryCount=0;
            ECDBLoader.getInstance(context).saveMedia(holder.hMedia);
            ECSDK.startMediaSenderService();
        }
    }

    /**
     * Static and package-private so that DismissDialogListener can call it without an adapter
     * instance.
     */
    static void dismissDialog(DialogInterface dialog, int opt) {
        dialog.dismiss();
    }

    /**
     * Removes the first list element equal to the tagged media, notifies removal at the holder's
     * current binding position, then posts ECAdapterUpdateEvent for other subscribers.
     */
    private void removeMedia(MediaHolder holder, View view) {
        final MediaHolder viewHolder = (MediaHolder)view.getTag();
        if(viewHolder!=null && viewHolder.hMedia!=null) {
            data.remove(viewHolder.hMedia);
            notifyItemRemoved(holder.getBindingAdapterPosition());
            EventBus.getDefault().post(new ECAdapterUpdateEvent());
        }
    }

    /**
     * The media is passed as a payload, but onBindViewHolder with payloads is not overridden, so
     * RecyclerView does a full rebind.
     */
    private void notifyMediaChanged(MediaHolder holder, View view) {
        if(holder!=null && holder.hMedia!=null)
            notifyItemChanged(holder.getBindingAdapterPosition(), holder.hMedia);
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = mInflater.inflate(layoutResourceId, parent, false);
        // Created unbound; hMedia is filled in on each onBindViewHolder.
        return new MediaHolder(itemView, null);
    }

    /**
     * Caches the row's child views by id and holds the media most recently bound to the row.
     */
    public static class MediaHolder extends RecyclerView.ViewHolder {
        ImageView hMediaIcon;
        ImageView hClearMedia;
        ImageView hMediaTypeIcon;
        AppCompatButton hRetryButton;
        AppCompatImageButton hMediaStatusIcon;
        public ECMediaData hMedia;

        public MediaHolder(View itemView, ECMediaData data) {
            super(itemView);
            this.hMedia = data;
            hMediaIcon = itemView.findViewById(R.id.mediaImageButton);
            hMediaIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            hClearMedia = itemView.findViewById(R.id.clear_media);
            hMediaTypeIcon = itemView.findViewById(R.id.media_type_icon);
            hRetryButton = itemView.findViewById(R.id.media_retry_btn);
            hMediaStatusIcon = itemView.findViewById(R.id.media_status_icon);
        }
    }

}
