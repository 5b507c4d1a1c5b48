/*
 * Empty interface that declares no methods, so implementing it adds no obligations.
 */
package ui.text.input;

public interface InputListener {}
