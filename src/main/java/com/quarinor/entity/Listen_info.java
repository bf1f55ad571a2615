/*
 * Wrapper whose data list holds the individual broadcast entries.
 */
package com.quarinor.entity;

import java.util.List;

/**
 * 听单返回的订单播报列表
 */
public class Listen_info {

	private List<Listen_info_chidren> data;

	public List<Listen_info_chidren> getData() {
		return data;
	}

	public void setData(List<Listen_info_chidren> data) {
		this.data = data;
	}
}
