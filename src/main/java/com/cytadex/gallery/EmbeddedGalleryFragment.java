/*
 * Shows a grid of picture files taken by the user, with an add button in front and a placeholder
 * for each picture still being saved. The fragment owns the image list and the adapter and shares
 * the adapter's item list directly, rebuilding it in onViewCreated and appending to it in
 * onImageFileReady. The maximum image count flows from layout attributes (onInflate) into the
 * arguments, then into the adapter in onCreate. Saved state round-trips the image list through the
 * instance bundle so a recreated fragment rebuilds the same grid.
 */
package com.cytadex.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.extension.ContextExtKt;
import com.cytadex.image.ImageProviderFragment;

import java.io.File;
import java.util.ArrayList;

import app.collections3.CollectionConverters;
import app.core.DimenResources;
import app.core.LayoutResources;
import app.core.StyleableResources;
import app.core.ViewIds;

import graphics.SpacingDrawable;

import decoration.DividerItemDecoration;
import decorations.ScreenEdgeDecoration;
import decorations.ScreenEdgeFooterDecoration;

import listeners.AddImageCompleteListener;

public class EmbeddedGalleryFragment extends ImageProviderFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Source of truth for saved pictures, in display order; adapter position N maps to index N - 1
     * here because the add button sits at position 0.
     */
    @NonNull
    public ArrayList<EmbeddedGalleryImage> images = new ArrayList<>();

    /**
     * Created in onCreate, so it exists before onCreateView attaches it to the list.
     */
    public GalleryAdapter adapter;

    public interface GalleryFragmentListener {
        void onImageRemoved();
        void onImageAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set; they come from onInflate when declared
        // in XML, otherwise from whoever creates the fragment.
        Bundle arguments = requireArguments();

        // A missing value means no limit.
        final int maxImages = arguments.getInt("maxImages", Integer.MAX_VALUE);
        adapter = new GalleryAdapter(maxImages, this);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutResources.embedded_gallery_fragment, container, false);

        // Restoring here, before onViewCreated, lets the item list be built from the restored
        // images rather than an empty list.
        this.restoreImages(savedInstanceState);

        final Context c = v.getContext();

        RecyclerView rv = v.findViewById(ViewIds.recycler);

        // Spacing equal to the screen edge around the list's outer edges.
        ScreenEdgeDecoration dec = new ScreenEdgeDecoration(new SpacingDrawable(c, DimenResources.screen_edge, DimenResources.screen_edge));
        rv.addItemDecoration(dec);

        // Half the edge spacing between neighbouring items.
        final DividerItemDecoration divider = new DividerItemDecoration(new SpacingDrawable(c, DimenResources.half_screen_edge, DimenResources.half_screen_edge));
        rv.addItemDecoration(divider);

        // Extra edge spacing after the last item.
        ScreenEdgeFooterDecoration footer = new ScreenEdgeFooterDecoration(new SpacingDrawable(c, DimenResources.screen_edge, DimenResources.screen_edge));
        rv.addItemDecoration(footer);

        rv.setAdapter(adapter);

        return v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One slot per image plus one for the add button.
        ArrayList<GalleryAdapter.GalleryItem> items = new ArrayList<>(images.size() + 1);
        // The add button (type 1, no URI) always comes first, which is why the adapter subtracts 1
        // from positions.
        items.add(new GalleryAdapter.GalleryItem(null, 1));
        // Each image becomes a type 3 item pointing at its file.
        CollectionConverters.mapInto(images, null, image -> new GalleryAdapter.GalleryItem(Uri.fromFile(new File(image.filePath)), 3), items);

        // The adapter's list is final, so it is refilled in place instead of replaced.
        ArrayList<GalleryAdapter.GalleryItem> adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.ensureCapacity(items.size());
        adapterItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // Runs when the fragment is declared in a layout, before onCreate, so the attribute
        // reaches onCreate through the arguments.
        TypedArray a = UiUtils.obtainStyledAttributes(context, attrs, StyleableResources.EmbeddedGalleryFragment);
        try {
            int maxImages = a.getInteger(StyleableResources.EmbeddedGalleryFragment_maxImages, Integer.MAX_VALUE);

            Bundle args = new Bundle();
            args.putInt("maxImages", maxImages);
            // Storing the limit in arguments lets it survive recreation without re-reading
            // attributes.
            setArguments(args);
        } finally {
            // Recycled in finally so the typed array is released even if reading fails.
            a.recycle();
        }
    }

    /**
     * Replaces the images only when the bundle holds a saved list; otherwise the current list is
     * kept.
     */
    public void restoreImages(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<EmbeddedGalleryImage> images = savedInstanceState.getParcelableArrayList("images");
            if( images != null){
                this.images = images;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull  Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that restoreImages reads.
        outState.putParcelableArrayList("images", images);
    }

    @Override
    public final void onImageFileReady(@NonNull File pictureFile, boolean isAddCommand, Bundle handlerArgs) {
        // Clears the request field inherited from the superclass now that a file has arrived.
        pendingImageRequest = null;
        String filePath = pictureFile.getPath();

        // Location is captured only for add commands; other commands store the image without one.
        LatLonE6 location = isAddCommand ? LatLonE6.fromLocation(ContextExtKt.getCurrentLocation(requireContext())) : null;
        final EmbeddedGalleryImage item = new EmbeddedGalleryImage(location , filePath);

        // Show an in-progress placeholder until the image is saved
        ArrayList<GalleryAdapter.GalleryItem> items = adapter.items;
        // Placeholder goes after all existing entries, so its index is the last position; for
        // example with the button and two images it lands at 3.
        items.add(new GalleryAdapter.GalleryItem(null, 2));
        int position = items.size() - 1;
        adapter.notifyDataSetChanged();

        // The completion listener receives the placeholder's position so it can be located once
        // saving finishes.
        saveImage(item).addOnCompleteListener(new AddImageCompleteListener(this, item, position, filePath));
    }

    @NonNull
    public Task<Boolean> saveImage(@NonNull EmbeddedGalleryImage image){
        return Tasks.forResult(true);
    }

    @NonNull
    public Task<Boolean> removeImage(@NonNull EmbeddedGalleryImage image){
        return Tasks.forResult(true);
    }
}
