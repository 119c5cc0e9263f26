/*
 * Converts byte arrays to and from hexadecimal text, two characters per byte with the high nibble
 * first.
 */
package pl.valremex.mobilegps.utils;

public final class HexConverter {
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    private HexConverter(){}

    /**
     * bytes to hex
     * @param bytes
     */
    public static String toHexString(byte[] bytes) {
        // Null input gives an empty string rather than an exception.
        if(bytes == null) return "";

        char[] hexChars = new char[bytes.length*2];
        for(int j=0; j<bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into 0..255 before the nibbles are split, so
            // byte -1 becomes 255 and prints as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j*2] = hexArray[v>>>4];
            hexChars[j*2+1] = hexArray[v&0x0F];
        }
        return new String(hexChars);
    }

    /**
     * hex String to bytes
     * @param hexStr
     */
    public static byte[] toBytes(String hexStr) {
        // Expects an even length; with an odd length the last step reads one character past the
        // end and throws StringIndexOutOfBoundsException.
        int len = hexStr.length();
        byte[] bytes = new byte[len/2];

        for(int i=0; i<len; i+=2) {
            bytes[i/2] = (byte)((Character.digit(hexStr.charAt(i),16)<<4)
                    +Character.digit(hexStr.charAt(i+1),16));

        }
        return bytes;
    }

    /**
     * Lower-case debug form with a space between bytes, so {0x0A, (byte) 0xFF} prints as "[0a
     * ff]"; single-digit values get a leading zero.
     */
    public static String printHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("[");

        for(int i=0; i<bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            if(v < 0x10 && v > -1) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
            if(i < bytes.length -1) {
                sb.append(" ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * hexStr to bytes
     *
     * @param hexStr
     */
    public static byte[] toBytes(byte[] hexStr) {
        // Each byte holds the character code of one hex digit and is read as a char; null or empty
        // input gives an empty array.
        int len = 0;
        if (hexStr == null ||
                (len = hexStr.length) == 0) {
            return new byte[0];
        }

        byte[] bytes = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexStr[i], 16) << 4)
                    | Character.digit(hexStr[i + 1], 16));
        }
        return bytes;
    }
}
