package unnamed;

import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.handler.MessageHandler;

/**
 * Exposes the billing module creation and setup.
 */
public final class BillingFactory {

    private static final PackageValidator validator = new PackageValidator();

    /**
     * Creates a PackageRegistry instance.
     * @param sessions registry of PricingSessions
     * @param helper the overall database
     * @param packageFromAssets the primary package
     */
    public static PackageRegistry create(SessionRegistry sessions, SQLiteOpenHelper helper,
            PaymentWallPackage packageFromAssets) {
        // A bad asset package throws instead of falling back, because the registry always holds
        // the primary package.
        if (!BillingFactory.validator.isValid(packageFromAssets)) {
            throw new RuntimeException("Invalid PaymentWallPacakge in default.json");
        }
        PackageStore store = new PackageStore(helper);
        return new PackageRegistry(sessions, store, packageFromAssets);
    }

    /**
     * Creates a MessageHandler backed by the given registry.
     * @param registry the PackageRegistry
     * @return the MessageHandler
     */
    public static MessageHandler createMessageHandler(PackageRegistry registry) {
        return new PaymentWallInstallHandler(validator, registry);
    }
}
