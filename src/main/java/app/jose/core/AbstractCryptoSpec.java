/*
 * Empty abstract subclass that adds no members to its base class.
 */
package app.jose.core;

public abstract class AbstractCryptoSpec extends BaseCryptoSpec {
}
