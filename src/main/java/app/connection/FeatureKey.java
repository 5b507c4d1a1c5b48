/*
 * Value object pairing an ApiKey with a Feature so the pair can be compared and hashed as one key,
 * as in a map or set.
 */
package app.connection;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

/** Pairs a call key with a feature. */
public final class FeatureKey {
    public final ApiKey key;
    public final Feature feature;

    public FeatureKey(ApiKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    /**
     * Two instances are equal when both fields match under null-safe comparison, so a null field
     * equals only another null.
     */
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof FeatureKey)) {
            return false;
        }
        FeatureKey key = (FeatureKey) other;
        return Objects.equal(this.key, key.key)
            && Objects.equal(this.feature, key.feature);
    }

    /**
     * Hashes the same two fields that equals compares, so equal keys always share a hash code.
     */
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{key, feature});
    }

    public final String toString() {
        Objects.ToStringHelper toStringHelper =
            Objects.toStringHelper(this);
        toStringHelper.add("key", key);
        toStringHelper.add("feature", feature);
        return toStringHelper.toString();
    }
}
