/*
 * Parses "expands" strings of semicolon-separated id:value pairs and holds tachograph activity
 * names in Polish and English, indexed by activity type id 0 to 3; ResourceUtils uses the English
 * names to build tachograph drawable names.
 */
package pl.valremex.mobilegps.utils;

import java.util.HashMap;

import pl.valremex.mobilegps.Constants;

/**
 * Utils with useful methods concerning string operations.
 */
public class StringUtils {
    public final static String[] TACHOGRAPH_WORK_TYPES_PL = {
            "odpoczynek",
            "dostępność",
            "praca",
            "jazda"
    };

    public final static String[] TACHOGRAPH_WORK_TYPES_EN = {
            "break",
            "ready",
            "work",
            "drive"
    };
    private static final String TAG = "StringUtils";

    public static HashMap<Integer, String> deserializeExpands(String input) {
        // Drops the last character, which is expected to be the trailing ';'; an empty input makes
        // the end index -1 and throws StringIndexOutOfBoundsException.
        input = input.substring(0, input.length() - 1);
        HashMap<Integer, String> map = new HashMap<>();

        // For example ";200:61;12:5;" splits into "", "200:61" and "12:5", giving {200="61",
        // 12="5"}; the empty piece has no colon and is skipped, and a repeated id keeps its last
        // value.
        String[] pairs = input.split(";");
        for (String s : pairs) {
            String[] pair = s.split(":");
            try {
                if(pair.length > 1)
                    map.put(Integer.parseInt(pair[0]), pair[1]);
            } catch (NumberFormatException e) {
                DebugLog.e(TAG, "deserializeExpands -> %s", e);
            }
        }

        return map;
    }

    /*
     * ;200:61;
     */
    public static String deserializeFuel(String input) {
        if (input == null) return null;

        int from = 0;
        int to = input.length();

        // Returns null for null input, or when no colon follows a "200". Otherwise it cuts from
        // the character after the first such colon up to, but not including, the last character.
        for (int i = 0; i < to; i++) {
            // The constant is matched starting three characters before each colon; near the start
            // that offset is negative and startsWith simply returns false.
            if (input.charAt(i) == ':' && input.startsWith(Constants.EXPANDS_FUEL, i - 3)) {
                from = i+1;
                to = to - 1;
                return input.substring(from, to);
            }
        }
        return null;
    }

    public static String getTachographPolishDescription(int activityTypeId) {
        // Ids outside 0 to 3 throw ArrayIndexOutOfBoundsException.
        return TACHOGRAPH_WORK_TYPES_PL[activityTypeId];
    }

    public static String nullToEmptyString(String in) {
        return in == null ? "" : in;
    }
}
