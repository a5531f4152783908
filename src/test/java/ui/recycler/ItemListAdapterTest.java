package ui.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A click on a row of an item list hands the listener the row's item and index with a read-only
 * view of the list; a click on a row that is no longer in the list reaches no one.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final List<Object[]> selections = new ArrayList<>();

    private ItemListAdapter<String> adapter(List<String> items) {
        return new ItemListAdapter<String>(items, android.R.layout.simple_list_item_1,
                (all, item, index) -> selections.add(new Object[]{all, item, index})) {
            @Override
            public void bindItem(@NonNull SparseViewHolder viewHolder, String item) {
                ((TextView) viewHolder.itemView).setText(item);
            }
        };
    }

    @Test
    public void clickingARowSelectsItsItem() {
        ItemListAdapter<String> adapter = adapter(Arrays.asList("first", "second", "third"));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View second = list.getChildAt(1);
        assertEquals("second", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        second.performClick();

        assertEquals(1, selections.size());
        assertEquals("second", selections.get(0)[1]);
        assertEquals(1, selections.get(0)[2]);
        @SuppressWarnings("unchecked")
        List<String> all = (List<String>) selections.get(0)[0];
        assertEquals(Arrays.asList("first", "second", "third"), all);
        assertThrows(UnsupportedOperationException.class, () -> all.add("fourth"));

        // A row that was never placed in the list has no position: its click is dropped.
        SparseViewHolder loose = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(loose, 2);
        loose.itemView.performClick();
        assertTrue(selections.size() == 1);
    }
}
