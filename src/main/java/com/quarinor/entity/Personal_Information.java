/*
 * Driver record returned by login and mapped by Gson from the reply's "data" object; it is
 * Serializable, so LoginActivity can put it whole into the MainActivity intent.
 */
package com.quarinor.entity;

import java.io.Serializable;

/**
 * 登录返回的司机信息
 */
public class Personal_Information implements Serializable {

	private String user_id;
	private String user_name;
	private String mobile;
	/**
	 * LoginActivity treats a null or empty plate as a driver who has not joined, and routes to
	 * CarInfo_Activity.
	 */
	private String license_plate;
	/**
	 * point and snum are also sent as separate string extras to MainActivity.
	 */
	private String point;
	private String snum;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLicense_plate() {
		return license_plate;
	}

	public void setLicense_plate(String license_plate) {
		this.license_plate = license_plate;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getSnum() {
		return snum;
	}

	public void setSnum(String snum) {
		this.snum = snum;
	}
}
