package unnamed;

import android.util.Log;

import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.command.InstallNewPaymentWallsCommand;
import com.dormevo.messages.handler.NoopHandler;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Handler for new PaymentWalls. Verifies the received packages and stores the valid ones.
 */
final class PaymentWallInstallHandler extends NoopHandler {
	/**
	 * Create a handler.
	 * 
	 * @param validator
	 *            a {@link PackageValidator} to confirm all packages are valid
	 * @param registry
	 *            where to store any new packages.
	 */
	public PaymentWallInstallHandler(PackageValidator validator, PackageRegistry registry) {
		this.validator = validator;
		this.registry = registry;
	}

	/**
	 * The whole command is dropped unless a valid "default" entry exists. After that, invalid
	 * entries are skipped one by one.
	 */
	@Override
	public final void handle(InstallNewPaymentWallsCommand cmd) {		
		// verify the default package
		Map<String, PaymentWallPackage> pwcm = cmd.getPayload();
		if (pwcm == null) {
			// no payload, discard
			Log.e(ServiceContainer.logTag, "Invalid InstallNewPaymentWallsCommand: No packages");
			return;
		}

		// The key must be exactly "default"; any other key is treated as an ordinary package.
		PaymentWallPackage defaultPWPackage = pwcm.get("default");
		if (defaultPWPackage == null) {
			Log.e(ServiceContainer.logTag, "Invalid InstallNewPaymentWallsCommand: No default package");
			return;
		}
		if (!validator.isValid(defaultPWPackage)) {
			// invalid package, log it and discard the command
			Log.e(ServiceContainer.logTag, "Invalid default package");
			return;
		}

		// verify the others and add them to the installation set if valid
		Set<PaymentWallPackage> installMe = new HashSet<PaymentWallPackage>();
		// The loop includes the "default" entry, so it is validated again and installed with the
		// rest.
		for(Map.Entry<String, PaymentWallPackage> e : pwcm.entrySet()) {
			if (!validator.isValid(e.getValue())) {
				Log.e(ServiceContainer.logTag, "Invalid package " + e.getKey());
				continue;
			}

			// HashSet keeps one of any packages that are equal under PaymentWallPackage's equals.
			installMe.add(e.getValue());
		}

		// hand off and return
		registry.installPackages(cmd.getHeader().getUserId(), installMe);
	}

	private final PackageValidator validator;
	private final PackageRegistry registry;
}
