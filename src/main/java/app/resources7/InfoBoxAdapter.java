/*
 * Binds one info box to a ListItemView row. The icon is set directly, the title and subtitle are
 * parsed from HTML with tappable links, and the background is tinted with a color resolved from a
 * theme attribute.
 */
package app.resources7;

import android.content.res.ColorStateList;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.k0_2;
import androidx.core.view.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import adapters.EmptyStateViewModel;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.util.InfoBoxData;
import app.util.ThemeAttrUtils;

import java.util.WeakHashMap;

public final class InfoBoxAdapter extends EmptyStateViewModel {
    public final InfoBoxData infoBox;

    public InfoBoxAdapter(int[] columnSpans, InfoBoxData infoBox) {
        super(columnSpans);
        this.infoBox = infoBox;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemView listItemView = (ListItemView) holder.itemView;
        InfoBoxData infoBox = this.infoBox;

        listItemView.setIcon(infoBox.icon);

        String title = infoBox.title;
        // The link movement method lets anchors in the parsed text respond to taps. A null title
        // is set explicitly so that a reused view does not keep an old title.
        if (title != null) {
            listItemView.setTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
            listItemView.getTitleView().setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            listItemView.setTitle(null);
        }

        String subtitle = infoBox.subtitle;
        if (subtitle != null) {
            listItemView.setSubtitle(Html.fromHtml(subtitle, Html.FROM_HTML_MODE_COMPACT));
            listItemView.getSubtitleView().setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            listItemView.setSubtitle(null);
        }

        // The color is resolved through the row's own context, so the tint follows that context's
        // theme.
        int backgroundColorAttrId = infoBox.backgroundColor.getColorAttrId();
        ColorStateList backgroundTintList =
                ThemeAttrUtils.getColorStateList(listItemView.getContext(), backgroundColorAttrId);
        WeakHashMap<View, u0_2> viewAnimators = k0_2.a;
        // applies the tint list to the item's background
        k0_2.d_2.j(listItemView, backgroundTintList);
    }
}
