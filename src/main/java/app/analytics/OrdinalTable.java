/*
 * Holds the fixed ordinal table {1, 2, 3}; the class is abstract and has a protected constructor.
 */
package app.analytics;

public abstract class OrdinalTable
{
	public static final int[] ordinals = new int[]{1, 2, 3};

	protected OrdinalTable()
	{
	}
}
