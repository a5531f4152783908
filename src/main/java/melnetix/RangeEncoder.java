/*
 * Writes bits into a byte buffer as the counterpart of RangeDecoder, updating the same 11-bit
 * probabilities, and estimates coding costs from a static price table. encodeBit narrows range and
 * adds to low, and calls shiftLow whenever the top byte of range empties. shiftLow holds back 0xFF
 * bytes in cacheSize so that a later carry can still reach them.
 */
package melnetix;

import androidx.compose.runtime.l3_2;

import buffers.ByteArrayPool;

import java.io.IOException;

public final class RangeEncoder
  extends l3_2
{
  public static final int[] PRICES = new int[128];
  public final byte[] buffer;

  static
  {
    int cacheSize = 8;
    while (cacheSize < 2048)
    {
      int w = cacheSize;
      int bitCount = 0;
      for (int i = 0; i < 4; i++)
      {
        w *= w;
        bitCount <<= 1;
        while ((w & 0xFFFF0000) != 0)
        {
          w >>>= 1;
          bitCount++;
        }
      }
      // Example: cacheSize 8 squares to 64, 4096, 2^24 and 2^30, gaining 9 and then 15 shifts, so
      // bitCount is 33 and PRICES[0] is 128. A square may pass the int range, but >>> treats it as
      // unsigned.
      PRICES[(cacheSize >> 4)] = (161 - bitCount);
      cacheSize += 16;
    }
  }

  public RangeEncoder(ByteArrayPool source)
  {
    super(0);
    buffer = source.get(65536);
    low = 0L;
    range = -1;
    cacheByte = 0;
    cacheSize = 1L;
    position = 0;
  }

  public long low;
  public int position;
  public int range;
  public byte cacheByte;
  public long cacheSize;

  public final void encodeBit(short[] probs, int index, int bit)
    throws IOException
  {
    int prob = probs[index];
    int bound = (range >>> 11) * prob;
    if (bit == 0)
    {
      range = bound;
      probs[index] = ((short)(prob + ((2048 - prob) >>> 5)));
    }
    else
    {
      low += bound & 0xFFFFFFFFL;
      range -= bound;
      probs[index] = ((short)(prob - (prob >>> 5)));
    }
    if ((range & 0xFF000000) == 0)
    {
      range <<= 8;
      shiftLow();
    }
  }

  public final void encodeBitTree(short[] probs, int symbol)
    throws IOException
  {
    // Example with 8 probabilities and symbol 5: contexts 1, 3 and 6 code 1, 0 and 1, the nodes
    // decodeBitTree visits. Any non-zero symbol & mask counts as a 1.
    int mask = probs.length;
    int context = 1;
    do
    {
      mask >>>= 1;
      int bit = symbol & mask;
      encodeBit(probs, context, bit);
      context <<= 1;
      if (bit != 0) {
        context |= 1;
      }
    } while (mask != 1);
  }

  public final void shiftLow() throws IOException
  {
    int carry = (int)(low >>> 32);
    // Example: cacheByte 0x12, cacheSize 3 and a carry of 1 write 0x13, 0x00 and 0x00.
    if ((carry != 0) || (low < 4278190080L))
    {
      int b = cacheByte;
      for (;;)
      {
        buffer[(position++)] = ((byte)(b + carry));
        b = 255;
        if ((cacheSize = cacheSize - 1L) == 0L) {
          break;
        }
      }
      cacheByte = ((byte)(int)(low >>> 24));
    }
    cacheSize += 1L;
    low = ((low & 0xFFFFFF) << 8);
  }

  public static int getTreePrice(short[] probs, int symbol)
  {

    int bit = symbol | probs.length;
    int price = 0;

    do
    {
      int next_bit = bit & 1;
      bit >>>= 1;
      price += getPrice(probs[bit], next_bit);
    } while (bit != 1);

    return price;
  }

  public static int getPrice(int prob, int bit)
  {
    // & binds before ^, so a 1 looks up 2047 - prob: prob 1000 gives index 62 for a 0 and 65 for a
    // 1.
    return PRICES[((prob ^ -bit & 0x7FF) >>> 4)];
  }
}
