/*
 * Holds app-wide values: REST method names, preference keys, date patterns, osmdroid map tile
 * sources, a default map region, colours, locales, time zones and a period formatter. Fields in an
 * interface are implicitly public static final. Each one is therefore built once, when the
 * interface is first initialised, and every class that reads it shares that same object. The
 * Android colour ints and the Joda zone and formatter objects are also created at that moment.
 */
package pl.valremex.mobilegps;

import android.graphics.Color;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.MapTileIndex;

public interface Constants {

    // Application constants - no android resource dependencies

    String BASE_URL = "https://api.example/";

    String REST_PREFIX = "rest/mobile/";

    String REST_AUTHORIZATION_METHOD = "systemAuthorization";

    String REST_VEHICLES_SYNC_METHOD = "systemVehicles";

    String REST_DRIVERS_SYNC_METHOD = "systemDrivers";

    String REST_GROUPS_SYNC_METHOD = "systemGroups";

    String REST_POI_SYNC_METHOD = "systemPoi";

    String REST_LIVE_DATA_SYNC_METHOD = "systemLiveData";

    String REST_MILEAGE_DATA_METHOD = "systemMileageData";

    String REST_ROUTE_DATA_METHOD = "systemRouteData";

    String REST_REPORT_SUMMARY_DATA_METHOD = "systemReportSummaryData";

    /**
     * Declared as a byte, so the value must stay within -128 to 127.
     */
    byte REQUEST_MAX_RETRY = 3;

    String WEB_API_MD5_PREFIX_STRING = "REPLACE_WITH_MD5_PREFIX";

    String PREF_VEHICLE_DESCRIPTION_KEY = "vehicle_description_preference";

    String DEFAULT_MAP_SOURCE_PREFERENCE = "google";

    String PREF_MAP_SOURCE_KEY = "map_source_preference";

    int FIXED_MAP_MAX_ZOOM = 18;
    int DEFAULT_SYNC_LIMIT = 1000;
    int CONFIRMATION_OFFSET = 0xffff;
    int POWER_VOLTAGE_THRESHOLD = 10;
    String EXPANDS_FUEL = "200";

    // for date formatting
    String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String EEE_DD_MMM_YYYY_HH_MM_SS = "EEE, dd MMM yyyy, HH:mm:ss";
    String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    String DATE_FORMAT = "yyyy-MM-dd";
    String EEE_DD_MMM_YYYY_HH_MM = "EEE, dd MMM yyyy, HH:mm";
    String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    String DD_MM_YYYY = "dd-MM-yyyy";
    String EEEE_DD_MMMM_YYYY = "EEEE, dd MMMM yyyy";
    String EEEE_DD_MMMM_YYYY_HH_MM = "EEEE, dd MMMM yyyy HH:mm";
    String EEEE_DD_MMMM_YYYY_HH_MM_SS = "EEEE, dd MMMM yyyy HH:mm:ss";
    String HH_MM_SS = "HH:mm:ss";
    String HH_MM = "HH:mm";
    String EEE_DD_MMM_YYYY = "EEE, dd MMM yyyy";
    String MM_YYYY = "MM/yyyy";
    String EEEE_DD_MMM_YYYY = "EEEE, dd MMM yyyy";
    String YYYY_MM_DD = "yyyy-MM-dd";
    String DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss";
    String DD_MM_YYYY_HH_MM = "dd-MM-yyyy HH:mm";
    String MMM_DD_YYYY_HH_MM_SS = "MMM dd, yyyy, HH:mm:ss";
    String DD_MM = "dd/MM";
    /**
     * Equals the length of text in the yyyy-MM-dd HH:mm:ss pattern: 4+1+2+1+2+1+2+1+2+1+2 = 19
     * characters.
     */
    int DATETIME_LENGTH = 19;

    /**
     * Overrides the URL building so that each tile request is the chosen mirror base URL plus
     * lyrs=m, the device's current language and the tile's x, y and zoom. Zoom runs from 0 to 19
     * and tiles are 256 pixels.
     */
    OnlineTileSourceBase GOOGLE_ROADMAP_TILE_SOURCE = new XYTileSource("Standard Roadmap", 0, 19, 256, ".png",
            new String[]{"https://mt0.google.com", "https://mt1.google.com", "https://mt2.google.com",
                    "https://mt3.google.com"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            return getBaseUrl() + "/vt/lyrs=m" + "&hl=" + Locale.getDefault().getLanguage() + "&x="
                    + MapTileIndex.getX(pMapTileIndex) + "&y=" + MapTileIndex.getY(pMapTileIndex)
                    + "&z=" + MapTileIndex.getZoom(pMapTileIndex);
        }
    };

    /**
     * Same URL scheme as the roadmap source, but with lyrs=y, which selects the hybrid layer.
     */
    OnlineTileSourceBase GOOGLE_HYBRID_TILE_SOURCE = new XYTileSource("Hybrid", 0, 19, 256, ".png",
            new String[]{"https://mt0.google.com", "https://mt1.google.com", "https://mt2.google.com",
                    "https://mt3.google.com"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            return getBaseUrl() + "/vt/lyrs=y" + "&hl=" + Locale.getDefault().getLanguage() + "&x="
                    + MapTileIndex.getX(pMapTileIndex) + "&y=" + MapTileIndex.getY(pMapTileIndex)
                    + "&z=" + MapTileIndex.getZoom(pMapTileIndex);
        }
    };

    /**
     * No override here, so osmdroid's XYTileSource builds the URL as base URL + zoom/x/y + ".png".
     * This source allows zoom levels 0 to 20.
     */
    OnlineTileSourceBase UMP_TILE_SOURCE = new XYTileSource("UMP Tiles", 0, 20, 256, ".png",
            new String[]{"https://tiles.ump.waw.pl/ump_tiles/"});

    /** default region: Poland */
    BoundingBox POLAND_BOUNDING_BOX = new BoundingBox(54.8515359564,24.0299857927,49.0273953314,14.0745211117);

    String[] MILEAGE_COLUMN_LABELS = {"parking_time", "mileage", "distance", "length",
            "drive_time", "average_speed"};

    String[] ROUTE_COLUMN_LABELS = {"position_descriptions", "poi_id", "event_name", "distance",
            "mileage", "speed", "mode", "power_voltage"};

    /**
     * Color.parseColor packs the hex value into an ARGB int; with only RGB digits given, alpha is
     * fully opaque.
     */
    int LIST_ONCLICK_COLOR = Color.parseColor("#1F6D89");

    int COLOR_ROUTE_LINE = Color.parseColor("#54125a");

    Locale US_LOCALE = new Locale("en", "US");
    Locale JP_LOCALE = new Locale("ja", "JP");
    Locale PL_LOCALE = new Locale("pl", "PL");
    Locale CN_LOCALE = new Locale("zh", "CN");

    /**
     * DateTimeZone.forID throws IllegalArgumentException for an unknown ID, which would make
     * initialising this interface fail.
     */
    DateTimeZone LOS_ANGELES_TIME_ZONE = DateTimeZone.forID("America/Los_Angeles");
    DateTimeZone WARSAW_TIME_ZONE = DateTimeZone.forID("Europe/Warsaw");
    /**
     * The default zone is read once at initialisation, so later changes to the default zone are
     * not reflected here.
     */
    DateTimeZone TIME_ZONE = DateTimeZone.getDefault();

    /**
     * 12 hours, which is 43,200,000 milliseconds.
     */
    long DATE_RANGE_RESET_INTERVAL = TimeUnit.HOURS.toMillis(12);

    /**
     * printZeroAlways with two minimum digits keeps empty fields. A period of 1 hour 5 minutes
     * prints as 01:05:00 instead of dropping the zero seconds.
     */
    PeriodFormatter HH_MM_SS_PERIOD_FORMATTER = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSeparator(":")
            .appendMinutes()
            .appendSeparator(":")
            .appendSeconds()
            .toFormatter();
}
