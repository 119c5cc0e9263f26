/*
 * Logging entry points at the usual i, d, w and e levels, all with empty bodies, so every call
 * does nothing; arguments such as strings formatted for a message are still evaluated before each
 * call.
 */
package pl.valremex.mobilegps.utils;

/**
 * Clasas odpowiadająca za logi.
 * Na produkcji powinna być pusta
 */
public abstract class DebugLog {
    private static final String TAG = "DebugLog";
    private static final String SEP = ", ";

    public static void i(String tag, String msg, Object... args) {
    }

    public static void i(String tag, String msg) {
    }

    public static void d(Class<?> clazz, String field, Object... fields) {
    }

    public static void d(String tag, String msg, Object... args) {
    }

    public static void d(String tag, String msg) {
    }

    public static void w(String tag, String msg, Object... args) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg, Object... args) {
    }

    public static void e(String tag, String msg) {
    }
}
