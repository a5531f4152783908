/*
 * Stand-in for the brand's seeded pseudo-random generator library, which no registry serves: makes
 * a generator that only its seeds drive (deterministic true), as the visual validation colours ask.
 */
package prngimpl;

public final class PrngFactory {

    private PrngFactory() {
    }

    public static SeededRandomGenerator create(final boolean deterministic) {
        return new SeededRandomGenerator();
    }
}
