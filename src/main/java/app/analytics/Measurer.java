package app.analytics;

/**
 * Maps one jq result to an integer value.
 */
public interface Measurer {
    int measure(com.flurry.sdk.jq result);
}
