/*
 * Immutable country entry: the constructor sets all three strings and Lombok adds only getters.
 * getDefault builds a fallback entry from the default Locale.
 */
package brameno.library.model;

import java.util.Locale;

import brameno.library.network.model.BaseGson;
import lombok.Getter;

/**
 * One entry of the country code list: ISO code, country name and dialling prefix.
 */
@Getter
public class CountryCode extends BaseGson {
    private String countryCode;
    private String countryName;
    private String phoneCode;

    public CountryCode(String countryCode, String countryName, String phoneCode) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.phoneCode = phoneCode;
    }

    /**
     * The country of the default locale, used when no list entry matches.
     */
    public static CountryCode getDefault() {
        Locale locale = Locale.getDefault();
        // The name comes from getDisplayCountry, so it is in the device language. Locale holds no
        // dialling prefix, so phoneCode is always empty here, and getCountry gives an empty code
        // when the locale has no region.
        return new CountryCode(locale.getCountry(), locale.getDisplayCountry(), "");
    }
}
