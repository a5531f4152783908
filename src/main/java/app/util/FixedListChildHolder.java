/*
 * Reads and rewrites a FixedListView's child array through reflection on ViewGroup's private
 * mChildren field. The Field is looked up once and cached in a static shared by all holders;
 * restoreChildren copies savedViews back into that array.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.view.list.FixedListView;

import java.lang.reflect.Field;

public abstract class FixedListChildHolder {
    @Nullable
    public static Field childrenField;
    @Nullable
    public View[] savedViews = null;
    public boolean saved = false;
    @NonNull
    public final FixedListView listView;

    public FixedListChildHolder(@NonNull FixedListView listView) {
        this.listView = listView;
    }

    @NonNull
    public final View[] getChildren() {
        Throwable error;
        try {
            if (childrenField == null) {
                childrenField = ViewGroup.class.getDeclaredField("mChildren");
                childrenField.setAccessible(true);
            }
            return (View[]) childrenField.get(listView);
        } catch (NoSuchFieldException e) {
            error = e;
        } catch (IllegalAccessException e) {
            error = e;
        }
        // Either reflection failure is printed, then reported as an IllegalStateException.
        error.printStackTrace();
        throw new IllegalStateException("Unable to retrieve mChildren");
    }

    public final void restoreChildren() {
        final View[] children = getChildren();
        // Requires savedViews to be non-null and at least as long as the child array.
        for (int i = 0, n = children.length; i < n; i++) {
            children[i] = savedViews[i];
        }

        // Clearing the saved slots drops the references to the views, and saved goes back to
        // false.
        for (int i = 0; i < savedViews.length; i++) {
            savedViews[i] = null;
        }

        saved = false;
    }
}
