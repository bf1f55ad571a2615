/*
 * One broadcast entry, pairing its message text with the route_id it belongs to.
 */
package com.quarinor.entity;

/**
 * 一条订单播报：播报内容和订单号
 */
public class Listen_info_chidren {

	private String mess;
	private String route_id;

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getRoute_id() {
		return route_id;
	}

	public void setRoute_id(String route_id) {
		this.route_id = route_id;
	}
}
