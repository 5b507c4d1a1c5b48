/*
 * Empty marker interface for splitter sources such as RegexMatchSource.
 */
package app.jose.core;

public interface SplitterMarker {

}
