package app.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 *  Task runner keeps tasks with the same key from running at the same time.
 *  A task whose key is already running is not started; it stays pending and is
 *  enqueued when the running task with that key finishes.
 *  Tasks with a tag or a key stay in the pending list until they finish.
 */
public final class TaskRunner {
	/**
	 * Pool size is twice the processor count; being a scheduled pool, it can also run tasks with a
	 * delay.
	 */
	static public final Executor pool = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
	/**
	 * Replaceable executor; a task with a positive delay needs a ScheduledExecutorService here or
	 * enqueue throws.
	 */
	static public Executor executor = pool;

	/**
	 * Guarded by the TaskRunner class lock; holds tagged or keyed tasks until they finish,
	 * including those already started.
	 */
	static public final List<Task> pending = new ArrayList<>();
	static public final ThreadLocal<String> runningKey = new ThreadLocal<>();

	/**
	 * Starts the task unless another started task with the same key is pending; a skipped task
	 * stays pending until finish picks it up.
	 */
	static synchronized public void enqueue(Task task) {
		boolean skip = false;
		if (task.key != null) {
			for (Task check : pending) {
				if (check.started && task.key.equals(check.key)) {
					// the task already in progress
					skip = true;
					break;
				}
			}
		}
		// Added before it starts, so a task that runs at once is pending until its finish removes it.
		if (task.tag != null || task.key != null)
			pending.add(task);
		if (!skip) {
			task.started = true;
			if (task.delayMs > 0) {
				if (!(executor instanceof ScheduledExecutorService))
					throw new IllegalArgumentException("The executor set does not support scheduling");
				((ScheduledExecutorService) executor).schedule(task, task.delayMs, TimeUnit.MILLISECONDS);
			} else if (executor instanceof ExecutorService)
				((ExecutorService) executor).submit(task);
			else
				executor.execute(task);
		}
	}


	/**
	 * Base for work run through TaskRunner; an empty tag or key is stored as null.
	 */
	static abstract public class Task implements Runnable {

		public String tag, key;
		public long delayMs, scheduledTime;
		public boolean started;
		public AtomicBoolean ran = new AtomicBoolean();


		/* @param tag - tag of the task, an empty string means no tag
		 * @param delayMs - delay before the task runs, in milliseconds
		 * @param key - tasks with the same key do not run at the same time, an empty string means no key
		 */
		public Task(String tag, long delayMs, String key) {
			if (!"".equals(tag))
				this.tag = tag;
			if (delayMs > 0) {
				this.delayMs = delayMs;
				// Absolute due time, used to work out the remaining delay when the task is
				// re-enqueued later.
				scheduledTime = System.currentTimeMillis() + delayMs;
			}
			if (!"".equals(key))
				this.key = key;
		}

		//doWork关键操作 run完成后finish
		abstract public void doWork();

		@Override
		public void run() {
			// Runs the work at most once even if the task is submitted twice.
			if (!ran.getAndSet(true)) {
				try {
					runningKey.set(key);
					doWork();
				} finally {
					finish();  // remove the task from the pending tasks and enqueue the next one with the same key
				}
			}
		}

		/**
		 * Removes this task and starts the first pending task with the same key; untagged, unkeyed
		 * tasks were never pending.
		 */
		public final void finish() {
			if (tag == null && key == null)
				return;

			runningKey.set(null);
			Task reenqueue = null;
			synchronized (TaskRunner.class) {
				// finished, no longer pending
				pending.remove(this);
				int count = pending.size();
				if (key != null) {
					for (int i = 0; i < count; i++) {
						// The first match in list order goes next, so tasks with the same key run
						// in enqueue order.
						if (key.equals(pending.get(i).key)) {
							reenqueue = pending.remove(i);
							break;
						}
					}
					if (reenqueue != null) {
						if (reenqueue.delayMs != 0) {
							// Only the time still left is waited; a task already past due runs at
							// once. Example: due in 500 ms, finished 200 ms later, waits 300 ms.
							reenqueue.delayMs = Math.max(0, reenqueue.scheduledTime - System.currentTimeMillis());
						}
						// Already holding the class lock, so the re-enqueue cannot race with a new
						// enqueue.
						enqueue(reenqueue);
					}
				}

			}
		}

	}

}
