/*
 * Defines one callback method that receives a single untyped result object.
 */
package app.analytics;

public interface Listener {

	void onResult(Object t);
}
