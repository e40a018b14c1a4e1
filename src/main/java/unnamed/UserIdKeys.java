/*
 * Turns a UserId into the text key stored in the grants table's userId column by serialising it to
 * JSON with the shared mapper.
 */
package unnamed;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.UserId;

import java.io.IOException;

/** Factory methods for generating UserId keys representing a user ID string. */
public final class UserIdKeys
{
	public static String toKey(final UserId userId)
	{
		String key = null;

		// If serialisation fails, the key stays null and is returned as null.
		try {
			key = DefaultMapper.getInstance().writeValueAsString(userId);
		} catch (final JsonProcessingException e) {
			Log.w(ServiceContainer.logTag,
				"JsonProcessingException creating UserId key");
		} catch (final IOException e) {
			Log.w(ServiceContainer.logTag,
				"IOException creating UserId key");
		}

		return key;
	}
}
