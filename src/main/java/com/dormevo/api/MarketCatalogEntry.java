/*
 * Pairs a market kind with a SKU as a serializable value key; equality and hashing cover both
 * fields, and the no-arg constructor leaves both null.
 */
package com.dormevo.api;

import com.dormevo.messages.kinds.MarketKind;

import java.io.Serializable;

public class MarketCatalogEntry implements Serializable
{
    private MarketKind marketKind;
    private String sku;

    public MarketCatalogEntry() {
    }

    public MarketCatalogEntry( MarketKind marketKind, String sku ) {
        this.marketKind = marketKind;
        this.sku = sku;
    }

    public MarketKind getMarketKind()
    {
        return marketKind;
    }

    public String getSku()
    {
        return sku;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( !( o instanceof MarketCatalogEntry ) )
        {
            return false;
        }

        MarketCatalogEntry that = (MarketCatalogEntry) o;

        // The kind is compared by reference, so two entries match only when they hold the very
        // same kind instance or both hold null.
        if ( marketKind != that.marketKind )
        {
            return false;
        }
        if ( sku != null ? !sku.equals( that.sku ) : that.sku != null )
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Hashes the kind through its toString text rather than its own hashCode, so the result
        // depends only on that text; a null kind contributes 0.
        int result = marketKind != null ? marketKind.toString().hashCode() : 0;
        result = 31 * result + ( sku != null ? sku.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString()
    {
        return "MarketCatalogEntry{" +
                "marketKind=" + marketKind +
                ", sku='" + sku + '\'' +
                '}';
    }
}
