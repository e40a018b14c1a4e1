/*
 * Carries one in-app purchase record: the raw purchase data, its signature and the fields parsed
 * from it, all fixed at construction since the class has no setters. Instances are serializable
 * and compare by value, so the same purchase built twice is equal and hashes alike, which lets
 * them serve as set members or map keys.
 */
package com.dormevo.api;

import java.io.Serializable;

public class GooglePlayPurchase implements Serializable
{
    private String purchaseData;
    private String signature;
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String purchaseToken;

    /**
     * Stores each argument as given with no checks, so any reference field may be null.
     */
    public GooglePlayPurchase( String purchaseData, String signature, String orderId, String packageName, String productId, long purchaseTime, int purchaseState, String developerPayload, String purchaseToken )
    {
        this.purchaseData = purchaseData;
        this.signature = signature;
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseData()
    {
        return purchaseData;
    }

    public String getSignature()
    {
        return signature;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getProductId()
    {
        return productId;
    }

    public long getPurchaseTime()
    {
        return purchaseTime;
    }

    public int getPurchaseState()
    {
        return purchaseState;
    }

    public String getDeveloperPayload()
    {
        return developerPayload;
    }

    public String getPurchaseToken()
    {
        return purchaseToken;
    }

    /**
     * Value equality over all nine fields; the instanceof test lets a subclass instance equal a
     * plain one, and a null argument fails that test and returns false. The primitive fields are
     * compared first, then each string with a null-safe check in which two nulls count as equal.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( !( o instanceof GooglePlayPurchase ) )
        {
            return false;
        }

        GooglePlayPurchase that = (GooglePlayPurchase) o;

        if ( purchaseState != that.purchaseState )
        {
            return false;
        }
        if ( purchaseTime != that.purchaseTime )
        {
            return false;
        }
        if ( developerPayload != null ? !developerPayload.equals( that.developerPayload ) : that.developerPayload != null )
        {
            return false;
        }
        if ( orderId != null ? !orderId.equals( that.orderId ) : that.orderId != null )
        {
            return false;
        }
        if ( packageName != null ? !packageName.equals( that.packageName ) : that.packageName != null )
        {
            return false;
        }
        if ( productId != null ? !productId.equals( that.productId ) : that.productId != null )
        {
            return false;
        }
        if ( purchaseData != null ? !purchaseData.equals( that.purchaseData ) : that.purchaseData != null )
        {
            return false;
        }
        if ( purchaseToken != null ? !purchaseToken.equals( that.purchaseToken ) : that.purchaseToken != null )
        {
            return false;
        }
        if ( signature != null ? !signature.equals( that.signature ) : that.signature != null )
        {
            return false;
        }

        return true;
    }

    /**
     * Combines the same nine fields as equals with the usual multiply-by-31 fold, a null string
     * adding 0, so equal objects always hash alike.
     */
    @Override
    public int hashCode()
    {
        int result = purchaseData != null ? purchaseData.hashCode() : 0;
        result = 31 * result + ( signature != null ? signature.hashCode() : 0 );
        result = 31 * result + ( orderId != null ? orderId.hashCode() : 0 );
        result = 31 * result + ( packageName != null ? packageName.hashCode() : 0 );
        result = 31 * result + ( productId != null ? productId.hashCode() : 0 );
        // Folds the 64-bit time into 32 bits by XORing its high half into its low half; for a time
        // of 2^32 + 5 the halves 1 and 5 give 4.
        result = 31 * result + (int) ( purchaseTime ^ ( purchaseTime >>> 32 ) );
        result = 31 * result + purchaseState;
        result = 31 * result + ( developerPayload != null ? developerPayload.hashCode() : 0 );
        result = 31 * result + ( purchaseToken != null ? purchaseToken.hashCode() : 0 );
        return result;
    }
}
