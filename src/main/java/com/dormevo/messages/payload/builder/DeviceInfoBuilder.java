/*
 * Gathers a device's hardware, storage, screen, system, Android build, carrier and time zone
 * details through chained setters and turns them into a DeviceInfo in one constructor call. Each
 * setter stores its argument and returns the builder, so any subset may be set in any order and
 * the last call for a field wins. No value is checked, converted or derived from another, and any
 * field that is never set reaches DeviceInfo as null.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.kinds.AndroidScreenSizeKind;
import com.dormevo.messages.kinds.ConnectivityKind;
import com.dormevo.messages.kinds.DeviceKind;
import com.dormevo.messages.kinds.DeviceWallet;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.DeviceInfo;

import java.util.TimeZone;

public class DeviceInfoBuilder {

    private String manufacturer;
    private String model;
    private String product;
    private String deviceBrand;
    private MarketKind ecosystem;
    private DeviceKind deviceKind;
    private DeviceWallet wallet;
    private String cpuName;
    /**
     * RAM is counted in kilobytes, while the storage fields ending in InMB use megabytes, so
     * callers must scale each value to its own unit.
     */
    private Integer totalRAMInKB;
    private Integer primaryStorageTotalInMB;
    private Integer primaryStorageFreeInMB;
    /**
     * Not computed from total and free. Setting total to 32000 and free to 12000 leaves this null
     * rather than 20000 unless setPrimaryStorageUsed is called, and the same holds for the
     * secondary storage trio.
     */
    private Integer primaryStorageUsed;
    private Integer secondaryStorageTotalInMB;
    private Integer secondaryStorageFreeInMB;
    private Integer secondaryStorageUsed;
    /**
     * Boxed types let an unknown measurement stay null, which is distinct from a real 0. The
     * diagonal is stored as given and is not worked out from pixel counts and dpi.
     */
    private Integer screenHeightPixels;
    private Integer screenWidthPixels;
    private Double screenDiagonalInches;
    private Double xDpi;
    private Double yDpi;
    private Integer densityDpi;
    private String osVersion;
    private String sdkVersion;
    private ConnectivityKind connectivity;

    /**
     * These Android build fields are accepted whatever ecosystem is set, and nothing ties them to
     * one market kind.
     */
    private String androidFingerprint;
    private String androidDevice;
    private String androidBoard;
    private String androidDisplay;
    private AndroidScreenSizeKind androidScreenSize;

    /**
     * Both names are stored as given, and neither is required when the other is set.
     */
    private String carrierName;
    private String mvnoName;

    /**
     * The zone and the minute offset are kept side by side and never checked against each other,
     * so an offset that disagrees with the zone passes through unchanged. The TimeZone object is
     * stored by reference, and java.util.TimeZone is mutable.
     */
    private TimeZone timeZone;
    private Integer utcOffsetMinutes;

    public DeviceInfoBuilder setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public DeviceInfoBuilder setModel(String model) {
        this.model = model;
        return this;
    }

    public DeviceInfoBuilder setProduct(String product) {
        this.product = product;
        return this;
    }

    public DeviceInfoBuilder setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
        return this;
    }

    public DeviceInfoBuilder setEcosystem(MarketKind ecosystem) {
        this.ecosystem = ecosystem;
        return this;
    }

    public DeviceInfoBuilder setDeviceKind(DeviceKind deviceKind) {
        this.deviceKind = deviceKind;
        return this;
    }

    public DeviceInfoBuilder setWallet(DeviceWallet wallet) {
        this.wallet = wallet;
        return this;
    }

    public DeviceInfoBuilder setCpuName(String cpuName) {
        this.cpuName = cpuName;
        return this;
    }

    public DeviceInfoBuilder setTotalRAMInKB(Integer totalRAMInKB) {
        this.totalRAMInKB = totalRAMInKB;
        return this;
    }

    public DeviceInfoBuilder setPrimaryStorageTotalInMB(Integer primaryStorageTotalInMB) {
        this.primaryStorageTotalInMB = primaryStorageTotalInMB;
        return this;
    }

    public DeviceInfoBuilder setPrimaryStorageFreeInMB(Integer primaryStorageFreeInMB) {
        this.primaryStorageFreeInMB = primaryStorageFreeInMB;
        return this;
    }

    public DeviceInfoBuilder setPrimaryStorageUsed(Integer primaryStorageUsed) {
        this.primaryStorageUsed = primaryStorageUsed;
        return this;
    }

    public DeviceInfoBuilder setSecondaryStorageTotalInMB(Integer secondaryStorageTotalInMB) {
        this.secondaryStorageTotalInMB = secondaryStorageTotalInMB;
        return this;
    }

    public DeviceInfoBuilder setSecondaryStorageFreeInMB(Integer secondaryStorageFreeInMB) {
        this.secondaryStorageFreeInMB = secondaryStorageFreeInMB;
        return this;
    }

    public DeviceInfoBuilder setSecondaryStorageUsed(Integer secondaryStorageUsed) {
        this.secondaryStorageUsed = secondaryStorageUsed;
        return this;
    }

    public DeviceInfoBuilder setScreenHeightPixels(Integer screenHeightPixels) {
        this.screenHeightPixels = screenHeightPixels;
        return this;
    }

    public DeviceInfoBuilder setScreenWidthPixels(Integer screenWidthPixels) {
        this.screenWidthPixels = screenWidthPixels;
        return this;
    }

    public DeviceInfoBuilder setScreenDiagonalInches(Double screenDiagonalInches) {
        this.screenDiagonalInches = screenDiagonalInches;
        return this;
    }

    public DeviceInfoBuilder setXDpi(Double xDpi) {
        this.xDpi = xDpi;
        return this;
    }

    public DeviceInfoBuilder setYDpi(Double yDpi) {
        this.yDpi = yDpi;
        return this;
    }

    public DeviceInfoBuilder setDensityDpi(Integer densityDpi) {
        this.densityDpi = densityDpi;
        return this;
    }

    public DeviceInfoBuilder setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public DeviceInfoBuilder setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public DeviceInfoBuilder setAndroidFingerprint(String androidFingerprint) {
        this.androidFingerprint = androidFingerprint;
        return this;
    }

    public DeviceInfoBuilder setAndroidDevice(String androidDevice) {
        this.androidDevice = androidDevice;
        return this;
    }

    public DeviceInfoBuilder setAndroidBoard(String androidBoard) {
        this.androidBoard = androidBoard;
        return this;
    }

    public DeviceInfoBuilder setAndroidDisplay(String androidDisplay) {
        this.androidDisplay = androidDisplay;
        return this;
    }

    public DeviceInfoBuilder setConnectivity(ConnectivityKind connectivity) {
        this.connectivity = connectivity;
        return this;
    }

    public DeviceInfoBuilder setAndroidScreenSize(AndroidScreenSizeKind androidScreenSize) {
        this.androidScreenSize = androidScreenSize;
        return this;
    }

    public DeviceInfoBuilder setCarrierName(String carrierName) {
        this.carrierName = carrierName;
        return this;
    }

    public DeviceInfoBuilder setMvnoName(String mvnoName) {
        this.mvnoName = mvnoName;
        return this;
    }

    public DeviceInfoBuilder setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public DeviceInfoBuilder setUtcOffsetMinutes(Integer utcOffsetMinutes) {
        this.utcOffsetMinutes = utcOffsetMinutes;
        return this;
    }

    /**
     * Passes all 33 fields positionally, so this order must match the DeviceInfo constructor.
     * Several neighbouring fields share a type, such as screenHeightPixels and screenWidthPixels
     * or xDpi and yDpi, and swapping them would still compile. Each call builds a fresh DeviceInfo
     * from the current fields, so one builder can be reused and adjusted for a similar device.
     */
    public DeviceInfo build() {
        return new DeviceInfo(manufacturer, model, product, deviceBrand, ecosystem,
                deviceKind, wallet, cpuName, totalRAMInKB,
                primaryStorageTotalInMB, primaryStorageFreeInMB, primaryStorageUsed,
                secondaryStorageTotalInMB, secondaryStorageFreeInMB, secondaryStorageUsed,
                screenHeightPixels, screenWidthPixels, screenDiagonalInches, xDpi, yDpi, densityDpi,
                osVersion, sdkVersion, connectivity, androidFingerprint, androidDevice,
                androidBoard, androidDisplay, androidScreenSize, carrierName, mvnoName,
                timeZone, utcOffsetMinutes);
    }
}
