/*
 * Serial executor that records which thread is running its current task and, through the CURRENT
 * thread-local, which executor is active on each thread. shouldExecute sets both around runTask
 * and then restores the earlier values, so nested runs unwind in order.
 */
package app.analytics;

import java.util.concurrent.Future;

/**
 * Executor that tracks its current executing thread.
 * Both the queued task and direct execution paths share the same lock.
 */
public abstract class ThreadAwareExecutor extends SerialExecutor
{
	public static final ThreadLocal CURRENT = new ThreadLocal();
	public Thread runningThread;

	public ThreadAwareExecutor(ExecutorConfig config)
	{
		super(config, false);
	}

	@Override
	public final void execute(ScheduledTask task)
	{
		synchronized (this)
		{
			if (this.runningThread == Thread.currentThread())
			{
				// Calls made from the running thread skip the parent queue: queued future tasks go
				// to the delegate when one is set, and other tasks run at once.
				if ((Object) task instanceof QueuedFutureTask)
				{
					if (this.delegate != null)
					{
						this.delegate.execute(task);
					}
				} else
				{
					task.run();
				}

				return;
			}
		}

		super.execute(task);
	}

	@Override
	public final Future submit(Runnable runnable)
	{
		return super.submit(runnable);
	}

	@Override
	public final boolean shouldExecute(Runnable runnable)
	{
		Thread previousThread;
		ThreadAwareExecutor previousExecutor;
		synchronized (this)
		{
			previousExecutor = (ThreadAwareExecutor) CURRENT.get();
			CURRENT.set(this);
			previousThread = this.runningThread;
			this.runningThread = Thread.currentThread();
		}

		// Earlier values are restored on both the throwing and the normal path, so a failed task
		// never leaves this executor marked as running.
		try
		{
			this.runTask(runnable);
		} catch (Throwable e)
		{
			synchronized (this)
			{
				this.runningThread = previousThread;
				CURRENT.set(previousExecutor);
			}

			throw e;
		}

		synchronized (this)
		{
			this.runningThread = previousThread;
			CURRENT.set(previousExecutor);
		}

		return true;
	}

	@Override
	public final void runIfOwner(QueuedFutureTask task)
	{
		// Does nothing when called from any thread other than the one running this executor's
		// task.
		if (Thread.currentThread() == this.runningThread) {
			task.run();
		}
	}
}
