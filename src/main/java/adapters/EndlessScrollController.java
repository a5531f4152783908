package adapters;

import android.widget.AbsListView;

/**
 * Requests the next page once a list is scrolled close to its end.
 *
 * <p>A request is made only while {@link EndlessScrollController#pendingLoad} is non-null;
 * it is cleared before each request.
 */
abstract public class EndlessScrollController<T> {

    /**
     * Evaluates to 5: a load starts when the last visible item is within 5 of the end.
     */
    public final int threshold = Math.max(0, 5);

    public T pendingLoad = null;

    public AbsListView listView;

    protected abstract void onNextPageRequest(T pendingLoad);

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Skips callbacks made before any item is laid out.
            if (visibleItemCount == 0) {
                return;
            }

            T pendingLoad = EndlessScrollController.this.pendingLoad;
            if (pendingLoad != null) {
                // For example, 20 items with items 10 to 14 visible: 10 + 5 = 15 >= 20 - 5, so the
                // next page is requested.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - threshold) {
                    // clear immediately so that no more additional request will be sent
                    EndlessScrollController.this.pendingLoad = null;
                    onNextPageRequest(pendingLoad);
                }
            }
        }
    };
}
