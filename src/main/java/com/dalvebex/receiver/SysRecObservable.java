/*
 * Process-wide registry that passes one object to every registered observer. Its single instance
 * is created eagerly, an observer is never added twice, and add, delete and notify all lock on the
 * instance.
 */
package com.dalvebex.receiver;

import java.util.Vector;

public final class SysRecObservable {
	private static SysRecObservable instance = new SysRecObservable();
	private Vector<SysRecObserver> obs;

	private SysRecObservable() {
		obs = new Vector<SysRecObserver>();
	}

	public static synchronized SysRecObservable getInstance() {
		return instance;
	}

	public synchronized void addObserver(SysRecObserver o) {
		if (o == null || obs == null) {
			return;
		}
		if (!obs.contains(o)) {
			obs.addElement(o);
		}
	}

	public synchronized void deleteObserver(SysRecObserver o) {
		if (o == null || obs == null) {
			return;
		}
		if (obs.isEmpty()) {
			return;
		}
		if (obs.contains(o)) {
			obs.removeElement(o);
		}
	}

	public void notifyObservers(Object obj) {
		synchronized (this) {
			// Walks from the last added observer to the first, so an observer that removes itself
			// in update does not make the loop skip another.
			for (int i = obs.size() - 1; i >= 0; i--) {
				((SysRecObserver) obs.elementAt(i)).update(obj);
			}
		}
	}
}
