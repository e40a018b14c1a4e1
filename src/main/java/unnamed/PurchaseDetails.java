/*
 * Value holder for a pending purchase's lifecycle id, flow id, payment wall slot and product
 * details, as restored by PurchaseDetailsStore.
 */
package unnamed;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.messages.MessageLifecycleId;

final class PurchaseDetails {

  final MessageLifecycleId lifecycleId;
  final String flowId;
  final PaymentWallSlot slot;
  final GooglePlayProductDetails details;

  PurchaseDetails(MessageLifecycleId lifecycleId, String flowId, PaymentWallSlot slot, GooglePlayProductDetails details) {
    this.lifecycleId = lifecycleId;
    this.flowId = flowId;
    this.slot = slot;
    this.details = details;
  }

  /**
   * Equality uses only lifecycleId. Two records with the same lifecycle id but different slots or
   * details are equal, and two null ids are also equal.
   */
  @Override
  public final boolean equals(Object o) {
    boolean equals;
    if (this == o) {
      equals = true;
    } else if (o == null || getClass() != o.getClass()) {
      equals = false;
    } else {
      final PurchaseDetails that = (PurchaseDetails) o;
      equals = lifecycleId != null ? lifecycleId.equals(that.lifecycleId) : that.lifecycleId == null;
    }
    return equals;
  }

  @Override
  public final int hashCode() {
    // Matches equals: a null lifecycleId hashes to 0.
    return lifecycleId != null ? lifecycleId.hashCode() : 0;
  }
}
