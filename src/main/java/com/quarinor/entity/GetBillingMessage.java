/*
 * Holds a billing reply as plain values: a data string, an Info record of fare parts and trip end
 * points, and a pricing rule taken from QiangDanInfo. Every field is a String or an object
 * reference, so nothing is parsed or checked, and any value that was never set reads back as null.
 * Info is an inner class, so each Info belongs to one GetBillingMessage and is created through it,
 * as message.new Info().
 */
package com.quarinor.entity;

import java.io.Serializable;

public class GetBillingMessage implements Serializable {
	private String data;
	private Info info;
	/**
	 * Rule_info is an inner class of QiangDanInfo, so the stored rule keeps a hidden reference to
	 * the QiangDanInfo it was created from. Java serialization of this message therefore writes
	 * that whole QiangDanInfo along with the rule, its data list included.
	 */
	private QiangDanInfo.Rule_info rule;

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

	public QiangDanInfo.Rule_info getRule() {
		return rule;
	}
	public void setRule(QiangDanInfo.Rule_info rule) {
		this.rule = rule;
	}

	/**
	 * Non-static, so Java serialization of an Info also writes its enclosing GetBillingMessage.
	 * All fields are Strings, so callers parse the prices and mileages themselves, for example
	 * turning total_price "23.5" into 23.5 before adding it to anything.
	 */
	public class Info implements Serializable {
		private String total_price;
		private String start_price;
		private String mileage;
		private String mileage_price;
		private String low_time;
		private String low_price;
		private String far_mileage;
		private String far_price;
		private String night_mileage;
		private String night_price;
		private String end_coordinates;
		private String origin_coordinates;

		public String getTotal_price() {
			return total_price;
		}

		public void setTotal_price(String total_price) {
			this.total_price = total_price;
		}

		public String getStart_price() {
			return start_price;
		}

		public void setStart_price(String start_price) {
			this.start_price = start_price;
		}

		public String getMileage() {
			return mileage;
		}

		public void setMileage(String mileage) {
			this.mileage = mileage;
		}

		public String getMileage_price() {
			return mileage_price;
		}

		public void setMileage_price(String mileage_price) {
			this.mileage_price = mileage_price;
		}

		public String getLow_time() {
			return low_time;
		}

		public void setLow_time(String low_time) {
			this.low_time = low_time;
		}

		public String getLow_price() {
			return low_price;
		}

		public void setLow_price(String low_price) {
			this.low_price = low_price;
		}

		public String getFar_mileage() {
			return far_mileage;
		}

		public void setFar_mileage(String far_mileage) {
			this.far_mileage = far_mileage;
		}

		public String getFar_price() {
			return far_price;
		}

		public void setFar_price(String far_price) {
			this.far_price = far_price;
		}

		public String getNight_mileage() {
			return night_mileage;
		}

		public void setNight_mileage(String night_mileage) {
			this.night_mileage = night_mileage;
		}

		public String getNight_price() {
			return night_price;
		}

		public void setNight_price(String night_price) {
			this.night_price = night_price;
		}

		public String getEnd_coordinates() {
			return end_coordinates;
		}

		public void setEnd_coordinates(String end_coordinates) {
			this.end_coordinates = end_coordinates;
		}

		public String getOrigin_coordinates() {
			return origin_coordinates;
		}

		public void setOrigin_coordinates(String origin_coordinates) {
			this.origin_coordinates = origin_coordinates;
		}

	}

}
