/*
 * Shows the purchase types of the current ticket step as a vertical list and finishes the step
 * when a row is tapped. onCreateView inflates the layout and gives the RecyclerView a
 * LinearLayoutManager. onViewCreated, which the fragment lifecycle runs afterwards, reads the
 * step's purchase types and attaches PurchaseTypeAdapter. Each bound row carries its PurchaseType
 * as the view tag. One shared listener turns a tap into a PurchaseTypeSelectionStepResult that
 * pairs the step's contextId with that tag.
 */
package app.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions2;

import com.cytadex.commons.utils.UiUtils;
import com.cytadex.ticketing.purchase.type.PurchaseType;
import com.cytadex.ticketing.purchase.type.PurchaseTypeSelectionStep;
import com.cytadex.ticketing.purchase.type.PurchaseTypeSelectionStepResult;

import java.util.List;

import app.resources7.LayoutIds;
import app.resources7.ViewIds;
import app.image.glide.ImageLoadHelper;
import ui.recycler.SparseViewHolder;
import ticketstep.PurchaseTicketStepFragment;

public class PurchaseTypeSelectionFragment extends PurchaseTicketStepFragment<PurchaseTypeSelectionStep, PurchaseTypeSelectionStepResult> {

    /**
     * One instance serves every row and reads the tapped view's tag, so the tag must already hold
     * a PurchaseType; onBindViewHolder sets it before attaching this listener.
     */
    public final View.OnClickListener clickListener =
            view -> completeStep(new PurchaseTypeSelectionStepResult(getStep().contextId, (PurchaseType) view.getTag()));

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.purchase_type_selection_fragment, container, false);

        // Assigned here so that onViewCreated can attach the adapter; the field stays null until
        // this method has run.
        recyclerView = (RecyclerView) layout.findViewById(ViewIds.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // step is inherited from PurchaseTicketStepFragment. The adapter keeps this exact list, not a
        // copy.
        List<PurchaseType> purchaseTypes = getStep().purchaseTypes;

        PurchaseTypeAdapter adapter = new PurchaseTypeAdapter(purchaseTypes, clickListener);
        recyclerView.setAdapter(adapter);
    }

    public static final class PurchaseTypeAdapter extends RecyclerView.Adapter {

        @NonNull
        public final List<PurchaseType> types;
        @NonNull
        public final View.OnClickListener clickListener;

        public PurchaseTypeAdapter(@NonNull List<PurchaseType> types,
                                   @NonNull View.OnClickListener clickListener) {
            // Both arguments go through Preconditions2.checkNotNull before being stored. The list
            // is kept by reference, so getItemCount reads its current size on each call.
            Preconditions2.checkNotNull(types, "types");
            this.types = types;
            Preconditions2.checkNotNull(clickListener, "clickListener");
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a SparseViewHolder.
            SparseViewHolder viewHolder = (SparseViewHolder) holder;
            PurchaseType purchaseType = types.get(position);


            // The tag is reset on every bind, so a recycled row reports the item it now shows
            // rather than one it showed earlier.
            viewHolder.itemView.setTag(purchaseType);
            viewHolder.itemView.setOnClickListener(clickListener);

            TextView typeName = (TextView) viewHolder.findCachedView(ViewIds.type_name);
            typeName.setText(purchaseType.name);
            TextView subtitle = (TextView) viewHolder.findCachedView(ViewIds.subtitle);
            // Unlike the name, the subtitle goes through UiUtils.setTextOrGone rather than
            // setText.
            UiUtils.setTextOrGone(subtitle, purchaseType.subtitle);

            ImageView typeIcon = (ImageView) viewHolder.findCachedView(ViewIds.type_icon);
            ImageLoadHelper.requestViewDrawable(typeIcon, purchaseType.icon).into(typeIcon);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.purchase_type_selection_list_item, parent, false);
            return new SparseViewHolder(view);
        }
    }
}
