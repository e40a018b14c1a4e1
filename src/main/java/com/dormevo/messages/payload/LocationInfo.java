/*
 * Holds one location fix plus the place it lies in, serialised field by field by Jackson with no
 * getters or setters. Coordinates and accuracy are primitives, so they always have a value and are
 * 0 after the no-args constructor, while the provider, time and place strings may be null.
 * Equality and hashing cover all ten fields, with bit-level handling for the floating-point ones.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;
import java.util.Date;

/**
 * Payload of the location-changed event: a location fix with where it was taken and the place it
 * lies in.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LocationInfo implements Serializable {

    private double latitude;
    private double longitude;
    private String provider;
    /**
     * Stored by reference as passed in. Equals compares it through Date.equals, that is, by its
     * millisecond time value.
     */
    private Date fixTime;
    private String countryCode;
    private float accuracy;
    private String countryName;
    private String adminArea;
    private String locality;
    private String postalCode;

    /**
     * No-Args constructor for deserialisation.
     */
    public LocationInfo() {
    }

    /**
     * Latitude and longitude are adjacent doubles and several Strings sit side by side, so swapped
     * arguments compile unnoticed. Follow this exact order.
     */
    public LocationInfo(final double latitude, final double longitude, final String provider,
                        final Date fixTime, final String countryCode, final float accuracy,
                        final String countryName, final String adminArea, final String locality,
                        final String postalCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.provider = provider;
        this.fixTime = fixTime;
        this.countryCode = countryCode;
        this.accuracy = accuracy;
        this.countryName = countryName;
        this.adminArea = adminArea;
        this.locality = locality;
        this.postalCode = postalCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LocationInfo that = (LocationInfo) o;

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with the bit-based hash.
        if (Double.compare(that.latitude, latitude) != 0) {
            return false;
        }
        if (Double.compare(that.longitude, longitude) != 0) {
            return false;
        }
        if (provider != null ? !provider.equals(that.provider) : that.provider != null) {
            return false;
        }
        if (fixTime != null ? !fixTime.equals(that.fixTime) : that.fixTime != null) {
            return false;
        }
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null) {
            return false;
        }
        // Float.compare gives accuracy the same NaN and signed-zero handling as the coordinates.
        if (Float.compare(that.accuracy, accuracy) != 0) {
            return false;
        }
        if (countryName != null ? !countryName.equals(that.countryName) : that.countryName != null) {
            return false;
        }
        if (adminArea != null ? !adminArea.equals(that.adminArea) : that.adminArea != null) {
            return false;
        }
        if (locality != null ? !locality.equals(that.locality) : that.locality != null) {
            return false;
        }
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        long temp;
        // Folds the 64 bits into an int by XOR of the high and low halves. For latitude 1.0 the
        // bits are 0x3FF0000000000000, the fold gives 0x3FF000003FF00000, and the cast keeps
        // 0x3FF00000, which is 1072693248; latitude 0.0 gives 0.
        temp = Double.doubleToLongBits(latitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (fixTime != null ? fixTime.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        // Zero hashes to 0. Since -0.0f == +0.0f, negative zero also hashes to 0 even though
        // equals tells the two apart, which is allowed because unequal objects may share a hash.
        result = 31 * result + (accuracy != +0.0f ? Float.floatToIntBits(accuracy) : 0);
        result = 31 * result + (countryName != null ? countryName.hashCode() : 0);
        result = 31 * result + (adminArea != null ? adminArea.hashCode() : 0);
        result = 31 * result + (locality != null ? locality.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Numbers and the Date print unquoted through their own toString and Strings print in
        // single quotes, so a null string shows as 'null'.
        return "LocationInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", provider='" + provider + '\'' +
                ", fixTime=" + fixTime +
                ", countryCode='" + countryCode + '\'' +
                ", accuracy=" + accuracy +
                ", countryName='" + countryName + '\'' +
                ", adminArea='" + adminArea + '\'' +
                ", locality='" + locality + '\'' +
                ", postalCode='" + postalCode + '\'' +
                '}';
    }
}
