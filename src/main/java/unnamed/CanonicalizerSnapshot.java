/*
 * Captures the eight table fields of a Jackson BytesToNameCanonicalizer as one value with final
 * references, built either from explicit values or from a live canonicalizer.
 */
package unnamed;

import com.fasterxml.jackson.core.sym.BytesToNameCanonicalizer;
import com.fasterxml.jackson.core.sym.Name;

// Holds the table contents, excluding key Strings. Note that arrays are NOT copied
public final class CanonicalizerSnapshot
{
    public final int count;
    public final int hashMask;
    public final int[] hash;
    public final Name[] mainNames;
    public final SymbolBucket[] collList;
    public final int collCount;
    public final int collEnd;
    public final int longestCollisionList;
    
    public CanonicalizerSnapshot(int count, int hashMask, int[] hash, Name[] mainNames, SymbolBucket[] collList, int collCount, int collEnd, int longestCollisionList)
    {
        this.count = count;
        this.hashMask = hashMask;
        this.hash = hash;
        this.mainNames = mainNames;
        this.collList = collList;
        this.collCount = collCount;
        this.collEnd = collEnd;
        this.longestCollisionList = longestCollisionList;
    }

    /**
     * Reads the fields straight from the canonicalizer, so the snapshot shares its hash, main-name
     * and collision arrays. Later writes into those arrays by the canonicalizer show through this
     * snapshot.
     */
    public CanonicalizerSnapshot(BytesToNameCanonicalizer c) {
        count = c._count;
        hashMask = c._hashMask;
        hash = c._hash;
        mainNames = c._mainNames;
        collList = c._collList;
        collCount = c._collCount;
        collEnd = c._collEnd;
        longestCollisionList = c._longestCollisionList;
    }
    
}
