/*
 * Checks that a payment wall package is complete enough to use. It needs at least one wall, and
 * each wall needs a slot set and a default position inside it. Each slot needs a Google Play
 * catalog entry with a SKU, plus merchandise and labels. The package also needs at least one ad
 * whose package id equals its own, and no null entries in its condition set when one is present.
 * The first failed check logs its reason and returns false.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.MarketCatalogEntry;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallCondition;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.messages.kinds.MarketKind;

import java.util.Set;

public final class PackageValidator {

    /**
     * Validates a PaymentWall Package.
     * @param paymentWallPackage the Payment Wall Package to validate.
     * @return true if valid; else false
     */
    public static boolean isValid(PaymentWallPackage paymentWallPackage) {
        if (paymentWallPackage == null) {
            Log.e(ServiceContainer.logTag, "paymentWallPackage is null");
            return false;
        }
        Set<PaymentWall> paymentWalls = paymentWallPackage.getPaymentWalls();
        // An empty slot set is caught by the position check below, since any default position
        // fails against a size of 0.
        if ((paymentWalls == null) || paymentWalls.isEmpty()) {
            Log.e(ServiceContainer.logTag, "Invalid PaymentWallPackage: No Payment Wall");
            return false;
        }
        for (PaymentWall wall : paymentWalls) {
            Set<PaymentWallSlot> slots = wall.getPaymentWallSlots();
            if (slots == null) {
                Log.e(ServiceContainer.logTag,
                        "Invalid PaymentWall: No slots");
                return false;
            }
            int slotMax = slots.size();
            int defaultSlotPosition = wall.getDefaultSlotPosition();
            // The position must lie in [0, size): with three slots, 0 to 2 pass and 3 fails.
            if ((defaultSlotPosition < 0) || (defaultSlotPosition >= slotMax)) {
                Log.e(ServiceContainer.logTag,
                        "Invalid PaymentWall: Invalid default position");
                return false;
            }
            // Checks stop at the first bad slot. Only Google Play entries pass, because the
            // billing tasks look up prices by this SKU on Google Play.
            for (PaymentWallSlot slot : slots) {
                MarketCatalogEntry marketCatalogEntry = slot.getMarketCatalogEntry();
                if (marketCatalogEntry == null) {
                    Log.e(ServiceContainer.logTag,
                            "Invalid PaymentWallSlot: No Market Catalog Entry");
                    return false;
                } else if (marketCatalogEntry.getMarketKind() != MarketKind.GOOGLE_PLAY) {
                    Log.e(ServiceContainer.logTag,
                            "Invalid PaymentWallSlot: Wrong market");
                    return false;
                } else if (marketCatalogEntry.getSku() == null) {
                    Log.e(ServiceContainer.logTag,
                            "Invalid PaymentWallSlot: No SKU");
                    return false;
                } else if (slot.getMerchandise() == null) {
                    Log.e(ServiceContainer.logTag,
                            "Invalid PaymentWallSlot: No Merchandise");
                    return false;
                } else if (slot.getLabels() == null) {
                    Log.e(ServiceContainer.logTag,
                            "Invalid PaymentWallSlot: Not PaymentWallSlotLabels");
                    return false;
                }
            }
        }
        // The ads must have the same package-id as the package itself.
        Set<PaymentWallAd> paymentWallAds = paymentWallPackage.getPaymentWallAds();
        if ((paymentWallAds == null) || paymentWallAds.isEmpty()) {
            Log.e(ServiceContainer.logTag,
                    "Invalid PaymentWall: No Price Advertisement");
            return false;
        }
        // Every ad must match; a single mismatching ad fails the whole package.
        for (PaymentWallAd ad : paymentWallAds) {
            if (!ad.getPaymentWallPackageId().equals
                    (paymentWallPackage.getPaymentWallPackageId())) {
                Log.e(ServiceContainer.logTag,
                        "Invalid Payment Wall: ad paymentWallPackageId " +
                                "doesn't match paymentWallPackageId");
                return false;
            }
        }
        if (paymentWallPackage.getConditions() != null) {
            for (PaymentWallCondition pwc : paymentWallPackage.getConditions()) {
                // A null condition set is allowed, but a null element inside it fails.
                if (pwc == null) {
                    Log.w(ServiceContainer.logTag,
                            "Invalid PaymentWallPackage: condition wasn't deserialized");
                    return false;
                }
            }
        }
        return true;
    }
}
