/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.location;

/**
 * The settings of a location request: mode, whether an address is wanted, a single fix or one
 * every interval milliseconds.
 */
public class AMapLocationClientOption {

	/** How the position is found. The stand-in reads every mode from the same setting. */
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	private boolean needAddress = true;
	private boolean onceLocation = false;
	private boolean wifiActiveScan = false;
	private boolean mockEnable = false;
	private long interval = 2000;

	public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
		this.locationMode = locationMode;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
		this.wifiActiveScan = wifiActiveScan;
		return this;
	}

	public AMapLocationClientOption setMockEnable(boolean mockEnable) {
		this.mockEnable = mockEnable;
		return this;
	}

	/** Milliseconds between two fixes when not a single fix. */
	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	boolean isNeedAddress() {
		return needAddress;
	}

	boolean isOnceLocation() {
		return onceLocation;
	}

	long getInterval() {
		return interval;
	}

	AMapLocationClientOption copy() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.locationMode = locationMode;
		option.needAddress = needAddress;
		option.onceLocation = onceLocation;
		option.wifiActiveScan = wifiActiveScan;
		option.mockEnable = mockEnable;
		option.interval = interval;
		return option;
	}
}
