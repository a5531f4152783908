package pager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Lays a horizontal pager's pages out as cards: each card keeps a side padding and a margin to its
 * neighbours (the item decoration), and the pages are drawn closer so that the edges of the
 * neighbouring cards show beside the current one (the page transformer).
 */
public final class CardPagerTransformer extends RecyclerView.ItemDecoration implements ViewPager2.PageTransformer {

    /** Space between a card and the pager's edge, in pixels. */
    private final int sidePadding;

    /** Space between two cards, in pixels. */
    private final int cardMargin;

    /** How much of each neighbouring card shows, in pixels. */
    private final int peekWidth;

    public CardPagerTransformer(int sidePadding, int cardMargin, int peekWidth) {
        this.sidePadding = sidePadding;
        this.cardMargin = cardMargin;
        this.peekWidth = peekWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int inset = sidePadding + peekWidth + cardMargin;
        outRect.left = inset;
        outRect.right = inset;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // A neighbour is pulled in by the insets of both cards less one margin, so that its edge
        // shows a margin away from the current card.
        float offset = 2 * (sidePadding + peekWidth + cardMargin) - cardMargin;
        page.setTranslationX(-offset * position);
    }
}
