/*
 * Declares one String-returning method, describe, for implementors to supply.
 */
package app.json;

public interface Describable {

    String describe();
}
