/*
 * Stat kinds, each mapped to a ReferenceCode such as "SR_HEALTH" for HEALTH.
 */
package unnamed;

import com.dormevo.api.ReferenceCode;

public enum StatCategory
{
	HEALTH,
	LEVEL,
	XP;

	public final ReferenceCode toReferenceCode()
	{
		return new ReferenceCode("SR_" + this.name());
	}
}
