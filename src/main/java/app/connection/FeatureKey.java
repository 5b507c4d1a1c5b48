package app.connection;

import app.analytics.ToStringFormatter;

import app.common.AppContextHolder;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

/** Pairs a call key with a feature. */
public final class FeatureKey {
    public final CallKey key;
    public final Feature feature;

    public FeatureKey(CallKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    /**
     * The instanceof test already rejects null. Two keys are equal only when both key and feature
     * match.
     */
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof FeatureKey)) {
            return false;
        }
        FeatureKey key = (FeatureKey) other;
        return AppContextHolder.equal(this.key, key.key)
            && AppContextHolder.equal(this.feature, key.feature);
    }

    /**
     * Hashes the same two fields equals compares, so equal keys always land in the same bucket.
     */
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{key, feature});
    }

    public final String toString() {
        ToStringFormatter toStringHelper =
            new ToStringFormatter(this);
        toStringHelper.addEntry(key, "key");
        toStringHelper.addEntry(feature, "feature");
        return toStringHelper.toString();
    }
}
