/*
 * Serializable holder for a voucher list whose entries carry only a price string, which
 * My_Voucher_ListAdapter shows row by row.
 */
package com.quarinor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券列表
 */
public class Get_Voucher implements Serializable {

	private List<Info> info;

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}

	public static class Info implements Serializable {

		/**
		 * Shown as is by the voucher adapter, with no formatting.
		 */
		private String price;

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}
}
