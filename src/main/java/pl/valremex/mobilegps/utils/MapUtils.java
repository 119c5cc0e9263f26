/*
 * Formats a latitude and longitude pair as degrees, minutes and seconds text, with hemisphere
 * letters in place of signs.
 */
package pl.valremex.mobilegps.utils;

import java.util.Locale;

public abstract class MapUtils {
    public static String toDMS(double lat, double lng) {
        // Zero counts as south and west, since only strictly positive values get N or E.
        String latSide = lat > 0 ? "N" : "S";
        String lngSide = lng > 0 ? "E" : "W";

        double[] latDMS = decimalToDMS(lat);
        double[] lngDMS = decimalToDMS(lng);
        // Locale.ROOT keeps the digits ASCII on any device; for example 52.5, 21.25 gives
        // 52°30'00"N, 21°15'00"E.
        return String.format(Locale.ROOT, "%1$d°%2$02d'%3$02d\"%4$s, %5$d°%6$02d'%7$02d\"%8$s",
                (int) latDMS[0], (int) latDMS[1], (int) latDMS[2], latSide,
                (int) lngDMS[0], (int) lngDMS[1], (int) lngDMS[2], lngSide);
    }

    private static double[] decimalToDMS(double decimalDegree) {
        // The sign is dropped here because toDMS carries it in the hemisphere letter.
        decimalDegree = Math.abs(decimalDegree);

        double degrees = (int) decimalDegree;
        double remainder = (decimalDegree - degrees) * 60;
        double minutes = (int) remainder;
        // remainder now holds seconds. toDMS truncates it with an int cast instead of rounding, so
        // 59.9 seconds prints as 59.
        remainder = (remainder - minutes) * 60;

        return new double[]{degrees, minutes, remainder};
    }
}
