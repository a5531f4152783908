package com.dorrono.ecsdk.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.events.ECAdapterUpdateEvent;
import com.dorrono.ecsdk.ui.ui.CircleTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.EventBus;
import logging.Log2;

import java.util.List;

/**
 * Adapter for media in detail page
 */
public class ECDetailMediaAdapter extends ArrayAdapter<ECMediaData> {

	int layoutResourceId;
	Context context;
	List<ECMediaData> data = null;
	int mItemWidth;
	int mItemHeight;

	/* Constructor */
	public ECDetailMediaAdapter(Context context, int layoutResourceId,
			List<ECMediaData> data, int width) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		mItemWidth = width;
		// Items are square: height is set to the given width.
		mItemHeight = width;
	}

	/* Called when the clear media button is clicked */
	private void onClearMediaClicked(View v) {
		/* get the viewholder for this view */
		MediaHolder holder = (MediaHolder) v.getTag();

		if (holder != null) {
			ECMediaData ecMedia = holder.hMedia;
			if (ecMedia != null) {
				/* remove from the data list */
				data.remove(ecMedia);
				/* notify that data has changed */
				notifyDataSetChanged();
				/* let anyone else know that adapter has changed... */
				ECAdapterUpdateEvent evt = new ECAdapterUpdateEvent();
				EventBus.getDefault().post(evt);
			}
		}
	}

	/*
	 * to make a rounded or circular bitmap. The radius of the circle will be
	 * set to half the minimum of either height or width.
	 */
	public Bitmap getRoundedShape(Context context, Bitmap scaleBitmapImage) {
		// Target size comes from dimens, not mItemWidth, so video thumbnails may differ in size
		// from photos.
		int targetWidtdh = (int) (context.getResources()
				.getDimension(R.dimen.media_column_width));
		int targetHeight = (int) (context.getResources()
				.getDimension(R.dimen.media_column_height));
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidtdh, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(targetBitmap);
		Path path = new Path();
		// Radius is half the smaller side, so a non-square target still gets a full circle, e.g.
		// 100x80 gives centre (49.5, 39.5) and radius 40.
		path.addCircle(((float) targetWidtdh - 1) / 2,
				((float) targetHeight - 1) / 2,
				(Math.min(((float) targetWidtdh), ((float) targetHeight)) / 2),
				Path.Direction.CCW);
		canvas.clipPath(path);
		Bitmap sourceBitmap = scaleBitmapImage;
		// The whole source is scaled into the target rect regardless of its aspect ratio, so
		// non-square sources are stretched before clipping.
		canvas.drawBitmap(
				sourceBitmap,
				new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap
						.getHeight()), new Rect(0, 0, targetWidtdh,
						targetHeight), null);
		return targetBitmap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		MediaHolder holder = null;

		/* inflate the view if it is not already */
		if (row == null) {
			// Context must be an Activity here or this cast throws.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new MediaHolder(row, getItem(position));

			row.setTag(holder);
		}
		/* if already inflated then get the holder to be reused */
		else {
			// Recycled rows keep their holder but must take the new item, or clear would remove
			// the wrong media.
			holder = (MediaHolder) row.getTag();
			/* as the item is reused reset the data */
			holder.hMedia = getItem(position);
		}

		/* set the clear media on click listener */
		holder.hClearMedia.setTag(holder);
		holder.hClearMedia.setOnClickListener(v -> onClearMediaClicked(v));

		/* handle displaying the image/thumbnail */
		ECMediaData media = holder.hMedia;
		Picasso.get().cancelRequest(holder.hMediaIcon);
		// A null url shows the launcher icon and skips type handling, so media.type is read only
		// when a url exists; a null type throws and lands in the catch.
		if (media.url == null) {

			holder.hMediaIcon.setImageResource(R.drawable.ic_launcher);
		} else {
			
			Bitmap bitmap = null;
			try {
				if (media.type.equalsIgnoreCase("photo")) {
					// The request targets hMediaIcon at mItemWidth by mItemHeight, with a
					// CircleTransform and image_placeholder set before loading.
					RequestCreator creator = Picasso.get().load(holder.hMedia.url);
					creator.placeholder(R.drawable.image_placeholder);
					creator.resize(mItemWidth, mItemHeight);
					creator.centerCrop(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
					creator.transform(new CircleTransform());
					creator.into(holder.hMediaIcon);

					holder.hMediaTypeIcon.setVisibility(View.GONE);
				}

				else if (holder.hMedia.type.equalsIgnoreCase("video")) {
					// The thumbnail can be null when the file cannot be decoded; getRoundedShape
					// then throws, and the catch below falls back to the launcher icon.
					bitmap = ThumbnailUtils.createVideoThumbnail(holder.hMedia.url, MediaStore.Images.Thumbnails.MICRO_KIND);

					Bitmap roundedThumbnail = getRoundedShape(context, bitmap);
					holder.hMediaIcon.setImageBitmap(roundedThumbnail);

					holder.hMediaTypeIcon.setVisibility(View.VISIBLE);
				}

				else if(holder.hMedia.type.equalsIgnoreCase("audio")) {
					holder.hMediaTypeIcon.setVisibility(View.VISIBLE);

					RequestCreator creator = Picasso.get().load(R.drawable.ic_media_audio);
					creator.placeholder(R.drawable.image_placeholder);
					creator.resize(context.getResources().getDimensionPixelSize(R.dimen.media_column_width),
							context.getResources().getDimensionPixelSize(R.dimen.media_column_height));
					creator.centerInside();
					creator.transform(new CircleTransform());
					creator.into(holder.hMediaIcon);
				}
			} catch (Exception ex) {
				// Any load failure only logs and shows the launcher icon; the row is still
				// returned.
				Log2.logger.log(6, ex.getMessage(), new Object[0]);
				holder.hMediaIcon.setImageResource(R.drawable.ic_launcher);
			}
		}

		return row;
	}

	public static class MediaHolder {
		public ECMediaData hMedia;
		ImageView hMediaIcon;
		ImageView hClearMedia;
		ImageView hMediaTypeIcon;

		public MediaHolder(View convertView, ECMediaData item) {
			hMedia = item;
			hMediaIcon = (ImageView) convertView
					.findViewById(R.id.mediaImageButton);
			hClearMedia = (ImageView) convertView
					.findViewById(R.id.clear_media);
			hMediaTypeIcon = (ImageView) convertView
					.findViewById(R.id.media_type_icon);
		}
	}
}
