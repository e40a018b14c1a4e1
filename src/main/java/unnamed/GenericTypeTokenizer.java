/*
 * Splits a type string such as Map<String,List<Integer>> into names and the single-character
 * tokens <, , and >. It tracks the consumed offset so getRemainder returns the unread tail, and
 * one token may be pushed back and read again.
 */
package unnamed;

import java.util.StringTokenizer;

public final class GenericTypeTokenizer
  extends StringTokenizer
{
	protected final String source;
	protected String pushedBack;
	protected int offset;

	public GenericTypeTokenizer(String source)
	{
		super(source, "<,>", true);
		this.source = source;
	}

	@Override
	public final boolean hasMoreTokens()
	{
		return (this.pushedBack != null) || (super.hasMoreTokens());
	}

	@Override
	public final String nextToken()
	{
		String token;
		if (this.pushedBack != null) {
			token = this.pushedBack;
			this.pushedBack = null;
		} else {
			token = super.nextToken();
		}
		this.offset += token.length();
		return token;
	}

	public final void pushBack(String token)
	{
		// Only one token is held at a time, and offset is rewound by its length so that
		// getRemainder includes it again.
		this.pushedBack = token;
		this.offset -= token.length();
	}

	public final String getSource()
	{
		return this.source;
	}

	public final String getRemainder()
	{
		return this.source.substring(this.offset);
	}
}
