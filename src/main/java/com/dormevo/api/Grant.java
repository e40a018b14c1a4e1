/*
 * Holds the two merchandise lists of one free grant and compares grants by those lists alone.
 * Equality and hash code follow the lists' own equals and hashCode, so two grants match when both
 * pairs of lists are equal element by element or are both null. Such grants can therefore serve as
 * set members or map keys.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.List;

/**
 * Merchandise given to a user for free: the initial grant from the server, or the fallback grant
 * of default.json. Either list may be null.
 */
public class Grant
        implements Serializable {
    private List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise;
    private List<InGameItemMerchandise> inGameItemMerchandise;

    /**
     * Leaves both lists null.
     */
    public Grant() {
    }

    public Grant( List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise,
            List<InGameItemMerchandise> inGameItemMerchandise ) {
        this.virtualCurrencyMerchandise = virtualCurrencyMerchandise;
        this.inGameItemMerchandise = inGameItemMerchandise;
    }

    public List<VirtualCurrencyMerchandise> getVirtualCurrencyMerchandise() {
        return virtualCurrencyMerchandise;
    }

    public List<InGameItemMerchandise> getInGameItemMerchandise() {
        return inGameItemMerchandise;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        // The exact-class check means an instance of a subclass never equals a plain Grant, even
        // with equal lists.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        Grant that = (Grant) o;

        // A null list equals only another null list, so an empty list and null count as different.
        if ( virtualCurrencyMerchandise != null ? !virtualCurrencyMerchandise.equals( that.virtualCurrencyMerchandise ) : that.virtualCurrencyMerchandise != null ) {
            return false;
        }
        if ( inGameItemMerchandise != null ? !inGameItemMerchandise.equals( that.inGameItemMerchandise ) : that.inGameItemMerchandise != null ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes as 31 * first + second, with 0 for null; e.g. hashes 2 and
        // 5 give 31*2+5 = 67.
        int result = virtualCurrencyMerchandise != null ? virtualCurrencyMerchandise.hashCode() : 0;
        result = 31 * result + ( inGameItemMerchandise != null ? inGameItemMerchandise.hashCode() : 0 );
        return result;
    }

}
