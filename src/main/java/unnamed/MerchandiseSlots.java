/*
 * Flattens a payment wall slot into what other handlers need: a list of virtual currency
 * merchandise for wallet debits, or a Purchase built from the slot. Both helpers copy the slot's
 * lists into new ArrayLists and treat a null list as empty.
 */
package unnamed;

import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.VirtualCurrencyMerchandise;

import java.util.ArrayList;
import java.util.List;

public final class MerchandiseSlots {
	/**
	 * Adjustments come first and the slot's own merchandise last. A slot whose merchandise is null
	 * or of another type yields only its adjustments, or an empty list if it has none.
	 */
	public static List<VirtualCurrencyMerchandise> getVirtualCurrencyMerchandise(PaymentWallSlot slot) {
		List<VirtualCurrencyMerchandise> merchandiseList = new ArrayList<>();
		if (slot.getAdjustmentVirtualCurrencyMerchandise() != null) {
			merchandiseList.addAll(slot.getAdjustmentVirtualCurrencyMerchandise());
		}
		Merchandise m = slot.getMerchandise();
		if (m != null && m instanceof VirtualCurrencyMerchandise) {
			VirtualCurrencyMerchandise vcm = (VirtualCurrencyMerchandise) m;
			merchandiseList.add(vcm);
		}
		return merchandiseList;
	}

	public static Purchase buildPurchase(PurchaseId purchaseId, PaymentWallSlot slot) {
		List<VirtualCurrencyMerchandise> vcmAdjustments = new ArrayList<>();
		List<InGameItemMerchandise> igmAdjustments = new ArrayList<>();
		if (slot.getAdjustmentVirtualCurrencyMerchandise() != null) {
			vcmAdjustments.addAll(slot.getAdjustmentVirtualCurrencyMerchandise());
		}
		if (slot.getAdjustmentInGameItemMerchandise() != null) {
			igmAdjustments.addAll(slot.getAdjustmentInGameItemMerchandise());
		}
		// Each call builds a new Purchase, and the last three constructor arguments are always
		// null.
		return new Purchase(purchaseId, slot.getMerchandise(), vcmAdjustments, igmAdjustments,
				null, null, null);
	}
}
