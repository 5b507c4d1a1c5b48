package app.connection;

/**
 * Carries no additional state beyond {@link BaseFeature}.
 */
public final class DefaultFeature extends BaseFeature {

}
