/*
 * Single callback reporting a finished process with its type and data.
 */
package ctrip.android.schedule.businessTransfer.core;

public interface IDataEvent<T> {
	void onProcessFinish(int type, T data);
}
