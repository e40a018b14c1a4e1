/*
 * A single static, mutable slot holding one shared PurchaseFlow.
 */
package unnamed;

public final class PurchaseFlowHolder {
    public static PurchaseFlow purchaseFlow;
}
