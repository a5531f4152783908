package barcode2;

import com.google.zxing.WriterException;

import app.bridge.DispatchAdapter;
import barcode.ExtendedCharSequence;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Encoder {
    public static final byte[] primaryTable = {};
    public static final byte[] secondaryTable = {};
    public static final byte[] primaryLookup = new byte[128];
    public static final byte[] secondaryLookup = new byte[128];
    public static final Charset latin1 = StandardCharsets.ISO_8859_1;

    public static final class StringInput implements ExtendedCharSequence {
        public String str;

        @Override
        public final boolean isEci(int i) {
            return false;
        }

        @Override
        public final int getEci(int i) {
            return -1;
        }

        @Override
        public final char charAt(int i) {
            return this.str.charAt(i);
        }

        @Override
        public final int length() {
            return this.str.length();
        }

        @Override
        public final CharSequence subSequence(int i, int i2) {
            return this.str.subSequence(i, i2);
        }

        @Override
        public final String toString() {
            return this.str;
        }
    }

    static {
        int i = 0;
        Arrays.fill(primaryLookup, (byte) -1);
        for (int i2 = 0; i2 < primaryTable.length; i2++) {
            byte b = primaryTable[i2];
            if (b > 0) {
                primaryLookup[b] = (byte) i2;
            }
        }
        Arrays.fill(secondaryLookup, (byte) -1);
        while (true) {
            byte[] bArr = secondaryTable;
            if (i < bArr.length) {
                byte b2 = bArr[i];
                if (b2 > 0) {
                    secondaryLookup[b2] = (byte) i;
                }
                i++;
            } else {
                break;
            }
        }
    }

    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    public static void appendEci(int i, StringBuilder sb) throws WriterException {
        if (i >= 0 && i < 900) {
            sb.append('\u039f');
            sb.append((char) i);
        } else if (i < 810900) {
            sb.append('\u039e');
            sb.append((char) ((i / 900) - 1));
            sb.append((char) (i % 900));
        } else if (i < 811800) {
            sb.append('\u039d');
            sb.append((char) (810900 - i));
        } else {
            throw new WriterException(DispatchAdapter.concatInt(i, "ECI number not in valid range from 0..811799, but was "));
        }
    }

    public static void encodeBytes(byte[] bArr, int i, int i2, StringBuilder sb) {
        int i3;
        if (i != 1 || i2 != 0) {
            if (i % 6 == 0) {
                sb.append('\u039c');
            } else {
                sb.append('\u0385');
            }
        } else {
            sb.append('\u0391');
        }
        char[] cArr = new char[5];
        for (i3 = 0; i - i3 >= 6; i3 += 6) {
            long j = 0;
            for (int i4 = 0; i4 < 6; i4++) {
                j = (j << 8) + ((long) (bArr[i3 + i4] & 255));
            }
            for (int i5 = 0; i5 < 5; i5++) {
                cArr[i5] = (char) ((int) (j % 900));
                j /= 900;
            }
            for (int i6 = 4; i6 >= 0; i6--) {
                sb.append(cArr[i6]);
            }
        }
        while (i3 < i) {
            sb.append((char) (bArr[i3] & 255));
            i3++;
        }
    }

    public static void encodeSegments(int i, int i2, int i3, StringBuilder sb, ExtendedCharSequence extendedCharSequence) throws WriterException {
        int min = Math.min(i2 + i, extendedCharSequence.length());
        int i4 = i;
        while (i4 < min) {
            if (extendedCharSequence.isEci(i4)) {
                appendEci(extendedCharSequence.getEci(i4), sb);
                i4++;
            } else {
                int i5 = i4;
                while (i5 < min && !extendedCharSequence.isEci(i5)) {
                    i5++;
                }
                int i6 = i5 - i4;
                if (i6 <= 0) {
                    return;
                }
                byte[] bArr = new byte[i6];
                for (int i7 = i4; i7 < i5; i7++) {
                    bArr[i7 - i4] = (byte) (extendedCharSequence.charAt(i7) & 255);
                }
                encodeBytes(bArr, i6, i4 == i ? i3 : 1, sb);
                i4 = i5;
            }
        }
    }

    public static void encodeNumeric(ExtendedCharSequence extendedCharSequence, int i, int i2, StringBuilder sb) {
        int i3 = 0;
        StringBuilder sb2 = new StringBuilder((i2 / 3) + 1);
        BigInteger valueOf = BigInteger.valueOf(900);
        BigInteger valueOf2 = BigInteger.valueOf(0);
        while (i3 < i2) {
            sb2.setLength(0);
            int min = Math.min(44, i2 - i3);
            StringBuilder stringBuilder = new StringBuilder(min + 1);
            stringBuilder.append('1');
            stringBuilder.append(extendedCharSequence.subSequence(i + i3, i + i3 + min));
            BigInteger bigInteger = new BigInteger(stringBuilder.toString());
            do {
                sb2.append((char) bigInteger.mod(valueOf).intValue());
                bigInteger = bigInteger.divide(valueOf);
            } while (!bigInteger.equals(valueOf2));
            for (int i4 = sb2.length() - 1; i4 >= 0; i4--) {
                sb.append(sb2.charAt(i4));
            }
            i3 += min;
        }
    }

    public static int encodeText(int i, int i2, int i3, StringBuilder sb, ExtendedCharSequence extendedCharSequence) throws WriterException {
        int i4 = i3;
        StringBuilder stringBuilder = new StringBuilder(i2);
        int i5 = 0;
        while (true) {
            int i6 = i + i5;
            if (extendedCharSequence.isEci(i6)) {
                appendEci(extendedCharSequence.getEci(i6), sb);
                i5++;
                continue;
            }
            char charAt = extendedCharSequence.charAt(i6);
            byte b = primaryLookup[charAt];
            byte b2 = secondaryLookup[charAt];
            // A latch to another sub-mode re-examines the same character in the new sub-mode.
            switch (i4) {
                case 0:
                    if (isUpperOrSpace(charAt)) {
                        if (charAt == ' ') {
                            stringBuilder.append('\u001a');
                        } else {
                            stringBuilder.append((char) (charAt - 65));
                        }
                        break;
                    }
                    if (isLowerOrSpace(charAt)) {
                        stringBuilder.append('\u001b');
                        i4 = 1;
                        continue;
                    }
                    if (b != (byte) -1) {
                        stringBuilder.append('\u001c');
                        i4 = 2;
                        continue;
                    }
                    stringBuilder.append('\u001d');
                    stringBuilder.append((char) b2);
                    break;
                case 1:
                    if (isLowerOrSpace(charAt)) {
                        if (charAt == ' ') {
                            stringBuilder.append('\u001a');
                        } else {
                            stringBuilder.append((char) (charAt - 97));
                        }
                        break;
                    }
                    if (isUpperOrSpace(charAt)) {
                        stringBuilder.append('\u001b');
                        stringBuilder.append((char) (charAt - 65));
                        break;
                    }
                    if (b != (byte) -1) {
                        stringBuilder.append('\u001c');
                        i4 = 2;
                        continue;
                    }
                    stringBuilder.append('\u001d');
                    stringBuilder.append((char) b2);
                    break;
                case 2:
                    if (b != (byte) -1) {
                        stringBuilder.append((char) b);
                        break;
                    }
                    if (isUpperOrSpace(charAt)) {
                        stringBuilder.append('\u001c');
                        i4 = 0;
                        continue;
                    }
                    if (isLowerOrSpace(charAt)) {
                        stringBuilder.append('\u001b');
                        i4 = 1;
                        continue;
                    }
                    i6++;
                    if (i6 < i2 && !extendedCharSequence.isEci(i6) && secondaryLookup[extendedCharSequence.charAt(i6)] != (byte) -1) {
                        stringBuilder.append('\u0019');
                        i4 = 3;
                        continue;
                    }
                    stringBuilder.append('\u001d');
                    stringBuilder.append((char) b2);
                    break;
                default:
                    if (b2 != (byte) -1) {
                        stringBuilder.append((char) b2);
                        break;
                    }
                    stringBuilder.append('\u001d');
                    i4 = 0;
                    continue;
            }
            i5++;
            if (i5 >= i2) {
                break;
            }
        }
        // Two sub-mode values are packed into one codeword; an odd tail is padded with 29.
        int length = stringBuilder.length();
        char c = '\u0000';
        for (int i7 = 0; i7 < length; i7++) {
            if (i7 % 2 != 0) {
                c = (char) (stringBuilder.charAt(i7) + (c * 30));
                sb.append(c);
            } else {
                c = stringBuilder.charAt(i7);
            }
        }
        if (length % 2 != 0) {
            sb.append((char) ((c * 30) + 29));
        }
        return i4;
    }
}
