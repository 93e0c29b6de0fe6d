/*
 * Single callback through which SysRecObservable hands each notified object over.
 */
package com.dalvebex.receiver;

public interface SysRecObserver {
	void update(Object obj);
}
