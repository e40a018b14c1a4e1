/*
 * NameTransformer that wraps names in a fixed prefix and suffix, and whose reverse undoes this.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.NameTransformer;

public final class PrefixSuffixNameTransformer
  extends NameTransformer
{
	final String prefix;
	final String suffix;

	public PrefixSuffixNameTransformer(String prefix, String suffix)
	{
		this.prefix = prefix;
		this.suffix = suffix;
	}

	@Override
	public final String transform(String name)
	{
		return this.prefix + name + this.suffix;
	}

	@Override
	public final String reverse(String transformed)
	{
		// Both ends must match or reverse returns null. For example, with "a_" and "_z", "a_id_z"
		// becomes "id", while "a_id" gives null.
		if (transformed.startsWith(this.prefix)) {
			String withoutPrefix = transformed.substring(this.prefix.length());
			if (withoutPrefix.endsWith(this.suffix)) {
				return withoutPrefix.substring(0, withoutPrefix.length() - this.suffix.length());
			}
		}
		return null;
	}

	@Override
	public final String toString() {
		return "[PreAndSuffixTransformer('" + this.prefix + "','" + this.suffix + "')]";
	}
}
