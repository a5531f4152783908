/*
 * Lists help article search results as tappable title rows and forwards a tapped row's article id
 * to the callback. The owner fills the articles list, and the row count follows its size, so the
 * owner must notify the adapter after changing it. Each holder is stored as the tag of its own row
 * view, which lets one shared click listener map any tapped view back to its current list
 * position.
 */
package app.help.sections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;

import ui.recycler.SparseViewHolder;
import views.ViewInflater;
import zendesk.support.SimpleArticle;

public final class ArticleSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final ArticleSearchCallback callback;
    /**
     * A result's click opens its article (the merged app/navigation/ui/OnClickDispatcher.kt's kind 2,
     * done here); a holder not bound to a result yet (-1) is ignored.
     */
    @NonNull
    public final View.OnClickListener clickListener = this::openArticle;

    @NonNull
    public final ArrayList<SimpleArticle> articles;

    public ArticleSearchAdapter(@NonNull ArticleSearchCallback callback) {
        this.callback = callback;
        this.articles = new ArrayList<>(0);
    }

    private void openArticle(@NonNull View view) {
        // The tag set in onCreateViewHolder supplies the holder. Its position is read at click
        // time, so a row that moved since binding still opens the right article.
        int position = ((RecyclerView.ViewHolder) view.getTag()).getBindingAdapterPosition();
        if (position != -1) {
            callback.openArticle(articles.get(position).getId());
        }
    }

    @Override
    public final int getItemCount() {
        return articles.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        RecyclerView.ViewHolder viewHolder = (SparseViewHolder) holder;
        SimpleArticle simpleArticle = articles.get(i);
        TextView textView = (TextView) viewHolder.itemView;
        textView.setOnClickListener(this.clickListener);
        textView.setText(simpleArticle.getTitle());
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate2(viewGroup, R.layout.help_center_search_list_item, viewGroup, false);
        RecyclerView.ViewHolder holder = new SparseViewHolder(view);
        holder.itemView.setTag(holder);
        return holder;
    }
}
