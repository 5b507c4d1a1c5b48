package app.invoke;

import app.core.Operation;

public interface Unary extends Operation {
    /**
     * Single-argument invoke; a class that also implements Nullary or Alias overloads the same
     * name.
     */
    Object invoke(Object arg);
}
