/*
 * Data holder for a list of bank card entries, each with its own id, bank name, card number, real
 * name and mobile, all kept as strings.
 */
package com.quarinor.entity;

import java.util.List;

/**
 * 银行卡列表
 */
public class BankaCardMessage {

	/**
	 * Null until set, so callers must check before iterating.
	 */
	private List<Info> info;

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}

	/**
	 * One card entry; every value, ids included, is kept as a String.
	 */
	public static class Info {

		private String bank_id;
		private String bank_name;
		private String car_num;
		private String real_name;
		private String mobile;

		public String getBank_id() {
			return bank_id;
		}

		public void setBank_id(String bank_id) {
			this.bank_id = bank_id;
		}

		public String getBank_name() {
			return bank_name;
		}

		public void setBank_name(String bank_name) {
			this.bank_name = bank_name;
		}

		public String getCar_num() {
			return car_num;
		}

		public void setCar_num(String car_num) {
			this.car_num = car_num;
		}

		public String getReal_name() {
			return real_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
}
