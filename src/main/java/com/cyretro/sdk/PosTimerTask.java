/*
 * Runs a position's first timed show once, and when the position has a period, it starts that
 * position's repeating AdsTimer. The banner check uses the type of item "0".
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import java.util.TimerTask;

class PosTimerTask extends TimerTask {


	final String posName;

	static {
		NativeLoader.d51t957b2h2rclassesIvaUnQK(83);
	}


	PosTimerTask(String posName) {
		this.posName = posName;
	}


	@Override
	public void run() {
		// The position's first show comes after its delay, then one every period.
		DuckAdsManager.ShowAd(posName, new DuckAdsManager.DuckAdsListenerEmpty(), 0, false);
		// The repeat is scheduled even when the show above was skipped because the game was
		// paused. A period of 30 gives a 30000 ms repeat that first runs 30 s after this task.
		DuckAdsPosItem posItem = DuckAdsManager.getAdsController().getPosItem(posName);
		if (posItem != null && posItem.periodTime() > 0) {
			DuckAdsItem item = posItem.getDuckAdsItem(0);
			DuckAdsManager.DelayShowInterval(item == null ? "" : item.type, posName, posItem.periodTime() * 1000L);
		}
	}
}
