/*
 * Holds an order bill reply: an int data value and an Info record of fare parts plus car details.
 * The fields are public and also have accessors, so code may read or write them either way with
 * the same effect. No setter checks or converts its value.
 */
package com.quarinor.entity;

import java.io.Serializable;

public class Order_Bill implements Serializable {
	/**
	 * An int, unlike the String data in GetBillingMessage and GetPrice, so it reads 0 when never
	 * set.
	 */
	public int data;
	public Info info;

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	/**
	 * Non-static inner class, so an Info is built as bill.new Info(), and serializing it also
	 * writes its Order_Bill. It has the same price fields as GetBillingMessage.Info but no far or
	 * night mileage and no coordinates, and adds carbon_emission, car_type_id and car_id, all as
	 * Strings.
	 */
	public  class Info implements Serializable {
		public String total_price;
		public String start_price;
		public String mileage;
		public String mileage_price;
		public String low_time;
		public String low_price;
		public String far_price;
		public String night_price;
		public String carbon_emission;
		public String car_type_id;
		public String car_id;

		public String getCar_id() {
			return car_id;
		}

		public void setCar_id(String car_id) {
			this.car_id = car_id;
		}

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

		public String getFar_price() {
			return far_price;
		}

		public void setFar_price(String far_price) {
			this.far_price = far_price;
		}

		public String getNight_price() {
			return night_price;
		}

		public void setNight_price(String night_price) {
			this.night_price = night_price;
		}

		public String getCarbon_emission() {
			return carbon_emission;
		}

		public void setCarbon_emission(String carbon_emission) {
			this.carbon_emission = carbon_emission;
		}

		public String getCar_type_id() {
			return car_type_id;
		}

		public void setCar_type_id(String car_type_id) {
			this.car_type_id = car_type_id;
		}
	}

}
