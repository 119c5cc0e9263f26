/*
 * Pairs each method constant with the integer code that DownloadedRangeDao stores in its method
 * column, and turns a stored code back into its constant.
 */
package pl.valremex.mobilegps.room;

public enum MobileGpsMethodsEnum {
    METHOD_SYSTEM_MILEAGE_DATA(1),
    /**
     * Trasa
     */
    METHOD_SYSTEM_ROUTE_DATA(2),
    METHOD_SYSTEM_REPORT_SUMMARY_DATA(3),

    UNKNOWN(-1);
    private final int methodCode;

    MobileGpsMethodsEnum(int methodCode) {
        this.methodCode = methodCode;
    }

    /**
     * Linear scan over the constants: fromCode(2) gives METHOD_SYSTEM_ROUTE_DATA, while an
     * unmatched code such as 7 gives UNKNOWN instead of null.
     */
    public static MobileGpsMethodsEnum fromCode(int methodCode) {
        for (MobileGpsMethodsEnum mgme : MobileGpsMethodsEnum.values()) {
            if (mgme.methodCode == methodCode) {
                return mgme;
            }
        }
        return UNKNOWN;
    }

    public int getMethodCode() {
        return methodCode;
    }
}
