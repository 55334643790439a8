/*
 * Converts between raw bytes and their ASCII hex digit form through two lookup tables filled once
 * by the static initializer. decode reads digit pairs through HEX_DECODE and gives up with null on
 * any bad input. encode writes two uppercase digits per byte through HEX_ENCODE. Neither method
 * touches shared state beyond reading the tables.
 */
package app.io;

public final class Hex {
    /**
     * Indexed by an ASCII character code, each slot holds the digit's value 0 to 15, or -1 for
     * characters that are not hex digits; decode only indexes it with values 0 to 127.
     */
    public static final byte[] HEX_DECODE = new byte[255];
    // Hex digit characters for encoding
    public static final byte[] HEX_ENCODE = new byte[16];

    static {
        // Every slot starts at -1, so anything the digit loops below do not set is rejected by
        // decode.
        for (int i = 0; i < 255; i++) {
            HEX_DECODE[i] = (byte) -1;
        }
        for (int i = '9'; i >= '0'; i--) {
            HEX_DECODE[i] = (byte) (i - '0');
        }
        // Uppercase and lowercase letters map to the same values, so 'B' and 'b' both decode to
        // 11.
        for (int i = 'F'; i >= 'A'; i--) {
            HEX_DECODE[i] = (byte) (i - 'A' + 10);
        }
        for (int i = 'f'; i >= 'a'; i--) {
            HEX_DECODE[i] = (byte) (i - 'a' + 10);
        }
        for (int i = 0; i < 10; i++) {
            HEX_ENCODE[i] = (byte) (i + '0');
        }
        // Encoding always emits uppercase letters, so lowercase input that is decoded and encoded
        // again comes back uppercase.
        for (int i = 10; i <= 15; i++) {
            HEX_ENCODE[i] = (byte) ((i - 10) + 'A');
        }
    }

    /**
     * Returns null for null input, for an odd length, or as soon as any byte is not a hex digit;
     * an empty array gives an empty result.
     */
    public static byte[] decode(byte[] hexData) {
        if (hexData == null) {
            return null;
        }
        int len = hexData.length;
        if (len % 2 != 0) {
            return null;
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len / 2; i++) {
            // two hex to form a byte.
            int hi = hexData[i * 2];
            // non-ASCII bytes are never hex digits
            byte b1 = hi < 0 ? (byte) -1 : HEX_DECODE[hi];
            boolean ok = (b1 != (byte) -1);
            if (!ok) {
                return null;
            }
            int lo = hexData[i * 2 + 1];
            byte b2 = lo < 0 ? (byte) -1 : HEX_DECODE[lo];
            ok = (b2 != (byte) -1);
            if (!ok) {
                return null;
            }
            // b1 and b2 are both 0 to 15 here, so the OR cannot pick up sign bits; for input
            // '1','f' this is (1 << 4) | 15 = 0x1F.
            out[i] = (byte) ((b1 << 4) | b2);
        }
        return out;
    }

    /**
     * The parameter holds raw bytes and the output is twice as long. Masking with 0xF0 before
     * shifting keeps negative bytes in range, so -1 (0xFF) becomes 'F','F'.
     */
    public static byte[] encode(byte[] hexData) {
        if (hexData == null) {
            return null;
        }
        int len = hexData.length;
        byte[] out = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            // one byte to two hex digits;
            // high nibble
            out[2 * i] = HEX_ENCODE[(hexData[i] & 0xF0) >> 4];
            // low nibble
            out[2 * i + 1] = HEX_ENCODE[hexData[i] & 0x0F];
        }
        return out;
    }
}
