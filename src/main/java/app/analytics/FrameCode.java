/*
 * Immutable holder for a single integer code set in the constructor.
 */
package app.analytics;

public final class FrameCode {

	public final int code;

    public FrameCode(int code)
	{
		this.code = code;
	}
}
