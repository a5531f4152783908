/*
 * Shows the list of acknowledgments passed in through the start intent. Each acknowledgment
 * becomes a list item with an icon, a title and an HTML subtitle whose links can be clicked. The
 * list must be supplied by createStartIntent; if the extra is missing, the activity throws.
 */
package com.cytadex.app.general.aboutandcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.commons.view.list.FixedListView;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

import app.collections3.CollectionUtils2;

/**
 * An activity for displaying the acknowledgments.
 */
public class AckActivity extends CytadexAppActivity {

    @NonNull
    public static Intent createStartIntent(@NonNull Context context,
                                           @NonNull List<Acknowledgment> acknowledgments) {
        Intent newIntent = new Intent(context, AckActivity.class);
        // The list is converted to an ArrayList because putParcelableArrayListExtra accepts only
        // that type.
        newIntent.putParcelableArrayListExtra("acknowledgments", CollectionUtils2.toArrayList(acknowledgments));
        return newIntent;
    }

    public final View createAckView(Acknowledgment ack) {
        ListItemView itemView = new ListItemView(this);
        itemView.setIcon(ack.getIcon());
        itemView.setTitle(ack.getTitle());
        TextView subtitleView = itemView.getSubtitleView();

        // Without LinkMovementMethod, links in the HTML text would be displayed but would not
        // respond to taps.
        subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        subtitleView.setText(Html.fromHtml(ack.getText()));
        return itemView;
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);

        setContentView(R.layout.ack_activity);

        FixedListView acks = viewById(R.id.acks);

        List<Acknowledgment> list = getIntent().getParcelableArrayListExtra("acknowledgments");
        // A null list means the intent was not built by createStartIntent, so this is reported as
        // an application bug.
        if (list == null) {
            throw new ApplicationBugException("Did you use AckActivity.createStartIntent(...)?");
        }

        // Views are added in list order, so the screen keeps the order given by the caller.
        for (Acknowledgment ack : list) {
            acks.addView(createAckView(ack));
        }
    }
}
