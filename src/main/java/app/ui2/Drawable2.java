/*
 * Marker interface adding no members beyond ExecutorConfig.
 */
package app.ui2;

import core.ExecutorConfig;

public interface Drawable2 extends ExecutorConfig {
}
