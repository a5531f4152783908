/*
 * Decodes bits from a byte buffer with a binary range coder, as the counterpart of RangeEncoder,
 * using adaptive 11-bit probabilities out of 2048. Before each bit, normalize pulls one byte into
 * code when the top byte of range is zero, and reading past the buffer raises
 * CorruptedInputException. decodeBitTree reads a tree of bits, most significant first, into a
 * symbol below the table length.
 */
package melnetix;

import androidx.compose.runtime.l3_2;

import buffers.ByteArrayPool;

import java.io.IOException;

import org.tukaani.xz.CorruptedInputException;

public final class RangeDecoder
  extends l3_2
{
  public int range = 0;
  public int code = 0;
  public final byte[] buffer;
  public int position;

  public RangeDecoder(ByteArrayPool source)
  {
    super(0);
    buffer = source.get(65531);
    // Position starts at the buffer end, so no byte can be read until position is set lower.
    position = buffer.length;
  }

  public final int decodeBit(short[] probs, int index)
    throws IOException
  {
    normalize();
    int prob = probs[index];
    int bound = (range >>> 11) * prob;
    // XOR with 0x80000000 makes the signed compare unsigned, since code and bound are treated as
    // unsigned 32-bit values.
    if (Integer.compare(code ^ 0x80000000, bound ^ 0x80000000) < 0)
    {
      range = bound;
      probs[index] = ((short)(prob + ((2048 - prob) >>> 5)));
      return 0;
    }
    range -= bound;
    code -= bound;
    probs[index] = ((short)(prob - (prob >>> 5)));
    return 1;
  }

  public final int decodeBitTree(short[] probs)
    throws IOException
  {
    int index = 1;
    do
    {
      index = index << 1 | decodeBit(probs, index);
    } while (index < probs.length);
    return index - probs.length;
  }

  public final void normalize()
    throws IOException
  {
    if ((range & 0xFF000000) == 0) {
      try
      {
        code = (code << 8 | buffer[(position++)] & 0xFF);
        range <<= 8;
        return;
      }
      catch (ArrayIndexOutOfBoundsException exception)
      {
        throw new CorruptedInputException();
      }
    }
  }
}
