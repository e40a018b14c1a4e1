/*
 * Holds an amount of one currency with its short singular and plural names, while reference code,
 * SKU identifier and extra go to Merchandise. BigDecimal keeps fractional amounts exact, which
 * double does not.
 */
package com.dormevo.api;

import java.math.BigDecimal;

/**
 * Item type named "virtualCurrency" in the JSON type list on Merchandise: an amount of the
 * currency named by the reference code.
 */
public class VirtualCurrencyMerchandise
        extends Merchandise
{
    private BigDecimal amount;
    private String shortName;
    private String shortNamePlural;

    /**
     * Leaves the amount and both names null.
     */
    public VirtualCurrencyMerchandise() {
    }

    public VirtualCurrencyMerchandise( ReferenceCode referenceCode, String skuIdentifier, BigDecimal amount,
            String shortName, String shortNamePlural, String extra ) {
        super( referenceCode, skuIdentifier, extra );
        this.amount = amount;
        this.shortName = shortName;
        this.shortNamePlural = shortNamePlural;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShortNamePlural() {
        return shortNamePlural;
    }

}
