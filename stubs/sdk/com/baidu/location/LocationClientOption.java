// Stand-in for the Baidu location SDK's options: it carries what is set; only the scan span is used.
package com.baidu.location;

public class LocationClientOption {
	private String mCoorType;
	int scanSpan;
	private boolean mIsNeedAddress;
	private boolean mLocationNotify;
	private boolean mOpenGps;

	public String getAddrType() {
		return mIsNeedAddress ? "all" : null;
	}

	public void setCoorType(String coorType) {
		mCoorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		mIsNeedAddress = isNeedAddress;
	}

	public boolean isOpenGps() {
		return mOpenGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		mLocationNotify = locationNotify;
	}

	public void setOpenGps(boolean openGps) {
		mOpenGps = openGps;
	}
}
