package com.cytadex.app.wondo.tickets.codes;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.wondo.tickets.model.WondoCode;

import recycler.SectionedAdapter;

/** The rows of the codes list: a code's title and code, opened with a click; an empty row says none. */
public final class WondoCodesAdapter extends SectionedAdapter {

    /** A row: a code, or none for the placeholder of an empty section. */
    public static final class CodeItem {

        @Nullable
        public final WondoCode code;

        private CodeItem(@Nullable WondoCode code) {
            this.code = code;
        }

        @NonNull
        public static CodeItem create(@NonNull WondoCode code) {
            return new CodeItem(code);
        }

        @NonNull
        public static CodeItem createEmpty() {
            return new CodeItem(null);
        }
    }

    @NonNull
    private final WondoCodesActivity activity;

    public WondoCodesAdapter(@NonNull WondoCodesActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindItem(@NonNull RecyclerView.ViewHolder holder, Object item) {
        WondoCode code = ((CodeItem) item).code;
        TextView view = (TextView) holder.itemView;
        view.setText(code == null ? "-" : code.details.title + "\n" + code.code);
        view.setOnClickListener(code == null ? null : v -> activity.onCodeClicked(code));
    }
}
