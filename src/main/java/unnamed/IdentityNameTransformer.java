/*
 * A NameTransformer that leaves property names unchanged in both directions, so reverse never
 * returns null.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.NameTransformer;

public final class IdentityNameTransformer extends NameTransformer
{
	@Override
	public final String transform(String name)
	{
		return name;
	}

	@Override
	public final String reverse(String transformed)
	{
		return transformed;
	}
}
