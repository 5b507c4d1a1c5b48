/*
 * Records a previous and a current app state and adds both to the JSON object built by the parent
 * class, under two state keys.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateEvent extends com.flurry.sdk.jm {
	public final int previousState;

	public final int currentState;

	public AppStateEvent(int previous, int current) {
		// Any negative input is stored as -1, so for example -5 becomes -1, while 0 and positive
		// values are kept as given.
		this.previousState = previous < 0 ? -1 : previous;
		this.currentState = current < 0 ? -1 : current;
	}

	@Override
	public final JSONObject a() throws JSONException {
		JSONObject json = super.a();
		json.put("fl.app.current.state", this.currentState);
		json.put("fl.app.previous.state", this.previousState);
		return json;
	}
}
