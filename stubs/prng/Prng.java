/*
 * Stand-in for the brand's seeded pseudo-random generator library (packages prng and prngimpl),
 * which no registry serves: the generator as the visual validation colours use it. It is reset,
 * seeded and asked for bytes.
 */
package prng;

public interface Prng {

    /** Resets the generator; the parameters may be null. */
    void init(Object parameters);

    void addSeed(byte[] seed);

    void generate(int length, byte[] output);
}
