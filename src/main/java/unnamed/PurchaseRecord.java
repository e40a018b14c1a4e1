package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dormevo.api.Purchase;

import java.io.Serializable;

/**
 * Holds a purchase together with its purchase data and signature.
 *
 * The record uses the pojo pattern to de/serialize via the Jackson library.
 */
class PurchaseRecord implements Serializable {

    @JsonProperty("purchase")
    private Purchase purchase;
    
    @JsonProperty("purchaseData")
    private String purchaseData;
    
    @JsonProperty("signature")
    private String signature;

    /**
     * The no-argument constructor lets Jackson create an empty record and then fill the annotated
     * fields.
     */
    public PurchaseRecord(){
        super();
    }

    public PurchaseRecord(final Purchase purchase, final String purchaseData, final String signature) {
        this.purchase = purchase;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }
    
    final Purchase getPurchase() {
        return purchase;
    }

    final String getPurchaseData() {
        return purchaseData;
    }

    final String getSignature() {
        return signature;
    }    
}
