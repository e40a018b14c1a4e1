/*
 * Gathers device details and writes each value twice: once as a string into the ValueSink and once
 * into a DeviceInfoBuilder. The details are build properties, wallet and ecosystem, time zone and
 * offset, display size and density, total RAM, data and external storage sizes, the screen-size
 * class and carrier names. The changed flag is cleared at the start of each scrape and ORed with
 * every sink.put result. The built device info reaches the report only when at least one put
 * returned true. Total RAM comes from the MemTotal line of /proc/meminfo and is left out of both
 * outputs when that line cannot be read or parsed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.dormevo.messages.kinds.AndroidScreenSizeKind;
import com.dormevo.messages.kinds.DeviceWallet;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.builder.DeviceInfoBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
  |
  | Collect Device Info values.
  |
 */

public final class DeviceInfoCollector implements Scraper {

    /**
     * Cleared at the start of each scrape and ORed with each sink.put result; it decides whether
     * report.deviceInfo is set.
     */
    private boolean changed;
    private final Context context;
    /**
     * Matches a line such as "MemTotal:   2048000 kB", capturing the number as group 1 and the
     * unit word as group 2.
     */
    private Pattern memTotalPattern;
    private AndroidInfoSource infoSource;

    private ValueSink sink;
    private DeviceWallet wallet;
    private MarketKind ecosystem;

    public DeviceInfoCollector(final ValueSink sink, final AndroidInfoSource infoSource,
                               final DeviceWallet wallet, final MarketKind ecosystem, Context context) {
        super();

        this.sink = sink;
        this.infoSource = infoSource;
        this.wallet = wallet;
        this.ecosystem = ecosystem;
        this.context = context;
        memTotalPattern = Pattern.compile("MemTotal:\\s+(\\d+)\\s+(\\w+)");
    }

    @Override
    public final void scrape(final InfoReport report) {

        // This must be cleared before the first put, because the put helpers only OR into it and
        // never reset it.
        changed = false;
        DeviceInfoBuilder deviceInfo = new DeviceInfoBuilder();
        putString("manufacturer", Build.MANUFACTURER);
        deviceInfo.setManufacturer(Build.MANUFACTURER);

        putString("model", Build.MODEL);
        deviceInfo.setModel(Build.MODEL);

        putString("deviceBrand", Build.BRAND);
        deviceInfo.setDeviceBrand(Build.BRAND);

        putString("product", Build.PRODUCT);
        deviceInfo.setProduct(Build.PRODUCT);

        putString("osVersion", Build.VERSION.RELEASE);
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);

        putInt("sdkVersion", Build.VERSION.SDK_INT);
        deviceInfo.setSdkVersion(Integer.toString(Build.VERSION.SDK_INT));

        putString("androidFingerprint", Build.FINGERPRINT);
        deviceInfo.setAndroidFingerprint(Build.FINGERPRINT);

        putString("androidDevice", Build.DEVICE);
        deviceInfo.setAndroidDevice(Build.DEVICE);

        putString("androidBoard", Build.BOARD);
        deviceInfo.setAndroidBoard(Build.BOARD);

        putString("androidDisplay", Build.DISPLAY);
        deviceInfo.setAndroidDisplay(Build.DISPLAY);

        // The device's payment wallet
        putString("wallet", wallet.toString());
        deviceInfo.setWallet(wallet);

        // The market ecosystem
        putString("ecosystem", ecosystem.toString());
        deviceInfo.setEcosystem(ecosystem);

        final TimeZone zone = TimeZone.getDefault();
        // getOffset includes daylight saving at the current instant and is in milliseconds, so
        // 19800000 ms / 1000 / 60 gives 330 minutes.
        int utcOffsetMinutes = zone.getOffset(new Date().getTime()) / 1000 / 60;
        putString("timeZone", zone.getID());
        deviceInfo.setTimeZone(TimeZone.getDefault());
        putInt("utcOffsetMinutes", utcOffsetMinutes);
        deviceInfo.setUtcOffsetMinutes(utcOffsetMinutes);

        // Width and height are in pixels, taken from the default display of the window manager
        // that infoSource holds.
        Display dispInfo = infoSource.getWindowManager().getDefaultDisplay();
        int screenWidth = dispInfo.getWidth();
        int screenHeight = dispInfo.getHeight();
        putInt("screenWidthPixels", screenWidth);
        deviceInfo.setScreenWidthPixels(screenWidth);
        putInt("screenHeightPixels", screenHeight);
        deviceInfo.setScreenHeightPixels(screenHeight);

        final DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place, so it must run before xdpi, ydpi and densityDpi are read.
        dispInfo.getMetrics(dm);

        double xDpi = dm.xdpi;
        deviceInfo.setXDpi(xDpi);
        // Only the sink value is rounded to two places; the builder above receives the unrounded
        // double.
        putDouble("xDpi", xDpi, 2);

        double yDpi = dm.ydpi;
        deviceInfo.setYDpi(yDpi);
        putDouble("yDpi", yDpi, 2);

        deviceInfo.setDensityDpi(dm.densityDpi);
        putInt("densityDpi", dm.densityDpi);
        // addTotalRam writes to both the sink and the builder itself, and it returns without
        // writing either when the memory info is unusable.
        addTotalRam(deviceInfo);

        // Primary storage is the data directory; the secondary figures below come from the
        // external storage directory.
        File f = Environment.getDataDirectory();
        StatFs sts = new StatFs(f.getPath());
        int totalMb = getTotalMB(sts);
        putInt("primaryStorageTotalInMB", totalMb);
        deviceInfo.setPrimaryStorageTotalInMB(totalMb);
        int freeMb = getFreeMB(sts);
        putInt("primaryStorageFreeInMB", freeMb);
        deviceInfo.setPrimaryStorageFreeInMB(freeMb);

        // Directory for user files
        f = Environment.getExternalStorageDirectory();
        sts = new StatFs(f.getPath());
        totalMb = getTotalMB(sts);
        putInt("secondaryStorageTotalInMB", totalMb);
        deviceInfo.setSecondaryStorageTotalInMB(totalMb);
        freeMb = getFreeMB(sts);
        putInt("secondaryStorageFreeInMB", freeMb);
        deviceInfo.setSecondaryStorageFreeInMB(freeMb);

        // The mask keeps only the screen-size bits of screenLayout. Any value not matched below,
        // including undefined, stays UNDEFINED.
        int screenLayout = infoSource.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        AndroidScreenSizeKind screenSize = AndroidScreenSizeKind.UNDEFINED;
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = AndroidScreenSizeKind.SMALL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = AndroidScreenSizeKind.NORMAL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = AndroidScreenSizeKind.LARGE;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSize = AndroidScreenSizeKind.XLARGE;
                break;
        }
        putString("screenSize", screenSize.name());
        deviceInfo.setAndroidScreenSize(screenSize);

        // Additional info
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperatorName = tm.getNetworkOperatorName();
        String simOperatorName = tm.getSimOperatorName();

        putString("carrierName", networkOperatorName);
        deviceInfo.setCarrierName(networkOperatorName);
        putString("mvnoName", simOperatorName);
        deviceInfo.setMvnoName(simOperatorName);

        // When every put returned false, report.deviceInfo is left as it was.
        if (changed) {
            report.deviceInfo = deviceInfo.build();
        }
    }

    /**
     * Scans /proc/meminfo for the first line starting with "MemTotal" and converts its value to
     * kilobytes. It returns early without recording anything if the file cannot be opened or read,
     * no such line exists, the pattern does not match, or the unit is not kb, mb or gb.
     */
    private void addTotalRam(DeviceInfoBuilder deviceInfo) {
        final BufferedReader br;
        try {
            // FileInputStream signals a missing or unreadable file with FileNotFoundException,
            // which this IOException catch handles.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/meminfo"))), 1024);
        } catch (IOException e) {
            // Memory info is not readable
            return;
        }

        String line;
        try {
            line = br.readLine();
            // The loop stops at the first line beginning with "MemTotal", or with line set to null
            // at end of file.
            while (line != null) {
                if (!line.startsWith("MemTotal")) {
                    line = br.readLine();
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            return;
        } finally {
            // The reader is closed in finally, so it is released both after a successful scan and
            // after a read error.
            try {
                br.close();
            } catch (IOException e) {
                // Nothing more is read from it.
            }
        }

        // A null line here means the file had no MemTotal line.
        if (line == null) {
            return;
        }

        Matcher memTotalMatcher = memTotalPattern.matcher(line);
        if (!memTotalMatcher.find()) {
            return;
        } else if (memTotalMatcher.groupCount() != 2) {
            return;
        }

        int kbytes = Integer.parseInt(memTotalMatcher.group(1));
        String memoryUnits = memTotalMatcher.group(2);
        // Units are compared without regard to case, so "kB" is kept unchanged, while "2 GB"
        // becomes 2 * 1024 * 1024 = 2097152 KB.
        if (memoryUnits.equalsIgnoreCase("mb")) {
            kbytes = kbytes * 1024;
        } else if (memoryUnits.equalsIgnoreCase("gb")) {
            kbytes = kbytes * 1024 * 1024;
        } else if (!memoryUnits.equalsIgnoreCase("kb")) {
            // Unexpected memory unit
            return;
        }

        putInt("totalRAMInKB", kbytes);
        deviceInfo.setTotalRAMInKB(kbytes);
    }

    private static int getTotalMB(final StatFs sts) {
        final long bytesPerSector = sts.getBlockSize();
        final long totalSectors = sts.getBlockCount();
        return bytesToMB(totalSectors, bytesPerSector);
    }

    private static int getFreeMB(final StatFs sts) {
        final long bytesPerSector = sts.getBlockSize();
        // getAvailableBlocks counts the free blocks available to applications.
        final long freeSectors = sts.getAvailableBlocks();
        return bytesToMB(freeSectors, bytesPerSector);
    }

    private static int bytesToMB(long sectors, long sectorSize) {
        // Blocks times block size gives bytes, and integer division drops the remainder. For
        // example, 1000000 blocks of 4096 bytes is 4096000000 bytes, which becomes 3906 MB.
        return (int) ((sectors * sectorSize / 1024L) / 1024L);
    }

    private void putDouble(final String key, final double value, final int places) {
        // new BigDecimal(double) takes the exact binary value, and setScale with HALF_UP then
        // rounds it. For example, 320.0 at two places gives "320.00".
        final BigDecimal bd = new BigDecimal(value);

        final BigDecimal rounded = bd.setScale(places, RoundingMode.HALF_UP);
        changed |= sink.put(key, rounded.toString());
    }

    private void putInt(final String key, final int value) {
        changed |= sink.put(key, Integer.toString(value));
    }

    private void putString(final String key, final String value) {
        changed |= sink.put(key, value);
    }
}
