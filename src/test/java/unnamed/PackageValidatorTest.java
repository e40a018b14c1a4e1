/*
 * Builds small payment wall packages, each with one wall holding one slot and one ad. It checks
 * that PackageValidator.isValid accepts a Google Play package and refuses null and each copy that
 * breaks a single rule. The last case goes through JSON and back via DefaultMapper, with an extra
 * condition added.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dormevo.api.MarketCatalogEntry;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallCondition;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PaymentWallSlotLabels;
import com.dormevo.api.ReferenceCode;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.kinds.MarketKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PackageValidatorTest {

    /**
     * The slot always sits at position 0 and sells gold100 of GOLD for BigDecimal.TEN through a
     * catalog entry for the given market; the rest comes from the arguments.
     * PaymentWallAdProviderImplTest builds its packages here too.
     */
    static PaymentWallPackage pack(String id, String adPackageId, MarketKind market, int defaultPos,
            int priority, Set<PaymentWallCondition> conditions, String adKey) {
        PaymentWallSlot slot = new PaymentWallSlot(0, new PaymentWallSlotLabels("t", null, null, null),
                new VirtualCurrencyMerchandise(new ReferenceCode("GOLD"), "gold100", BigDecimal.TEN, "g", "gs", null),
                true, new MarketCatalogEntry(market, "gold100"), null, null, null);
        PaymentWall wall = new PaymentWall("w", null, Collections.singleton(slot), defaultPos, false, "wk", null);
        PaymentWallAd ad = new PaymentWallAd(adPackageId, 1, null, null, id, null, null, null, null, null, "wk", adKey);
        return new PaymentWallPackage(id, Collections.singleton(wall), Collections.singleton(ad), priority, conditions);
    }

    @Test
    public void acceptsAGooglePlayPackageAndRejectsEachBrokenRule() throws Exception {
        assertTrue(PackageValidator.isValid(pack("p", "p", MarketKind.GOOGLE_PLAY, 0, 1, null, "main")));
        assertFalse(PackageValidator.isValid(null));
        // Differs from the valid case only by a default position of 1, while the only slot is at
        // 0.
        assertFalse(PackageValidator.isValid(pack("p", "p", MarketKind.GOOGLE_PLAY, 1, 1, null, "main")));
        // Only the market differs.
        assertFalse(PackageValidator.isValid(pack("p", "p", MarketKind.APPLE_ITUNES, 0, 1, null, "main")));
        // Only the ad's package id differs from the package id.
        assertFalse(PackageValidator.isValid(pack("p", "other", MarketKind.GOOGLE_PLAY, 0, 1, null, "main")));

        // A condition of an unknown kind is read as null and makes the package invalid.
        String json = DefaultMapper.getInstance().writeValueAsString(
                pack("p", "p", MarketKind.GOOGLE_PLAY, 0, 1, null, "main"));
        // The brace is escaped because it is a regex metacharacter; the new field goes right after
        // the first brace, at the start of the package object.
        json = json.replaceFirst("\\{", "{\"conditions\":[{\"typeref\":\"moon-phase\"}],");
        assertFalse(PackageValidator.isValid(DefaultMapper.getInstance().readValue(json, PaymentWallPackage.class)));
    }
}
