/*
 * Holds SDK settings that Jackson fills from JSON through the property names below. It hands out
 * the payment wall package, fallback grant and program id, and picks the server URL for an
 * environment.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dormevo.api.Grant;
import com.dormevo.api.PaymentWallPackage;

/**
 * SDK configuration settings: payment wall package, fallback grant, server URLs for each
 * environment, program id and environment.
 */
public class SdkConfig
{
	@JsonProperty("paymentWallPackage")
	private PaymentWallPackage paymentWallPackage;

	@JsonProperty("fallbackGrant")
	private Grant fallbackGrant;

	@JsonProperty("developmentServerUrl")
	private String developmentServerUrl;

	@JsonProperty("stagingServerUrl")
	private String stagingServerUrl;

	@JsonProperty("productionServerUrl")
	private String productionServerUrl;

	@JsonProperty("programId")
	private String programId;

	@JsonProperty("environment")
	private ServerEnvironment environment;

	/**
	 * Returns the URL field for the given environment, which is null if that field was absent from
	 * the JSON. A null argument throws NullPointerException at the switch.
	 */
	public final String getServerUrl(final ServerEnvironment environment)
	{
		final String serverUrl;

		switch (environment)
		{
			case STAGING:
				serverUrl = stagingServerUrl;
				break;
			case DEVELOPMENT:
				serverUrl = developmentServerUrl;
				break;
			case PRODUCTION:
				serverUrl = productionServerUrl;
				break;
			// Reached only if ServerEnvironment has a constant not listed in these cases.
			default:
				throw new IllegalArgumentException(
					"Unrecognized environment " + environment.toString());
		}

		return serverUrl;
	}

	public final String getProgramId()
	{
		return programId;
	}

	public final PaymentWallPackage getPaymentWallPackage()
	{
		return paymentWallPackage;
	}

	public final Grant getFallbackGrant()
	{
		return fallbackGrant;
	}

	/** Returns the configured environment, or PRODUCTION if none is set. */
	public final ServerEnvironment getEnvironment()
	{
		return environment == null ? ServerEnvironment.PRODUCTION : environment;
	}
}
