/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package app.swipe;

public abstract class AbstractWorker {
    
}
