/*
 * Serializable holder for a list of driver balance log entries, each with an amount, description,
 * time and paying mobile as strings, so it can travel inside an intent extra.
 */
package com.quarinor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 司机账户余额明细
 */
public class GetAccountMessage implements Serializable {

	private List<Info> info;

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}

	/**
	 * Must implement Serializable as well, or serializing the outer object fails on the list
	 * items.
	 */
	public static class Info implements Serializable {

		/**
		 * Amount kept as text; callers must parse it before doing any arithmetic.
		 */
		private String money;
		private String log_info;
		private String log_time;
		private String pay_mobile;

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getLog_info() {
			return log_info;
		}

		public void setLog_info(String log_info) {
			this.log_info = log_info;
		}

		public String getLog_time() {
			return log_time;
		}

		public void setLog_time(String log_time) {
			this.log_time = log_time;
		}

		public String getPay_mobile() {
			return pay_mobile;
		}

		public void setPay_mobile(String pay_mobile) {
			this.pay_mobile = pay_mobile;
		}
	}
}
