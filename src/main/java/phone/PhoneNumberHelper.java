/*
 * Lazily created singleton that wraps libphonenumber's PhoneNumberUtil to map ISO region codes to
 * calling codes.
 */
package phone;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Dial codes of regions, through libphonenumber.
 */
public class PhoneNumberHelper {

    private static PhoneNumberHelper instance;
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PhoneNumberHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberHelper();
        }
        return instance;
    }

    /** The dial code of an ISO region such as "IN" (91); 0 for an unknown region. */
    public int getCountryCode(String region) {
        // A null region returns 0 without calling the library. Upper-casing with the English
        // locale makes "in" give 91 and stops a locale such as Turkish from changing the letters.
        return region == null ? 0 : util.getCountryCodeForRegion(region.toUpperCase(java.util.Locale.ENGLISH));
    }
}
