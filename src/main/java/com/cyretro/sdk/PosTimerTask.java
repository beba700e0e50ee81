package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import java.util.TimerTask;

/**
 * Timer rejects a task scheduled twice, so create one per schedule.
 */
class PosTimerTask extends TimerTask {


	final String posName;

	static {
		NativeLoader.registerNatives(83);
	}


	PosTimerTask(String posName) {
		this.posName = posName;
	}


	@Override
	public native void run();
}
