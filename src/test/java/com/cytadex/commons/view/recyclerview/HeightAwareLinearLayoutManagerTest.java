/*
 * Measures a RecyclerView that uses HeightAwareLinearLayoutManager and holds one 48-pixel row,
 * created in an activity's context. The test shows that the list's height follows its content
 * rather than the space it is offered.
 */
package com.cytadex.commons.view.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeightAwareLinearLayoutManagerTest {

    /** A list with one row is measured to the row's height. */
    @Test
    public void listWithARowIsMeasuredToTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new HeightAwareLinearLayoutManager());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // The row's fixed height of 48 pixels is the value the list's measured height must
                // equal.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });

        // The width is exactly 500 and the height at most 800. A measured height of 48 shows the
        // list took its single row's height rather than the full 800 it was allowed.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));

        assertEquals(48, list.getMeasuredHeight());
    }
}
