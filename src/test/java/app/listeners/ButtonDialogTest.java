/*
 * Shows a LayoutDialogFragment and then a ListDialog on one plain activity, idling the main looper
 * after each show so that their views exist before they are inspected.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.core.ViewIds;
import app.dialogs.DialogOptionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The plain dialogs: a layout dialog fragment shows the layout its arguments name as its body, with
 * no title and no button bar; a list dialog's picked row reaches its option listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonDialogTest {

    @Test
    public void theLayoutDialogShowsItsLayoutAndTheListDialogTellsThePickedRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        LayoutDialogFragment fragment = new LayoutDialogFragment();
        Bundle args = new Bundle();
        // simple_list_item_1 is a single TextView with id text1, which is what the content
        // container's only child is checked against.
        args.putInt("layoutResId", android.R.layout.simple_list_item_1);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "layout_dialog");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The fragment's dialog is expected to be a ButtonDialog, whose content and button
        // containers are looked up through ViewIds.
        ButtonDialog shown = (ButtonDialog) fragment.requireDialog();
        assertTrue(shown.isShowing());
        FrameLayout content = shown.findViewById(ViewIds.content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(1, content.getChildCount());
        assertEquals(android.R.id.text1, content.getChildAt(0).getId());
        // No buttons were given, and the button bar is expected to be gone.
        assertEquals(View.GONE, shown.findViewById(ViewIds.buttons).getVisibility());

        ListDialog dialog = new ListDialog(activity);
        dialog.setTitle("Pick one");
        dialog.listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("first", "second")));
        List<Integer> picked = new ArrayList<>();
        // ListItemClickListener is expected to pass the dialog itself and the clicked position on
        // to the option listener.
        dialog.listView.setOnItemClickListener(new ListItemClickListener(dialog, new DialogOptionListener() {
            @Override
            public void onClick(@NonNull DialogInterface d, int which) {
                assertSame(dialog, d);
                picked.add(which);
            }
        }));
        dialog.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The list view is placed as the first child of the dialog's content container.
        assertSame(dialog.listView, ((FrameLayout) dialog.findViewById(ViewIds.content)).getChildAt(0));
        // Clicking position 1, the "second" row, gives which = 1.
        dialog.listView.performItemClick(dialog.listView.getChildAt(1), 1, 1);
        assertEquals(Arrays.asList(1), picked);
    }
}
