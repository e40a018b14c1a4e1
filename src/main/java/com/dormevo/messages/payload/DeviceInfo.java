/*
 * Carries a snapshot of one device's hardware, storage, screen, software, network and time-zone
 * values as a serializable value object. Values enter only through the all-argument constructor
 * and leave only through getters, so an instance stays as built except through the objects it
 * references. Jackson reads the getters when writing JSON, and two annotations fix the dpi
 * property names. Equality, hashing and the text form each go field by field over every field
 * except timeZone, which none of the three looks at.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dormevo.messages.kinds.AndroidScreenSizeKind;
import com.dormevo.messages.kinds.ConnectivityKind;
import com.dormevo.messages.kinds.DeviceKind;
import com.dormevo.messages.kinds.DeviceWallet;
import com.dormevo.messages.kinds.MarketKind;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Every field has a boxed or reference type, so any of them may be null. Nothing here checks
 * ranges or units, or whether related fields agree.
 */
public class DeviceInfo implements Serializable {
    private String manufacturer;
    private String model; // The model
    private String product;
    private String deviceBrand;
    /**
     * ecosystem, deviceKind, wallet, connectivity and androidScreenSize are compared with == in
     * equals. They match only when both refer to the same instance or both are null, which for
     * enum constants is value equality.
     */
    private MarketKind ecosystem;
    private DeviceKind deviceKind;
    private DeviceWallet wallet;
    private String cpuName;
    /**
     * Boxed Integer, so it can hold null; unboxing a null from the getter into an int throws
     * NullPointerException.
     */
    private Integer totalRAMInKB;
    private Integer primaryStorageTotalInMB;
    private Integer primaryStorageFreeInMB;
    /**
     * Unlike its total and free neighbours, this count carries no unit in its name. It is stored
     * as passed and never computed from total minus free, so the three values can disagree.
     */
    private Integer primaryStorageUsed;
    private Integer secondaryStorageTotalInMB;
    private Integer secondaryStorageFreeInMB;
    private Integer secondaryStorageUsed;
    private Integer screenHeightPixels;
    private Integer screenWidthPixels;
    private Double screenDiagonalInches; // In inches
    /**
     * Without this, Jackson would build the name from getXDpi by lower-casing the leading
     * capitals, giving xdpi. Annotating both the field and the getter keeps the JSON key as xDpi.
     */
    @JsonProperty("xDpi")
    private Double xDpi;
    @JsonProperty("yDpi")
    private Double yDpi;
    /**
     * An Integer, while xDpi and yDpi are Double; the class does not relate the three.
     */
    private Integer densityDpi;
    private String osVersion;
    private String sdkVersion;
    private ConnectivityKind connectivity;
    private String androidFingerprint;
    private String androidDevice;
    private String androidBoard;
    private String androidDisplay;
    private AndroidScreenSizeKind androidScreenSize;
    private String carrierName;
    private String mvnoName;
    /**
     * Held by reference to a mutable TimeZone and left out of equals, hashCode and toString. Two
     * instances that differ only here compare equal and print the same.
     */
    private TimeZone timeZone;
    /**
     * Stored independently of timeZone; nothing derives one from the other, so an offset of 60 can
     * sit beside any zone.
     */
    private Integer utcOffsetMinutes;

    /**
     * Leaves all 33 fields null; with no setters, nothing in this class can fill them afterwards.
     */
    public DeviceInfo() {
    }

    /**
     * Takes one argument per field, in declaration order. Nine Integers run in a row from
     * totalRAMInKB to screenWidthPixels, and several Strings sit side by side, so swapped
     * arguments compile without error and land in the wrong field.
     */
    public DeviceInfo(String manufacturer,
                      String model,
                      String product,
                      String deviceBrand,
                      MarketKind ecosystem,
                      DeviceKind deviceKind,
                      DeviceWallet wallet,
                      String cpuName,
                      Integer totalRAMInKB,
                      Integer primaryStorageTotalInMB,
                      Integer primaryStorageFreeInMB,
                      Integer primaryStorageUsed,
                      Integer secondaryStorageTotalInMB,
                      Integer secondaryStorageFreeInMB,
                      Integer secondaryStorageUsed,
                      Integer screenHeightPixels,
                      Integer screenWidthPixels,
                      Double screenDiagonalInches,
                      Double xDpi,
                      Double yDpi,
                      Integer densityDpi,
                      String osVersion,
                      String sdkVersion,
                      ConnectivityKind connectivity,
                      String androidFingerprint,
                      String androidDevice,
                      String androidBoard,
                      String androidDisplay,
                      AndroidScreenSizeKind androidScreenSize,
                      String carrierName,
                      String mvnoName,
                      TimeZone timeZone,
                      Integer utcOffsetMinutes) {

        // Each argument is assigned as given, with no null checks or copies, so references are
        // shared with the caller.
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.deviceBrand = deviceBrand;
        this.ecosystem = ecosystem;
        this.deviceKind = deviceKind;
        this.wallet = wallet;
        this.cpuName = cpuName;
        this.totalRAMInKB = totalRAMInKB;
        this.primaryStorageTotalInMB = primaryStorageTotalInMB;
        this.primaryStorageFreeInMB = primaryStorageFreeInMB;
        this.primaryStorageUsed = primaryStorageUsed;
        this.secondaryStorageTotalInMB = secondaryStorageTotalInMB;
        this.secondaryStorageFreeInMB = secondaryStorageFreeInMB;
        this.secondaryStorageUsed = secondaryStorageUsed;
        this.screenHeightPixels = screenHeightPixels;
        this.screenWidthPixels = screenWidthPixels;
        this.screenDiagonalInches = screenDiagonalInches;
        this.xDpi = xDpi;
        this.yDpi = yDpi;
        this.densityDpi = densityDpi;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.connectivity = connectivity;
        this.androidFingerprint = androidFingerprint;
        this.androidDevice = androidDevice;
        this.androidBoard = androidBoard;
        this.androidDisplay = androidDisplay;
        this.androidScreenSize = androidScreenSize;
        this.carrierName = carrierName;
        this.mvnoName = mvnoName;
        // The caller's TimeZone object itself is kept, not a clone, so later setID or setRawOffset
        // calls on it show through getTimeZone.
        this.timeZone = timeZone;
        this.utcOffsetMinutes = utcOffsetMinutes;
    }

    // Getters ----------------------------------------------------------------------------------------------------- //

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public MarketKind getEcosystem() {
        return ecosystem;
    }

    public DeviceKind getDeviceKind() {
        return deviceKind;
    }

    public DeviceWallet getWallet() {
        return wallet;
    }

    public String getCpuName() {
        return cpuName;
    }

    public Integer getTotalRAMInKB() {
        // Returns null when the constructor got null; check for null or keep it as an Integer
        // before unboxing to int.
        return totalRAMInKB;
    }

    public Integer getPrimaryStorageTotalInMB() {
        return primaryStorageTotalInMB;
    }

    public Integer getPrimaryStorageFreeInMB() {
        return primaryStorageFreeInMB;
    }

    public Integer getPrimaryStorageUsed() {
        return primaryStorageUsed;
    }

    public Integer getSecondaryStorageTotalInMB() {
        return secondaryStorageTotalInMB;
    }

    public Integer getSecondaryStorageFreeInMB() {
        return secondaryStorageFreeInMB;
    }

    public Integer getSecondaryStorageUsed() {
        return secondaryStorageUsed;
    }

    public Integer getScreenHeightPixels() {
        return screenHeightPixels;
    }

    public Integer getScreenWidthPixels() {
        return screenWidthPixels;
    }

    public Double getScreenDiagonalInches() {
        // May hold NaN or an infinity, since no range check happens on the way in or out.
        return screenDiagonalInches;
    }

    @JsonProperty("xDpi")
    public Double getXDpi() {
        return xDpi;
    }

    @JsonProperty("yDpi")
    public Double getYDpi() {
        return yDpi;
    }

    public Integer getDensityDpi() {
        return densityDpi;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAndroidFingerprint() {
        return androidFingerprint;
    }

    public String getAndroidDevice() {
        return androidDevice;
    }

    public String getAndroidBoard() {
        return androidBoard;
    }

    public String getAndroidDisplay() {
        return androidDisplay;
    }

    public AndroidScreenSizeKind getAndroidScreenSize() {
        return androidScreenSize;
    }

    public ConnectivityKind getConnectivity() {
        return connectivity;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getMvnoName() {
        return mvnoName;
    }

    public TimeZone getTimeZone() {
        // Hands out the internal TimeZone itself. A caller that mutates it changes this object
        // too, without any effect on equals or hashCode.
        return timeZone;
    }

    public Integer getUtcOffsetMinutes() {
        return utcOffsetMinutes;
    }

    // equals, hashCode, toString ---------------------------------------------------------------------------------- //

    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits before the 32 field checks.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of any subclass never equals a
        // plain DeviceInfo; this keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        DeviceInfo that = (DeviceInfo) o;

        // Each null-safe test treats null as equal only to null: androidBoard null against null
        // passes, null against "x" fails. The method returns false at the first mismatch.
        if (androidBoard != null ? !androidBoard.equals(that.androidBoard) : that.androidBoard != null) return false;
        if (androidDevice != null ? !androidDevice.equals(that.androidDevice) : that.androidDevice != null)
            return false;
        if (androidDisplay != null ? !androidDisplay.equals(that.androidDisplay) : that.androidDisplay != null)
            return false;
        if (androidFingerprint != null ? !androidFingerprint.equals(that.androidFingerprint) : that.androidFingerprint != null)
            return false;
        if (androidScreenSize != that.androidScreenSize) return false;
        if (deviceBrand != null ? !deviceBrand.equals(that.deviceBrand) : that.deviceBrand != null) return false;
        if (carrierName != null ? !carrierName.equals(that.carrierName) : that.carrierName != null) return false;
        if (connectivity != that.connectivity) return false;
        if (cpuName != null ? !cpuName.equals(that.cpuName) : that.cpuName != null) return false;
        // Integer.equals compares values; == could give false for two separately boxed 1000s,
        // since only small values are cached.
        if (densityDpi != null ? !densityDpi.equals(that.densityDpi) : that.densityDpi != null) return false;
        if (deviceKind != that.deviceKind) return false;
        if (ecosystem != that.ecosystem) return false;
        if (manufacturer != null ? !manufacturer.equals(that.manufacturer) : that.manufacturer != null) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        if (mvnoName != null ? !mvnoName.equals(that.mvnoName) : that.mvnoName != null) return false;
        if (osVersion != null ? !osVersion.equals(that.osVersion) : that.osVersion != null) return false;
        if (primaryStorageFreeInMB != null ? !primaryStorageFreeInMB.equals(that.primaryStorageFreeInMB) : that.primaryStorageFreeInMB != null)
            return false;
        if (primaryStorageTotalInMB != null ? !primaryStorageTotalInMB.equals(that.primaryStorageTotalInMB) : that.primaryStorageTotalInMB != null)
            return false;
        if (primaryStorageUsed != null ? !primaryStorageUsed.equals(that.primaryStorageUsed) : that.primaryStorageUsed != null)
            return false;
        if (product != null ? !product.equals(that.product) : that.product != null) return false;
        // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 differ,
        // the opposite of == on primitive doubles.
        if (screenDiagonalInches != null ? !screenDiagonalInches.equals(that.screenDiagonalInches) : that.screenDiagonalInches != null)
            return false;
        if (screenHeightPixels != null ? !screenHeightPixels.equals(that.screenHeightPixels) : that.screenHeightPixels != null)
            return false;
        if (screenWidthPixels != null ? !screenWidthPixels.equals(that.screenWidthPixels) : that.screenWidthPixels != null)
            return false;
        if (sdkVersion != null ? !sdkVersion.equals(that.sdkVersion) : that.sdkVersion != null) return false;
        if (secondaryStorageFreeInMB != null ? !secondaryStorageFreeInMB.equals(that.secondaryStorageFreeInMB) : that.secondaryStorageFreeInMB != null)
            return false;
        if (secondaryStorageTotalInMB != null ? !secondaryStorageTotalInMB.equals(that.secondaryStorageTotalInMB) : that.secondaryStorageTotalInMB != null)
            return false;
        if (secondaryStorageUsed != null ? !secondaryStorageUsed.equals(that.secondaryStorageUsed) : that.secondaryStorageUsed != null)
            return false;
        if (totalRAMInKB != null ? !totalRAMInKB.equals(that.totalRAMInKB) : that.totalRAMInKB != null) return false;
        if (wallet != that.wallet) return false;
        if (xDpi != null ? !xDpi.equals(that.xDpi) : that.xDpi != null) return false;
        if (yDpi != null ? !yDpi.equals(that.yDpi) : that.yDpi != null) return false;
        // Last check. timeZone is never compared, so reaching the return means all 32 other fields
        // match.
        if (utcOffsetMinutes != null ? !utcOffsetMinutes.equals(that.utcOffsetMinutes) : that.utcOffsetMinutes != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same 32 fields that equals compares, so equal objects always get equal
        // hashes. Each step multiplies by 31 and adds the field's hash, or 0 for null, and int
        // overflow wraps silently. Example: manufacturer null and model "a" give 0, then 31*0+97 =
        // 97, before product is folded in.
        int result = manufacturer != null ? manufacturer.hashCode() : 0;
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (deviceBrand != null ? deviceBrand.hashCode() : 0);
        // Enum hashCode is the identity hash, so the result can differ between JVM runs; it should
        // not be stored or sent to another process.
        result = 31 * result + (ecosystem != null ? ecosystem.hashCode() : 0);
        result = 31 * result + (deviceKind != null ? deviceKind.hashCode() : 0);
        result = 31 * result + (wallet != null ? wallet.hashCode() : 0);
        result = 31 * result + (cpuName != null ? cpuName.hashCode() : 0);
        result = 31 * result + (totalRAMInKB != null ? totalRAMInKB.hashCode() : 0);
        result = 31 * result + (primaryStorageTotalInMB != null ? primaryStorageTotalInMB.hashCode() : 0);
        result = 31 * result + (primaryStorageFreeInMB != null ? primaryStorageFreeInMB.hashCode() : 0);
        result = 31 * result + (primaryStorageUsed != null ? primaryStorageUsed.hashCode() : 0);
        result = 31 * result + (secondaryStorageTotalInMB != null ? secondaryStorageTotalInMB.hashCode() : 0);
        result = 31 * result + (secondaryStorageFreeInMB != null ? secondaryStorageFreeInMB.hashCode() : 0);
        result = 31 * result + (secondaryStorageUsed != null ? secondaryStorageUsed.hashCode() : 0);
        result = 31 * result + (screenHeightPixels != null ? screenHeightPixels.hashCode() : 0);
        result = 31 * result + (screenWidthPixels != null ? screenWidthPixels.hashCode() : 0);
        // Double.hashCode is built from the bit pattern, matching Double.equals, so 0.0 and -0.0
        // hash differently.
        result = 31 * result + (screenDiagonalInches != null ? screenDiagonalInches.hashCode() : 0);
        result = 31 * result + (xDpi != null ? xDpi.hashCode() : 0);
        result = 31 * result + (yDpi != null ? yDpi.hashCode() : 0);
        result = 31 * result + (densityDpi != null ? densityDpi.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (connectivity != null ? connectivity.hashCode() : 0);
        result = 31 * result + (androidFingerprint != null ? androidFingerprint.hashCode() : 0);
        result = 31 * result + (androidDevice != null ? androidDevice.hashCode() : 0);
        result = 31 * result + (androidBoard != null ? androidBoard.hashCode() : 0);
        result = 31 * result + (androidDisplay != null ? androidDisplay.hashCode() : 0);
        result = 31 * result + (androidScreenSize != null ? androidScreenSize.hashCode() : 0);
        result = 31 * result + (carrierName != null ? carrierName.hashCode() : 0);
        result = 31 * result + (mvnoName != null ? mvnoName.hashCode() : 0);
        // timeZone is skipped here, as in equals; including it in only one of the two would break
        // the rule that equal objects share a hash.
        result = 31 * result + (utcOffsetMinutes != null ? utcOffsetMinutes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and utcOffsetMinutes is quoted too; the
        // other fields print bare. A null string prints as 'null', the same as the text null, and
        // timeZone is not printed.
        return "DeviceInfo{" +
                "manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", product='" + product + '\'' +
                ", deviceBrand='" + deviceBrand + '\'' +
                ", ecosystem=" + ecosystem +
                ", deviceKind=" + deviceKind +
                ", wallet=" + wallet +
                ", cpuName='" + cpuName + '\'' +
                ", totalRAMInKB=" + totalRAMInKB +
                ", primaryStorageTotalInMB=" + primaryStorageTotalInMB +
                ", primaryStorageFreeInMB=" + primaryStorageFreeInMB +
                ", primaryStorageUsed=" + primaryStorageUsed +
                ", secondaryStorageTotalInMB=" + secondaryStorageTotalInMB +
                ", secondaryStorageFreeInMB=" + secondaryStorageFreeInMB +
                ", secondaryStorageUsed=" + secondaryStorageUsed +
                ", screenHeightPixels=" + screenHeightPixels +
                ", screenWidthPixels=" + screenWidthPixels +
                ", screenDiagonalInches=" + screenDiagonalInches +
                ", xDpi=" + xDpi +
                ", yDpi=" + yDpi +
                ", densityDpi=" + densityDpi +
                ", osVersion='" + osVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", connectivity=" + connectivity +
                ", androidFingerprint='" + androidFingerprint + '\'' +
                ", androidDevice='" + androidDevice + '\'' +
                ", androidBoard='" + androidBoard + '\'' +
                ", androidDisplay='" + androidDisplay + '\'' +
                ", androidScreenSize=" + androidScreenSize +
                ", carrierName='" + carrierName + '\'' +
                ", mvnoName='" + mvnoName + '\'' +
                ", utcOffsetMinutes='" + utcOffsetMinutes + '\'' +
                '}';
    }
}
