/*
 * Extends the inherited configuration JSON with a background-enabled flag and a fixed SDK version
 * code; the constructor argument is ignored.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFrame extends com.flurry.sdk.jm
{
	public ConfigFrame(int value)
	{
	}

	@Override
	public final JSONObject a() throws JSONException
	{
		JSONObject config = super.a();
		config.put("fl.background.enabled", true);
		config.put("fl.sdk.version.code", "14040000");
		return config;
	}
}
