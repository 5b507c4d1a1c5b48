package app.connection;

import com.google.android.gms.common.api.Api;

/**
 * Carries no additional state beyond {@link BaseFeature}.
 */
public final class DefaultFeature extends Api.AnyClientKey {

}
