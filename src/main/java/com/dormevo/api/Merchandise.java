/*
 * Base of the sellable-item hierarchy, holding a reference code, a SKU and a free-form extra
 * string shared by every subtype. Jackson reads and writes it polymorphically by a type name, and
 * equality requires the exact same runtime class plus equal values in those three fields.
 */
package com.dormevo.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * On write Jackson adds a "typeref" property holding virtualCurrency, inGameItem or bundle; on
 * read that property picks the subclass, and a JSON object without one of these names cannot be
 * bound to this abstract type.
 */
@JsonSubTypes( {
        @JsonSubTypes.Type( name = "virtualCurrency", value = VirtualCurrencyMerchandise.class ),
        @JsonSubTypes.Type( name = "inGameItem", value = InGameItemMerchandise.class ),
        @JsonSubTypes.Type( name = "bundle", value = BundleMerchandise.class )
} )
@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "typeref" )
public abstract class Merchandise
        implements Serializable
{
    private ReferenceCode referenceCode;
    private String sku;
    private String extra;

    protected Merchandise() {
    }

    protected Merchandise( ReferenceCode referenceCode, String sku, String extra ) {
        this.referenceCode = referenceCode;
        this.sku = sku;
        this.extra = extra;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public String getSku() {
        return sku;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        // Using getClass rather than instanceof keeps different subtypes with the same three
        // fields unequal, while fields added in a subtype are not compared at all.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        Merchandise that = (Merchandise) o;

        if ( referenceCode != null ? !referenceCode.equals( that.referenceCode ) : that.referenceCode != null ) {
            return false;
        }
        if ( sku != null ? !sku.equals( that.sku ) : that.sku != null ) {
            return false;
        }
        if ( extra != null ? !extra.equals( that.extra ) : that.extra != null ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = referenceCode != null ? referenceCode.hashCode() : 0;
        result = 31 * result + ( sku != null ? sku.hashCode() : 0 );
        result = 31 * result + ( extra != null ? extra.hashCode() : 0 );
        return result;
    }
}
