/*
 * Merchandise subtype that adds a display name; the inherited equals and hashCode ignore the name,
 * so items differing only by name compare equal.
 */
package com.dormevo.api;

public class InGameItemMerchandise
        extends Merchandise
{
    private String name;

    public InGameItemMerchandise() {
    }

    public InGameItemMerchandise( ReferenceCode referenceCode, String skuIdentifier, String name, String extra ) {
        super( referenceCode, skuIdentifier, extra );
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

}
