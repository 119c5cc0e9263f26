package pl.valremex.mobilegps.utils;

/**
 * Class with useful utilities concerning number operations.
 */
public final class NumberUtils {

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private NumberUtils() {

    }

    /**
     * Change number into zero if number is null.
     *
     * @param number
     * @return zero if value is null otherwise value
     */
    public static int nullToZero(final Integer number) {
        // Unboxing happens only after the null check, so a null argument never throws.
        return number != null ? number : 0;
    }

    /**
     * Change number into zero if number is null.
     *
     * @param number
     * @return zero if value is null
     */
    public static long nullToZero(final Long number) {
        return number != null ? number : 0L;
    }

    /**
     * Change number into zero if number is null.
     *
     * @param number
     * @return zero if value is null
     */
    public static double nullToZero(final Double number) {
        return number != null ? number : 0D;
    }

    /**
     * Change number into 'false' if {@link Boolean} is null.
     *
     * @param bool
     * @return 'false' if value is null otherwise value
     */
    public static boolean nullToFalse(final Boolean bool) {
        return bool != null ? bool : false;
    }

    /**
     * Parse String to Integer value. If String is null then return Integer value of zero.
     *
     * @param string String to parse
     * @return Integer value
     */
    public static int parseInt(final String string) {
        if (string == null) {
            return 0;
        }
        try {
            // Blank, non-numeric or out-of-range text also gives 0, so a 0 result cannot tell bad
            // input from a real zero. Surrounding spaces are not accepted here.
            return Integer.parseInt(string);
        } catch (final NumberFormatException exception) {
            return 0;
        }
    }

    /**
     * Parse String to long value. If String is null then return long value of zero.
     *
     * @param string String to parse
     * @return long value
     */
    public static long parseLong(final String string) {
        if (string == null) {
            return 0L;
        }
        try {
            // As with parseInt, any unparseable or out-of-range text gives 0L.
            return Long.parseLong(string);
        } catch (final NumberFormatException exception) {
            return 0L;
        }
    }

    /**
     * Parse String to double value. If String is null then return double value of zero.
     *
     * @param string String to parse
     * @return double value
     */
    public static double parseDouble(final String string) {
        if (string == null) {
            return 0.0D;
        }
        try {
            // Double.parseDouble trims surrounding whitespace and accepts "NaN" and "Infinity", so
            // these do not fall back to 0.
            return Double.parseDouble(string);
        } catch (final NumberFormatException exception) {
            return 0.0D;
        }
    }

    public static <T> T nullToX(T in, T r) {
        // The fallback r is returned as given whenever in is null, and r may itself be null.
        return in == null ? r : in;
    }
}
