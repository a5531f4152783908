/*
 * Computes three time-dependent ARGB colours from a ticket's dated seeds and the current clock.
 * For each cycle it crops the time to the start of the current block and the next block, and picks
 * the seed in force on that block's date. It XORs that seed with a key built from the ticket
 * number and feeds the result, the packed time and the cycle index into a reset PRNG, whose output
 * indexes a colour table. The two block colours are blended by progress through the block, then
 * blended from white by a dimming weight. A reused Calendar and a six-slot cache are mutable state
 * shared across calls.
 */
package com.belsavik.talrovo.sdk.jobs.visval;

import com.belsavik.talrovo.sdk.helpers.CurrentCalendarProvider;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import prng.Prng;

import prngimpl.PrngFactory;
import prngimpl.SeededRandomGenerator;

public class VisualValidationColoursInternalGenerator {
    /**
     * Block lengths in seconds, one per cycle; the array length fixes how many colours are
     * produced, and each index is also the cycle index fed into the PRNG input.
     */
    private static final int[] TRICOLOUR_BLOCK_TIMESPAN = {
        24 * 60 * 60,               // seconds - 24 hours
        1 * 60 * 60,                // seconds - 1 hour
        15 * 60                     // seconds - 15 minutes
    };
    private static final int TRICOLOUR_SIZE = TRICOLOUR_BLOCK_TIMESPAN.length;
    /**
     * Fifteen 24-bit RGB entries without alpha; the PRNG result is reduced modulo the table length
     * to choose one.
     */
    private static final int[] TRICOLOUR_LOOKUP_TABLE = new int[]{
        0xFF0000,   // 16711680
        0xFFAA00,   // 16755200
        0xFFFC00,   // 16776192
        0xBDFF00,   // 12451584
        0x00FF03,   // 65283
        0xAA013F,   // 11141439
        0x7F00C0,   // 8323264
        0x6465F2,   // 6579698
        0x25008D,   // 2424973
        0x0003FF,   // 1023
        0xFF00FC,   // 16711932
        0x008081,   // 32897
        0x7F7F7F,   // 8355711
        0xC95F00,   // 13197056
        0x00CCCC,   // 52428
    };

    private final CurrentCalendarProvider currentCalendarProvider;
    private final Prng tricolourPRNG;
    /**
     * Scanned in array order when choosing the seed for a date, so entries must be sorted by
     * ascending start date.
     */
    private final VisualValidationSeed[] seeds;
    private final boolean dimmingEnabled;
    private final int[] colours;
    /**
     * Slots 0 to 2 hold each cycle's cropped current-block time and slots 3 to 5 the cropped
     * next-block time; the same slot of tricolourCachedResults holds the colour computed for that
     * time.
     */
    private long[] tricolourCachedInputs = new long[TRICOLOUR_SIZE * 2];
    private int[] tricolourCachedResults = new int[TRICOLOUR_SIZE * 2];
    /**
     * Every crop call overwrites this one Calendar and returns it, so a caller must read the
     * result before cropping again.
     */
    private final Calendar tricolourCroppedTimestamp;

    public VisualValidationColoursInternalGenerator(
        final CurrentCalendarProvider currentCalendarProvider,
        final Prng tricolourPRNG,
        final VisualValidationSeed[] seeds,
        final boolean dimmingEnabled
    ) {

        this.currentCalendarProvider = currentCalendarProvider;
        this.tricolourPRNG = tricolourPRNG;
        this.seeds = seeds;
        this.dimmingEnabled = dimmingEnabled;
        // create colours array with one colour per cycle
        this.colours = new int[TRICOLOUR_SIZE];
        // calendar reused for cropping timestamps
        this.tricolourCroppedTimestamp = currentCalendarProvider.provide();
    }

    /**
     * Lays out the PRNG input as the seed bytes, then the seven packed time bytes, then the cycle
     * index as one byte, leaving the rest zero. A seed only gets here at 16 bytes, because a
     * length mismatch with the 16-byte key yields null earlier. The index therefore sits at offset
     * 23, and offsets 24 to 31 stay zero.
     */
    private byte[] getConcatenatedSeedAndTime(byte[] seed, byte[] time, int cycleIndex) {
        byte[] out = new byte[32];

        System.arraycopy(seed, 0, out, 0, seed.length);
        System.arraycopy(time, 0, out, seed.length, time.length);
        out[seed.length + time.length] = (byte)cycleIndex;

        return out;
    }

    /**
     * Returns the last non-null seed whose start date is on or before the packed date, or null if
     * none qualifies. For example, with starts 5000 and 5300 and date 5223, the scan reaches 5300
     * and returns the 5000 seed. It stops at the first later start, which is why the array must be
     * sorted.
     */
    private VisualValidationSeed getObfuscatedSeedForDate(final short date) {
        VisualValidationSeed latestSeed = null;
        if (seeds != null && seeds.length != 0) {
            for (final VisualValidationSeed seed : seeds) {
                if (seed != null) {
                    final int startedCompare = Integer.compare(seed.getStartDate(), date);
                    if (startedCompare <= 0) {
                        latestSeed = seed;
                    } else {
                        return latestSeed;
                    }
                }
            }
        }

        return latestSeed;
    }

    /**
     * Sets the shared Calendar to the timestamp, plus one block when next is true, then truncates
     * the time of day to a multiple of the block length. For the hour cycle, 13:47:30 is 49650 s;
     * 49650 % 3600 = 2850, which leaves 46800 s, or 13:00:00. With next set, it starts from
     * 14:47:30 and gives 14:00:00. The day cycle always lands on a midnight.
     */
    private Calendar getTricolourCroppedTimestamp(
        final int cycleIndex,
        final Calendar timestamp,
        final boolean next
    ) {
        if (next) {
            tricolourCroppedTimestamp.setTime(new Date(timestamp.getTimeInMillis() + (TRICOLOUR_BLOCK_TIMESPAN[cycleIndex] * 1000)));
        } else {
            tricolourCroppedTimestamp.setTime(new Date(timestamp.getTimeInMillis()));
        }
        int secondsSinceMidnight = (tricolourCroppedTimestamp.get(Calendar.HOUR_OF_DAY) * 60 * 60) +
            (tricolourCroppedTimestamp.get(Calendar.MINUTE) * 60) +
            tricolourCroppedTimestamp.get(Calendar.SECOND);
        secondsSinceMidnight -= (secondsSinceMidnight % TRICOLOUR_BLOCK_TIMESPAN[cycleIndex]);
        tricolourCroppedTimestamp.set(Calendar.HOUR_OF_DAY, secondsSinceMidnight / 3600);
        tricolourCroppedTimestamp.set(Calendar.MINUTE, (secondsSinceMidnight % 3600) / 60);
        tricolourCroppedTimestamp.set(Calendar.SECOND, secondsSinceMidnight % 60);
        tricolourCroppedTimestamp.set(Calendar.MILLISECOND, 0);
        return tricolourCroppedTimestamp;
    }

    /**
     * Blends each channel in 10-bit fixed point, moving from col1 toward col2 by mixValue/1024 and
     * rounding by adding 512 before the shift. For example, red 0 to 255 with mix 810 gives
     * (206550 + 512) >> 10 = 202. A mix of 0 returns col1 and 1024 returns col2.
     */
    private int getTricolourInterpolated(int col1, int col2, int mixValue) {
        final int red1 = (col1 >> 16) & 0xFF;
        final int red2 = (col2 >> 16) & 0xFF;
        final int green1 = (col1 >> 8) & 0xFF;
        final int green2 = (col2 >> 8) & 0xFF;
        final int blue1 = (col1) & 0xFF;
        final int blue2 = (col2) & 0xFF;

        final int red = ((((red2 - red1) * mixValue) + 512) >> 10) + red1;
        final int green = ((((green2 - green1) * mixValue) + 512) >> 10) + green1;
        final int blue = ((((blue2 - blue1) * mixValue) + 512) >> 10) + blue1;

        return ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
    }

    /**
     * Gives progress through the current block on a 0..1023 scale: 2850 s into an hour block gives
     * 2850 * 1024 / 3600 = 810.
     */
    private int getTricolourMixNextCoefficent(final int cycleIndex, final Calendar timestamp) {
        int secondsSinceMidnight = (timestamp.get(Calendar.HOUR_OF_DAY) * 60 * 60) +
            (timestamp.get(Calendar.MINUTE) * 60) +
            timestamp.get(Calendar.SECOND);

        return (secondsSinceMidnight % TRICOLOUR_BLOCK_TIMESPAN[cycleIndex]) * 1024 /
            TRICOLOUR_BLOCK_TIMESPAN[cycleIndex];
    }

    /**
     * Returns the table colour for the current block, or the following one when next is true, or 0
     * when no usable seed exists for that block's date; the 0 result is not cached.
     */
    private int getTricolourUninterpolated(
        final int cycleIndex,
        final Calendar timestamp,
        final boolean next
    ) {
        final Calendar croppedTimestamp = getTricolourCroppedTimestamp(cycleIndex, timestamp, next);
        final int index = (next ? TRICOLOUR_SIZE : 0) + cycleIndex;
        // The cropped block start is the cache key, so the PRNG runs again only after a slot's
        // block boundary has been crossed.
        final long cacheKey = croppedTimestamp.getTimeInMillis();
        // Attempt to return cached value
        if (tricolourCachedInputs != null && cacheKey == tricolourCachedInputs[index]) {
            return tricolourCachedResults[index];
        }

        int year = croppedTimestamp.get(Calendar.YEAR);
        int month = croppedTimestamp.get(Calendar.MONTH);
        int day = croppedTimestamp.get(Calendar.DAY_OF_MONTH);
        year -= 2000;

        if (year < 0 || year > 99) {
            System.err.println("DateUtils.packDate() Attempt to pack date with invalid year: " + year + " ");
        }

        if (month < 0 || month > 11) {
            System.err.println("DateUtils.packDate() Attempt to pack date with invalid month: " + month + " ");
        }

        if (day < 0 || day > 31) {
            System.err.println("DateUtils.packDate() Attempt to pack date with invalid day of the month: " + day + " ");
        }
        // Packs the year offset from bit 9 up, the zero-based month in bits 5 to 8, and the day in
        // bits 0 to 4. For example, offset 10, month 3 and day 7 give 5120 + 96 + 7 = 5223.
        final short date = (short) ((year << 9) | (month << 5) | day);
        final byte[] unobfuscatedSeed = getUnobfuscatedSeedForDate(date);
        if (unobfuscatedSeed == null) {
            return 0;
        }

        // The input depends only on the seed in force, the cropped block start and the cycle
        // index, so repeated calls within one block yield the same colour.
        final int value = performTricolourRNG(getConcatenatedSeedAndTime(unobfuscatedSeed, packTricolourTimestamp(croppedTimestamp), cycleIndex));
        final int uninterpolated = getTricolourUninterpolatedFromRNGResult(value);
        if (tricolourCachedInputs != null && tricolourCachedResults != null) {
            tricolourCachedInputs[index] = cacheKey;
            tricolourCachedResults[index] = uninterpolated;
        }
        return uninterpolated;
    }

    /**
     * A negative RNG result is wrapped into range, so the modulo picks one of the 15 table entries.
     */
    private int getTricolourUninterpolatedFromRNGResult(final int number) {
        return TRICOLOUR_LOOKUP_TABLE[((number % TRICOLOUR_LOOKUP_TABLE.length) + TRICOLOUR_LOOKUP_TABLE.length) % TRICOLOUR_LOOKUP_TABLE.length];
    }

    /**
     * XORs the two arrays byte by byte and returns null when their lengths differ; the caller then
     * yields colour 0 for that block.
     */
    private byte[] getUnobfuscatedSeed(final byte[] obfuscatedSeed, final byte[] obfuscationSeed) {
        if (obfuscatedSeed.length != obfuscationSeed.length) {
            return null;
        }

        byte[] out = new byte[obfuscatedSeed.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (obfuscatedSeed[i] ^ obfuscationSeed[i]);
        }

        return out;
    }

    /**
     * Combines the seed in force on the date with a 16-byte key built from that seed's ticket
     * number; returns null when no seed applies.
     */
    private byte[] getUnobfuscatedSeedForDate(final short date) {
        final VisualValidationSeed seed = getObfuscatedSeedForDate(date);
        if (seed == null) {
            return null;
        }

        return getUnobfuscatedSeed(
            seed.getSeed(),
            getVisualValidationXORValue(seed.getETicketNumber())
        );
    }

    /**
     * Fills 16 bytes by repeating the ticket number's bytes (default charset) cyclically, so "ABC"
     * gives A,B,C,A,B,C and so on, ending with A. A null number gives 16 zero bytes.
     */
    private byte[] getVisualValidationXORValue(final String eticketNumber) {
        if (eticketNumber == null) {
            return new byte[16];
        }

        byte[] out = new byte[16];
        byte[] base = eticketNumber.getBytes();
        int srcLen = Math.min(eticketNumber.length(), 16);

        System.arraycopy(base, 0, out, 0, srcLen);

        for (int i = srcLen; srcLen > 0 && i < 16; i++) {
            out[i] = out[i - srcLen];
        }

        return out;
    }

    /**
     * Packs the time into seven bytes: the year's high and low bytes, the zero-based month, then
     * day, hour, minute and second, one byte each.
     */
    private byte[] packTricolourTimestamp(final Calendar timestamp) {
        final int year = timestamp.get(Calendar.YEAR);
        final int month = timestamp.get(Calendar.MONTH);
        final int day = timestamp.get(Calendar.DAY_OF_MONTH);
        final int hour = timestamp.get(Calendar.HOUR_OF_DAY);
        final int minute = timestamp.get(Calendar.MINUTE);
        final int second = timestamp.get(Calendar.SECOND);
        return packTricolourTimestamp(year, month, day, hour, minute, second);
    }

    private byte[] packTricolourTimestamp(int year, int month, int day, int hours, int minutes, int seconds) {
        byte[] result;
        result = new byte[]{
            (byte) ((year >> 8) & 0xFF),
            (byte) (year & 0xFF),
            (byte) month,
            (byte) day,
            (byte) hours,
            (byte) minutes,
            (byte) seconds};

        return result;
    }
    /**
     * Resets the PRNG, seeds it with bytes 0 to 15 and then 16 to 31 of the 32-byte input, and
     * draws four bytes.
     */
    private int performTricolourRNG(final byte[] seedAndTime) {
        // Reset the prng.
        ((SeededRandomGenerator) tricolourPRNG).init(null);

        // Seed the prng with the first block of seedAndTime array.
        byte[] block = new byte[16];
        System.arraycopy(seedAndTime, 0, block, 0, block.length);
        ((SeededRandomGenerator) tricolourPRNG).addSeed(block);

        // Seed the prng with the second block of seedAndTime array, reusing the same buffer.
        System.arraycopy(seedAndTime, 16, block, 0, block.length);
        ((SeededRandomGenerator) tricolourPRNG).addSeed(block);

        final byte[] output = new byte[4];

        ((SeededRandomGenerator) tricolourPRNG).generate(4, output);

        // Assembles the bytes little-endian, so 01 02 00 00 gives 0x0201 = 513.
        int value = ((output[0] & 0xFF) |
            (output[1] & 0xFF) << 8 |
            (output[2] & 0xFF) << 16 |
            (output[3] & 0xFF) << 24);

        // Negating Integer.MIN_VALUE leaves it negative; the table lookup wraps negatives, so that
        // case still picks a valid entry.
        if (value < 0) {
            value = -value;
        }

        return value;
    }

    private void updateColours(final Calendar timestamp) {
        final long millis = timestamp.getTimeInMillis() % 1000L;

        // Maps the millisecond part 0..999 onto 0..1023, so 250 ms gives 256.
        int dimming = (int) ((millis << 10) / 1000L);
        if (dimmingEnabled) {
            // Folds the first half-second upward, keeping the weight in 512..1024. For example,
            // 250 ms gives 1024 - 256 = 768, 750 ms stays 768, and 0 ms gives 1024. A weight of
            // 1024 keeps the full colour, and 512 lies halfway to white.
            if (dimming < 512) {
                dimming = 1024 - dimming;
            }
        } else {
            dimming = 1024;
        }

        for (int i = 0; i < colours.length; i++) {
            final int col1 = getTricolourUninterpolated(i, timestamp, false);
            final int col2 = getTricolourUninterpolated(i, timestamp, true);
            final int mixNext = getTricolourMixNextCoefficent(i, timestamp);
            colours[i] = getTricolourInterpolated(col1, col2, mixNext);
            colours[i] = getTricolourInterpolated(0xFFFFFF, colours[i], dimming);
        }
    }

    /**
     * Reads the clock once so all three colours share one instant, refills colours, and returns
     * them in a new list with alpha set to 0xFF, so 0x00CCCC becomes 0xFF00CCCC.
     */
    public List<Integer> calculateColours() {
        final Calendar timestamp = currentCalendarProvider.provide();
        if (tricolourCachedInputs == null) {
            tricolourCachedInputs = new long[TRICOLOUR_SIZE * 2];
        }
        if (tricolourCachedResults == null) {
            tricolourCachedResults = new int[TRICOLOUR_SIZE * 2];
        }

        updateColours(timestamp);

        final List<Integer> response = new ArrayList<>();
        for (final int colour : colours) {
            response.add(colour | 0xFF000000);
        }
        return response;
    }

    /**
     * Creates one generator per ticket, each with its own PRNG and the ticket's seed array; every
     * generator it creates shares the same calendar provider.
     */
    public static class Factory {
        private final CurrentCalendarProvider currentCalendarProvider;
        private final VisualValidationSeedArrayFactory visualValidationSeedArrayFactory;

        public Factory(
            final CurrentCalendarProvider currentCalendarProvider,
            final VisualValidationSeedArrayFactory factory
        ) {
            this.currentCalendarProvider = currentCalendarProvider;
            this.visualValidationSeedArrayFactory = factory;
        }

        public VisualValidationColoursInternalGenerator create(final Ticket ticket, final boolean dimmingEnabled) {
            final SeededRandomGenerator tricolourPRNG = PrngFactory.create(true);
            final VisualValidationSeed[] seeds = visualValidationSeedArrayFactory.create(ticket);

            final VisualValidationColoursInternalGenerator generator = new VisualValidationColoursInternalGenerator(
                currentCalendarProvider, tricolourPRNG, seeds, dimmingEnabled);

            return generator;
        }
    }
}
