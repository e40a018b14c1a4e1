package unnamed;

import com.fasterxml.jackson.core.sym.Name;

/**
 * One symbol table entry. Entries are linked into chains.
 */
public final class SymbolBucket
{
	/**
	 * Name contained in this entry; never null.
	 */
	public final Name name;

	/**
	 * Link to the next entry in the chain. Will be null for the last
	 * entry in the chain.
	 */
	public final SymbolBucket parent;

	/**
	 * Number of entries in the chain starting with this one.
	 */
	public final int depth;

	/**
	 * The name's hash is cached so that chain lookups compare ints before calling equals.
	 */
	private final int hash;

	public SymbolBucket(final Name name, final SymbolBucket parent)
	{
		this.name = name;
		this.parent = parent;
		// Counts this entry plus its whole chain. For example, a parent of depth 2 gives depth 3.
		this.depth = (parent == null) ? 1 : parent.depth + 1;
		this.hash = name.hashCode();
	}

	/**
	 * Finds the name in this entry or the rest of its chain that matches
	 * the given hash and quads; returns null if there is none.
	 */
	public final Name findName(final int hash, final int q1, final int q2)
	{
		if (this.hash == hash && this.name.equals(q1, q2))
		{
			return this.name;
		}

		// The chain is walked in a loop rather than by recursion, so a long chain uses no extra
		// stack.
		for (SymbolBucket currBucket = parent; currBucket != null; currBucket
				= currBucket.parent)
		{
			// match found?
			if (currBucket.hash == hash && currBucket.name.equals(q1, q2))
			{
				return currBucket.name;
			}
		}

		// no match
		return null;
	}

	/**
	 * Similar to {@link #findName(int,int,int)} but with longer quads
	 */
	public final Name findName(final int hash, final int[] quads,
			final int qlen)
	{
		if (this.hash == hash && this.name.equals(quads, qlen))
		{
			return this.name;
		}
		for (SymbolBucket currBucket = parent; currBucket != null; currBucket
				= currBucket.parent)
		{
			// match found?
			if (currBucket.hash == hash && currBucket.name.equals(quads, qlen))
			{
				return currBucket.name;
			}
		}

		// no match
		return null;
	}
}
