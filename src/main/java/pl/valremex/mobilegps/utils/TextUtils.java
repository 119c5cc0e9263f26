package pl.valremex.mobilegps.utils;

import java.text.DecimalFormat;

/**
 * <p>Operations on Strings.</p>
 *
 * @see java.lang.String
 */
public final class TextUtils {

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private TextUtils() {

    }

    /**
     * <p>Checks if a String is whitespace, empty ("") or null.</p>
     * <p/>
     * <pre>
     * TextUtils.isBlank(null)      = true
     * TextUtils.isBlank("")        = true
     * TextUtils.isBlank(" ")       = true
     * TextUtils.isBlank("bob")     = false
     * TextUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(final CharSequence str) {
        if (str == null) {
            return true;
        }
        // An empty sequence returns true because the loop never runs.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>Checks if a String contains whitespace</p>
     *
     * <pre>
     * TextUtils.containsBlanks("bob the builder")     = true
     * TextUtils.containsBlanks("bob-the-builder")        = false
     * TextUtils.containsBlanks("bob_the_builder")       = false
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String contains whitespace
     */
    public static boolean containsBlanks(final CharSequence str) {
        // A null sequence counts as containing no whitespace.
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>Removes all the whitespaces from a String.</p>
     * <p><pre>
     * TextUtils.removeAllWhitespace("")        = ""
     * TextUtils.removeAllWhitespace(" ")       = ""
     * TextUtils.removeAllWhitespace("bob")     = "bob"
     * TextUtils.removeAllWhitespace("  bob  ") = "bob"
     * </pre>
     *
     * @param str the String to strip, must not be null
     * @return the stripped String
     */
    public static String removeAllWhitespace(final String str) {
        // Throws on null. The regex \s matches only ASCII whitespace, so characters that
        // Character.isWhitespace accepts in isBlank, such as other Unicode spaces, are kept.
        return str.replaceAll("\\s+","");
    }

    /**
     * Format file size to string.
     *
     * @param size
     */
    public static String formatFileSize(long size) {
        // A unit is chosen only when the value is strictly above 1. For example, 1024 gives "1024
        // B" and 1536 gives "1.5 KB". "#.##" drops trailing zeros, and the decimal separator
        // follows the default locale.
        double kb = (double) size / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;
        DecimalFormat df = new DecimalFormat("#.##");
        if (tb > 1) {
            return df.format(tb).concat(" TB");
        } else if (gb > 1) {
            return df.format(gb).concat(" GB");
        } else if (mb > 1) {
            return df.format(mb).concat(" MB");
        } else if (kb > 1) {
            return df.format(kb).concat(" KB");
        } else {
            return df.format((double) size).concat(" B");
        }
    }

    /**
     * Change String into empty String if String is empty or null.
     *
     * @param string
     * @return empty String if value is empty or null otherwise value
     */
    public static String nullToEmpty(final String string) {
        // Uses Android's TextUtils, not this class. The result is never null.
        return !android.text.TextUtils.isEmpty(string) ? string : "";
    }

    /**
     * Change String into null if String is empty or null.
     *
     * @param string
     * @return null String if value is empty or null otherwise value
     */
    public static String emptyToNull(final String string) {
        // Both null and "" become null, so callers can test a single case.
        return !android.text.TextUtils.isEmpty(string) ? string : null;
    }

    /**
     * Remove all null characters from String.
     *
     * @param string
     * @return String without null characters
     */
    public static String removeNullCharacters(final String string) {
        // Throws on null. Removes every U+0000 character wherever it appears.
        return string.replace("\0", "");
    }
}
