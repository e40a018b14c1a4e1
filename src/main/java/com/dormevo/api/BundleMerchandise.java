/*
 * Holds one bundle: a display name plus the currency amounts and items it contains, with the
 * reference code, SKU identifier and extra string kept by the Merchandise superclass. The
 * constructor stores the given lists as they are and the getters return those same references, so
 * a caller that later changes a list sees the change through the getters.
 */
package com.dormevo.api;

import java.util.List;

/**
 * Item type named "bundle" in the JSON type list on Merchandise: several currencies and items sold
 * under one name. Either list may be null.
 */
public class BundleMerchandise
        extends Merchandise
{
    private String name;
    private List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise;
    private List<InGameItemMerchandise> inGameItemMerchandise;

    /**
     * Leaves the name and both lists null.
     */
    public BundleMerchandise() {
    }

    public BundleMerchandise( ReferenceCode referenceCode, String skuIdentifier, String name,
            List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise,
            List<InGameItemMerchandise> inGameItemMerchandise, String extra ) {
        super( referenceCode, skuIdentifier, extra );
        this.name = name;
        this.virtualCurrencyMerchandise = virtualCurrencyMerchandise;
        this.inGameItemMerchandise = inGameItemMerchandise;
    }

    public String getName() {
        return name;
    }

    public List<VirtualCurrencyMerchandise> getVirtualCurrencyMerchandise() {
        return virtualCurrencyMerchandise;
    }

    public List<InGameItemMerchandise> getInGameItemMerchandise() {
        return inGameItemMerchandise;
    }
}
