/*
 * NameTransformer that appends a fixed suffix, and whose reverse removes it or returns null when
 * the name does not end with it. For example, the suffix "Id" maps "user" to "userId".
 */
package unnamed;

import com.fasterxml.jackson.databind.util.NameTransformer;

public final class SuffixNameTransformer
  extends NameTransformer
{
	final String suffix;

	public SuffixNameTransformer(String suffix)
	{
		this.suffix = suffix;
	}

	@Override
	public final String transform(String name)
	{
		return name + this.suffix;
	}

	@Override
	public final String reverse(String transformed)
	{
		return transformed.endsWith(this.suffix) ? transformed.substring(0, transformed.length() - this.suffix.length()) : null;
	}

	@Override
	public final String toString() {
		return "[SuffixTransformer('" + this.suffix + "')]";
	}
}
