/*
 * Fills two RemoteViews layouts, an expanded one and a collapsed one, for a themed
 * navigation-channel notification, then builds the Notification from them. A caller first passes a
 * NotificationCenterContent to bindInfo or bindExtendedInfo. These write icons, texts and colors
 * into the layouts and record whether a time subtitle and a divider style exist. The caller then
 * sets the public flags and calls buildNotification. That step reads the stored state and the
 * flags to set visibility, enabled state, padding and the timestamp, then attaches the layouts to
 * the NotificationCompat builder.
 */
package app.notification.navigation;

import android.app.Notification;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationCompat;

import app.core.AttrRes;
import app.core.LayoutResources;
import app.core.TripPlanUiStateHolder;
import app.core.ViewIds;

import app.util.CompatUtils;
import app.util.ThemeAttrUtils;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexNotificationChannel;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.text.SimpleDateFormat;

import notificationcenter.NotificationCenterContent;

public final class NavigationNotificationBuilder {
    @NonNull
    public final RemoteViews collapsedViews;
    @NonNull
    public final RemoteViews expandedViews;

    @NonNull
    public final NotificationCompat.Builder notificationBuilder;
    @NonNull
    public final ContextThemeWrapper builder;

    /**
     * Holds the expanded layout at index 0 and the collapsed one at index 1, so the bulk helpers
     * can update both layouts in one call.
     */
    @NonNull
    public final RemoteViews[] views = new RemoteViews[2];

    /**
     * Set by bindInfo to whether the content had time text; buildNotification uses it to show or
     * hide the second subtitle and, by default, the divider.
     */
    public boolean hasSubtitle2;
    /**
     * The public flags on these lines are set by the caller and are only read in
     * buildNotification, so they must be set before it runs.
     */
    public boolean timeVisible;
    public boolean nextEnabled;
    public boolean prevEnabled;
    public boolean stopVisible;
    /**
     * Taken from the content's separator type and used directly as a View visibility constant for
     * the divider; null means the divider follows hasSubtitle2.
     */
    public Integer dividerStyle;

    public NavigationNotificationBuilder(@NonNull Context context) {
        String package_name = context.getPackageName();

        // The wrapper's theme follows the system dark mode, so the color attributes resolved later
        // in bindInfo match the current appearance.
        boolean is_dark_theme = UiUtils.isDarkMode(context);
        int theme = is_dark_theme ? TripPlanUiStateHolder.CytadexDarkTheme : TripPlanUiStateHolder.CytadexTheme;

        builder = new ContextThemeWrapper(context, theme);

        CytadexNotificationChannel channel = CytadexNotificationChannel.NAVIGATION;
        notificationBuilder = channel.build(builder);
        expandedViews = new RemoteViews(package_name, LayoutResources.navigation_notification_expanded);
        collapsedViews = new RemoteViews(package_name, LayoutResources.navigation_notification_collapsed);

        views[0] = expandedViews;
        views[1] = collapsedViews;
    }

    /**
     * Sets the icon, title and both subtitles in both layouts. The subtitle color comes from the
     * content's time color if one is given, otherwise from the theme's on-surface attribute.
     */
    @NonNull
    public final void bindInfo(NotificationCenterContent info) {
        RemoteViews[] temp_views;
        CharSequence title;
        CharSequence extra;
        int length;
        RemoteViews temp_view;
        int i;
        int image_res = info.getIcon();
        int notification_icon = ViewIds.notification_icon;
        for (RemoteViews temp_view2 : this.views) {
          temp_view2.setImageViewResource(notification_icon, image_res);
        }
        title = info.getTitle();
        setText(ViewIds.notification_title, title, this.views);

        int subtitle_image_res = info.getTimeIcon();
        int subtitle_1 = ViewIds.notification_subtitle_1;
        // Drawable 0 clears any leading drawable, so only the second subtitle carries the time
        // icon.
        setDrawables(subtitle_1, 0, this.views);

        int subtitleText_id_2 = ViewIds.notification_subtitle_2;
        setDrawables(subtitleText_id_2, subtitle_image_res, this.views);

        CharSequence subTitle1_text = info.getSubtitle();
        extra = info.getTimeText();

        // setText skips null text, so a null subtitle leaves the layout's existing text in place
        // rather than blanking it.
        setText(subtitle_1, subTitle1_text, views);
        setText(subtitleText_id_2, extra, views);

        // This flag is derived only from the time text; the time icon has no effect on it.
        boolean subtitle_2_exists = extra != null;
        this.hasSubtitle2 = subtitle_2_exists;

        dividerStyle = info.getSeparatorType();
        Integer text_color = info.getTimeColor();
        if (text_color != null) {
            temp_view = expandedViews;
            temp_views = new RemoteViews[] {temp_view, collapsedViews};
            for (RemoteViews temp_view1 : temp_views) {
                temp_view1.setTextColor(subtitle_1, text_color.intValue());
            }

            temp_views = new RemoteViews[] {temp_view, collapsedViews};
            for (RemoteViews temp_view1 : temp_views) {
                temp_view1.setTextColor(subtitleText_id_2, text_color.intValue());
            }

            length = this.views.length;
            for (i=0; i<length; i ++){
                this.views[i].setTextColor(ViewIds.notification_subtitle_divider, text_color.intValue());
            }
        }
        else {
          // The attribute used for the default color depends on the API level; its data field is
          // read as the resolved color.
          int attrRes = CompatUtils.isApiAtLeast(android.os.Build.VERSION_CODES.LOLLIPOP) ? AttrRes.colorOnSurface : AttrRes.colorOnSurfaceEmphasisHigh;
          int color = ThemeAttrUtils.resolveTypedValue(this.builder, attrRes).data;

          temp_view = expandedViews;
          temp_views = new RemoteViews[] {temp_view, collapsedViews};
          for (RemoteViews temp_view1 : temp_views) {
             temp_view1.setTextColor(subtitle_1, color);
          }
          temp_views = new RemoteViews[] {temp_view, collapsedViews};
          for (RemoteViews temp_view1 : temp_views) {
             temp_view1.setTextColor(subtitleText_id_2, color);
          }
          length = this.views.length;
          for (i=0; i<length; i ++){
              this.views[i].setTextColor(ViewIds.notification_subtitle_divider, color);
          }
        }
    }

    /**
     * Runs bindInfo first and then adds battery details: a badge on the collapsed layout and a
     * text footer on the expanded layout only.
     */
    @NonNull
    public final void bindExtendedInfo(NotificationCenterContent info) {
        bindInfo(info);

        int batteryLevelImageId = info.getBatteryIcon();
        int notification_badge = ViewIds.notification_badge;
        RemoteViews collapsed_views = this.collapsedViews;
        collapsed_views.setImageViewResource(notification_badge, batteryLevelImageId);

        // A battery icon id of 0 hides the badge; otherwise the badge is shown with that icon.
        int visibility = batteryLevelImageId == 0 ? View.GONE : View.VISIBLE;
        setVisibility(notification_badge, visibility, collapsed_views);

        CharSequence remaining_battery_time = info.getBatteryText();
        int footer = ViewIds.notification_footer;
        RemoteViews expand_views = this.expandedViews;
        setText(footer, remaining_battery_time, new RemoteViews[]{expand_views});

        // The footer text is set only when it is non-null, but a null value still hides the
        // footer, so stale footer text is never shown.
        setVisibility(footer, remaining_battery_time == null ? View.GONE : View.VISIBLE, new RemoteViews[]{expand_views});
        setDrawables(footer, R.drawable.ic_battery_16_green, new RemoteViews[]{expand_views});
    }

    public static void setVisibility(int viewId, int visibility, @NonNull RemoteViews... remoteViews) {
        for (RemoteViews remoteView : remoteViews) {
            remoteView.setViewVisibility(viewId, visibility);
        }
    }

    /**
     * Null text leaves each view's text unchanged rather than clearing it.
     */
    public static void setText(int viewId, CharSequence text, @NonNull RemoteViews... remoteViews) {
        for (RemoteViews remoteView : remoteViews) {
            if (text != null) {
                remoteView.setTextViewText(viewId, text);
            }
        }
    }

    /**
     * Places the drawable at the start edge on API 17 and newer, and at the left edge on API 16.
     * Below API 16 nothing is set. Passing 0 removes the drawable.
     */
    public static void setDrawables(int viewId, int drawable, @NonNull RemoteViews... views) {
        if (CompatUtils.isApiAtLeast(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            for (RemoteViews remoteView : views) {
                remoteView.setTextViewCompoundDrawablesRelative(viewId, drawable, 0, 0, 0);
            }
        } else if (CompatUtils.isApiAtLeast(android.os.Build.VERSION_CODES.JELLY_BEAN)) {
            for(RemoteViews remoteView2 : views) {
                remoteView2.setTextViewCompoundDrawables(viewId, drawable, 0, 0, 0);
            }
        }
    }

    /**
     * Must follow a bindInfo or bindExtendedInfo call, because the divider and subtitle visibility
     * come from the state those calls store.
     */
    public final Notification buildNotification() {
      int visibility = this.hasSubtitle2 ? View.VISIBLE : View.GONE;
      boolean dividerVisible = true;

      // A non-null divider style overrides the subtitle-based default. For example, a style equal
      // to View.INVISIBLE hides the divider but keeps its space, even when a second subtitle is
      // shown.
      if (this.dividerStyle != null) {
         visibility = this.dividerStyle.intValue();
      }

      int notification_subtitle_divider2 = ViewIds.notification_subtitle_divider;
      RemoteViews[] remoteViewsArr = this.views;
      setVisibility(notification_subtitle_divider2, visibility, remoteViewsArr);
      int top_padding_dp;
      // Style View.INVISIBLE gets 1dp side padding, and every other case gets 4dp.
      if (this.dividerStyle != null && this.dividerStyle.intValue() == View.INVISIBLE) {
            top_padding_dp = 1;
      }
      else{
          top_padding_dp = 4;
      }
      int padding_px = UiUtils.dpToPx(CytadexApplication.getInstance(), top_padding_dp);

      // Divider padding is applied only on API 16 and newer; older devices keep the layout's own
      // padding.
      if (CompatUtils.isApiAtLeast(android.os.Build.VERSION_CODES.JELLY_BEAN)) {
        RemoteViews[] remoteViewsArr2 = this.views;
        int length = remoteViewsArr2.length;
        for (int i=0; i<length; i++) {
             remoteViewsArr2[i].setViewPadding(notification_subtitle_divider2, padding_px, 0, padding_px, 0);
        }
      }

      setVisibility(ViewIds.notification_subtitle_2, this.hasSubtitle2 ? View.VISIBLE : View.GONE, this.views);

      int actions_visibilty;
      // Next and previous are shown or hidden together. For example, with nextEnabled true and
      // prevEnabled false, both buttons are visible and the setEnabled calls below disable only
      // previous.
      if (this.nextEnabled || this.prevEnabled) {
          actions_visibilty = View.VISIBLE;
      }
      else{
          actions_visibilty = View.GONE;
      }

      RemoteViews[] remoteViewsArr3 = this.views;
      int notification_action_next = ViewIds.notification_action_next;
      setVisibility(notification_action_next, actions_visibilty, remoteViewsArr3);
      int notification_action_prev = ViewIds.notification_action_prev;
      setVisibility(notification_action_prev, actions_visibilty, remoteViewsArr3);

      // The stop action exists only in the expanded layout, so it is toggled there alone.
      this.expandedViews.setViewVisibility(ViewIds.notification_action_stop, this.stopVisible ? View.VISIBLE : View.GONE);

      boolean actions_enabled = this.nextEnabled;
      for (RemoteViews remoteView : this.views) {
           remoteView.setBoolean(notification_action_next, "setEnabled", actions_enabled);
      }
      boolean actions_enabled2 = this.prevEnabled;
      for (RemoteViews remoteView2 : this.views) {
           remoteView2.setBoolean(notification_action_prev, "setEnabled", actions_enabled2);
      }

      NotificationCompat.Builder builder = this.notificationBuilder;
      builder.setCustomContentView(this.collapsedViews);

      // The expanded layout is attached only when it has an action to show; otherwise the
      // notification uses only the collapsed layout.
      if (this.nextEnabled|| this.prevEnabled || this.stopVisible) {
        builder.setCustomBigContentView(this.expandedViews);
      }
      long currentTimeMillis = System.currentTimeMillis();
      RemoteViews remoteViews2 = this.collapsedViews;

      // The time label exists only in the collapsed layout and is shown only when timeVisible is
      // set.
      if (!this.timeVisible) {
          dividerVisible = false;
      }
      int time_visibility = dividerVisible ? View.VISIBLE : View.GONE;
      int notification_time = ViewIds.notification_time;
      setVisibility(notification_time, time_visibility, remoteViews2);
      if (time_visibility == View.VISIBLE) {
        SimpleDateFormat dateFormat = TimeUtils.dateFormat;
        // Show the time only, without "noon" or "midnight" words
        setText(notification_time, DateUtils.formatDateTime(this.builder, currentTimeMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT), remoteViews2);
      }
      // The notification's timestamp uses the same moment as the displayed time text, so the two
      // stay consistent.
      builder.setWhen(currentTimeMillis);
      return builder.build();
    }
}
