/*
 * Runs onExecute only after the notifier, if there is one, agrees through notifyStart; with no
 * notifier the task always runs, and execute reports whether it ran.
 */
package com.talrinor.maframe;

/**
 * 先通知开始，开始被允许后再执行的任务
 */
public abstract class ResultNotifyTask {
	private final ResultNotifier<?> mNotifier;

	public ResultNotifyTask(ResultNotifier<?> notifier) {
		mNotifier = notifier;
	}

	public ResultNotifyTask() {
		this(null);
	}

	public ResultNotifier<?> getNotifier() {
		return mNotifier;
	}

	/**
	 * @return 任务是否执行
	 */
	public boolean execute() {
		if (mNotifier != null && !mNotifier.notifyStart()) {
			return false;
		}
		onExecute();
		return true;
	}

	protected abstract void onExecute();
}
