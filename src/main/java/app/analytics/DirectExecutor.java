/*
 * Serial executor created with a null config and the flag set to true; execute and submit pass
 * unchanged to the parent and are final.
 */
package app.analytics;

import java.util.concurrent.Future;

public abstract class DirectExecutor extends SerialExecutor
{
	public DirectExecutor()
	{
		super(null, true);
	}

	@Override
	public final void execute(ScheduledTask task)
	{
		super.execute(task);
	}

	@Override
	public final Future submit(Runnable runnable)
	{
		return super.submit(runnable);
	}
}
