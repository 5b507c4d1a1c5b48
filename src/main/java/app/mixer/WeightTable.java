/*
 * Contract for a table that maps SolverVariable keys to float weights and also allows lookup by
 * index. Implementations decide what the persist flag does on reads, writes and row probes.
 */
package app.mixer;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.SolverVariable;

public interface WeightTable {

    float getWeight(int i);

    void setBase(float v);

    float weightOf(SolverVariable key);

    float weightOf(SolverVariable key, boolean persist);

    int size();

    void put(SolverVariable key, float value, boolean persist);

    void put(SolverVariable key, float value);

    SolverVariable at(int index);

    boolean contains(SolverVariable key);

    float probeWeight(ArrayRow p, boolean persist);

    void normalize();

    void clear();
}
