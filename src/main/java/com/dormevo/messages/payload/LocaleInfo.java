/*
 * Pairs the device Locale with the SIM country code, with value equality over both. Locale.equals
 * compares all of the locale's components, so en_US and en_GB are unequal.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;
import java.util.Locale;

/**
 * Payload part of the session-start command: the device locale (written as e.g. "en_US") and the
 * SIM's country code, which is null when there is no telephony.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LocaleInfo implements Serializable {

    /**
     * The two fields are independent: the locale and the SIM country may disagree, and nothing
     * here checks one against the other.
     */
    private Locale locale;
    private String simCountryIso;

    /**
     * No-Args constructor for deserialisation.
     */
    public LocaleInfo() {
    }

    /**
     * Either argument may be null. A null adds 0 to the hash and matches only another null in
     * equals.
     */
    public LocaleInfo(final Locale locale, final String simCountryIso) {
        this.locale = locale;
        this.simCountryIso = simCountryIso;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LocaleInfo that = (LocaleInfo) o;

        if (locale != null ? !locale.equals(that.locale) : that.locale != null) {
            return false;
        }
        if (simCountryIso != null ? !simCountryIso.equals(that.simCountryIso) : that.simCountryIso != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = locale != null ? locale.hashCode() : 0;
        result = 31 * result + (simCountryIso != null ? simCountryIso.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The locale prints unquoted through Locale.toString, while simCountryIso is quoted, so a
        // missing SIM code shows as 'null'.
        return "LocaleInfo{" +
                "locale=" + locale +
                ", simCountryIso='" + simCountryIso + '\'' +
                '}';
    }
}
