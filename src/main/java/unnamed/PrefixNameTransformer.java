/*
 * NameTransformer that adds a fixed prefix, and whose reverse strips it or returns null for names
 * that lack it. For example, the prefix "my" maps "Name" to "myName" and back.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.NameTransformer;

public final class PrefixNameTransformer
  extends NameTransformer
{
	final String prefix;

	public PrefixNameTransformer(String prefix)
	{
		this.prefix = prefix;
	}

	@Override
	public final String transform(String name)
	{
		return this.prefix + name;
	}

	@Override
	public final String reverse(String transformed)
	{
		return transformed.startsWith(this.prefix) ? transformed.substring(this.prefix.length()) : null;
	}

	@Override
	public final String toString() {
		return "[PrefixTransformer('" + this.prefix + "')]";
	}
}
