package app.mixer;

/**
 * Float weights keyed by FunctionBase, which are also reachable by position through at and
 * getWeight.
 */
public interface WeightTable {

    float getWeight(int i);

    void setBase(float v);

    float weightOf(FunctionBase key);

    float weightOf(FunctionBase key, boolean persist);

    int size();

    void put(FunctionBase key, float value, boolean persist);

    void put(FunctionBase key, float value);

    FunctionBase at(int index);

    boolean contains(FunctionBase key);

    float probeWeight(Probe p, boolean persist);

    void normalize();

    void clear();
}
