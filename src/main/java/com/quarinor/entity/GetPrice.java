/*
 * Carries a price reply: a data string and an Info record of fare parts. Unlike the Info types in
 * GetBillingMessage and Order_Bill, most amounts here are doubles. An amount that was never set
 * therefore reads 0.0 rather than null, and cannot be told apart from a real zero.
 */
package com.quarinor.entity;

import java.io.Serializable;

public class GetPrice implements Serializable {
	private String data;
	private Info info;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	/**
	 * Non-static inner class, so an Info is made from an existing GetPrice, as price.new Info(),
	 * and serializing it writes that GetPrice too.
	 */
	public class Info implements Serializable {
		private double total_price;
		/**
		 * start_price and low_time stay Strings while the other amounts are doubles. They read
		 * null when unset and need parsing before any arithmetic alongside total_price.
		 */
		private String start_price;
		private double mileage;
		private double mileage_price;
		private String low_time;
		private double low_price;
		private double far_mileage;
		private double far_price;
		private double night_mileage;
		private double night_price;

		public double getTotal_price() {
			return total_price;
		}

		public void setTotal_price(double total_price) {
			this.total_price = total_price;
		}

		public String getStart_price() {
			return start_price;
		}

		public void setStart_price(String start_price) {
			this.start_price = start_price;
		}

		public double getMileage() {
			return mileage;
		}

		public void setMileage(double mileage) {
			this.mileage = mileage;
		}

		public double getMileage_price() {
			return mileage_price;
		}

		public void setMileage_price(double mileage_price) {
			this.mileage_price = mileage_price;
		}

		public String getLow_time() {
			return low_time;
		}

		public void setLow_time(String low_time) {
			this.low_time = low_time;
		}

		public double getLow_price() {
			return low_price;
		}

		public void setLow_price(double low_price) {
			this.low_price = low_price;
		}

		public double getFar_mileage() {
			return far_mileage;
		}

		public void setFar_mileage(double far_mileage) {
			this.far_mileage = far_mileage;
		}

		public double getFar_price() {
			return far_price;
		}

		public void setFar_price(double far_price) {
			this.far_price = far_price;
		}

		public double getNight_mileage() {
			return night_mileage;
		}

		public void setNight_mileage(double night_mileage) {
			this.night_mileage = night_mileage;
		}

		public double getNight_price() {
			return night_price;
		}

		public void setNight_price(double night_price) {
			this.night_price = night_price;
		}

	}

}
