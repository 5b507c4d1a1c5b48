/*
 * Empty abstract base that takes all its behaviour from Analytics.
 */
package app.jose.core;

import analytics.Analytics;

public abstract class BaseCryptoSpec extends Analytics {
}
