package app.itinerary.ui;

/** Scrolls the fragment's list to the item just before the given position. */
public final class ScrollToPositionRunnable implements Runnable {

    public final ImageLayer fragment;
    public final int position;

    public ScrollToPositionRunnable(ImageLayer fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        ImageLayer fragment = this.fragment;
        // Aims one item before position so the previous item stays in view. Clamped so position 0
        // gives 0, never -1.
        fragment.recyclerView.o0(Math.max(0, position - 1));
    }
}
