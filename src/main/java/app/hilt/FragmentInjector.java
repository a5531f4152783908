package app.hilt;

public interface FragmentInjector {
    /**
     * Called once from HiltFragment.inject; the fragment must also be an InjectedFragment.
     */
    void injectFragment(InjectedFragment fragment);
}
