package app.hilt;

public interface FragmentInjector {
    /**
     * Called once from HiltFragment.inject; the fragment must also be a BaseCytadexActivity.
     */
    void injectFragment(BaseCytadexActivity fragment);
}
