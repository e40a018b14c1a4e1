/*
 * Chooses which payment-wall package supplies the current ads and keeps that choice fresh. The
 * constructor loads the user's packages, falling back to the registry's primary package, makes a
 * first choice and schedules a refresh task every minute; setPackages re-runs the choice.
 * selectPackage filters packages by their time-window conditions and keeps the best priority.
 * applyPackage then builds an ad map keyed by ad key, topped up from the default package, and
 * listeners are notified on the main thread when the package changes.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallAdListener;
import com.dormevo.api.PaymentWallAdProvider;
import com.dormevo.api.PaymentWallCondition;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.api.PaymentWallTimeWindowCondition;
import com.dormevo.messages.payload.UserId;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public final class PaymentWallAdProviderImpl implements PaymentWallAdProvider {
	public PaymentWallAdProviderImpl(UserId userId, AndroidMessageStation dispatcher, PackageRegistry packageRegistry,
			PurchaseFlow purchaseFlow, TimeWindowChecker timeWindowEvaluator,
			PaymentWallPackage defaultPaymentWallPackage) {
		this.dispatcher = dispatcher;
		this.purchaseFlow = purchaseFlow;
		this.conditionEvaluator = timeWindowEvaluator;
		this.defaultPackage = defaultPaymentWallPackage;
		this.ads = new ConcurrentHashMap<String, PaymentWallAd>();
		currentPackageId = null;
		this.listeners = new CopyOnWriteArraySet<PaymentWallAdListener>();
		Set<PaymentWallPackage> packages = packageRegistry.store.loadUserPackages(userId);
		// An empty stored set falls back to the primary package, so selection always has at least
		// one package to consider.
		if (packages.isEmpty()) {
			packages = Collections.singleton(packageRegistry.primaryPackage);
		}
		this.packages = packages;
		selectPackage();

		// in ms
		final long period = 60000;
		// This is the delay to the next whole minute of wall-clock time. At 15000 ms past a minute
		// it is 60000 - 15000 = 45000 ms, so every run lands on a minute boundary.
		long firstRun = period - new Date().getTime() % period;
		dispatcher.scheduleOutgoingAtFixedRate(new ManagerRefreshTask(this), firstRun, period,
				TimeUnit.MILLISECONDS);
	}

	@Override
	public void requestAdUpdates(PaymentWallAdListener listener) {
		// Posts a one-off notifier for this listener to the main thread before the listener joins
		// the set that package changes notify.
		dispatcher.postToMainThread(new SingleAdNotifier(this, listener));
		listeners.add(listener);
	}

	@Override
	public void removeAdUpdates(PaymentWallAdListener listener) {
		listeners.remove(listener);
	}

	final void setPackages(Set<PaymentWallPackage> packages) {
		this.packages = packages;
		selectPackage();
	}

	/**
	 * Select the Ad Package to use.
	 */
	final void selectPackage() {
		if (packages == null) {
			Log.i(ServiceContainer.logTag, "No current packages");
			return;
		}

		// find the usable package with the lowest priority value; on ties the first one wins.
		// A package without conditions is always usable.
		PaymentWallPackage newPaymentWallPackage = null;
		for (PaymentWallPackage current : packages) {

			boolean match = true;
			Set<PaymentWallCondition> conditions = current.getConditions();
			// for now hard code the only thing we support
			if (conditions != null && !conditions.isEmpty()) {
				match = false;
				for(PaymentWallCondition c : conditions) {
					if (c instanceof PaymentWallTimeWindowCondition) {
						if (conditionEvaluator.isWithinWindow(
								(PaymentWallTimeWindowCondition) c, new Date(),
								TimeZone.getDefault())) {
							match = true;
							break;
						}
					} else {
						Log.i(ServiceContainer.logTag, "Condition not recognized.");
					}
				}
				if (!match) {
					// skip it. none of its conditions match
					continue;
				}
			}

			// Only a strictly lower priority replaces the held candidate. For example, priorities
			// 5, 3, 3 in iteration order select the first 3.
			if (newPaymentWallPackage != null
					&& current.getPriority() >= newPaymentWallPackage.getPriority()) {
				// no change
			} else {
				newPaymentWallPackage = current;
			}
		}

		// With no usable package, the previous ads and package ID stay in place.
		if (newPaymentWallPackage == null) {
			Log.w(ServiceContainer.logTag, "newPaymentWallPackage is null");
			return;
		}

		String newPaymentWallPackageId = newPaymentWallPackage.getPaymentWallPackageId();
		if (currentPackageId != null) {
			if (!newPaymentWallPackageId.equals(currentPackageId)) {
				Log.i(ServiceContainer.logTag,
						"Selected PaymentWall: currentPaymentWallPackageId=" + currentPackageId
								+ ", newPaymentWallPackageId=" + newPaymentWallPackageId);
				applyPackage(newPaymentWallPackage);
				// notify the listeners on the main thread because the package changed
				dispatcher.postToMainThread(new AdListenersNotifier(this));
			}
		} else {
			// On the first selection since construction, the ads are installed without posting a
			// listener notification.
			Log.i(ServiceContainer.logTag,
					"Select PaymentWall: newPaymentWallPackageId=" + newPaymentWallPackageId);
			applyPackage(newPaymentWallPackage);
		}
	}

	private void applyPackage(PaymentWallPackage selectedPackage) {
		// The map is filled completely before it is assigned to the volatile ads field, so readers
		// see either the old map or the finished new one. For example, selected keys a and b plus
		// default keys b and c give a and b from the selected package and c from the default.
		Map<String, PaymentWallAd> newAds = new ConcurrentHashMap<String, PaymentWallAd>();
		for (PaymentWallAd ad : selectedPackage.getPaymentWallAds()) {
			newAds.put(ad.getPaymentWallAdKey(), ad);
		}

		// if any of the ads in the default package don't exist in the selected package add them in.
		for (PaymentWallAd ad : defaultPackage.getPaymentWallAds()) {
			if (!newAds.containsKey(ad.getPaymentWallAdKey())) {
				Log.i(ServiceContainer.logTag,
						"Using PaymentWallAd from default.json paymentWallAdKey="
								+ ad.getPaymentWallAdKey());
				newAds.put(ad.getPaymentWallAdKey(), ad);
			}
		}

		currentPackageId = selectedPackage.getPaymentWallPackageId();
		this.ads = newAds;
	}

	private final PurchaseFlow purchaseFlow;
	private final AndroidMessageStation dispatcher;
	volatile Map<String, PaymentWallAd> ads;
	final Set<PaymentWallAdListener> listeners;
	private final TimeWindowChecker conditionEvaluator;
	private final PaymentWallPackage defaultPackage;
	private Set<PaymentWallPackage> packages;
	private volatile String currentPackageId;
}
