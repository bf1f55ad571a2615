/*
 * Holds a trip summary: distance, carbon_emission and num as Strings and status as an int at the
 * top level, plus an Info that repeats distance and carbon_emission as doubles and holds a list of
 * Detaile route entries. The top-level String values and Info's double values are separate fields,
 * so setting one never updates the other.
 */
package com.quarinor.entity;

import java.io.Serializable;
import java.util.List;

public class OrdersMessage implements Serializable {

	private String distance;
	private String carbon_emission;
	private String num;
	/**
	 * An int, so a status that was never set reads 0.
	 */
	private int status;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCarbon_emission() {
		return carbon_emission;
	}

	public void setCarbon_emission(String carbon_emission) {
		this.carbon_emission = carbon_emission;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private Info info;

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	public class Info implements Serializable {
		private double distance;
		private double carbon_emission;

		/**
		 * Returns the stored list itself, not a copy, so a caller that adds or removes entries
		 * changes this Info. It returns null until setDetaile has been called.
		 */
		public List<Detaile> getDetaile() {
			return detaile;
		}

		public void setDetaile(List<Detaile> detaile) {
			this.detaile = detaile;
		}

		private List<Detaile> detaile;

		public double getDistance() {
			return distance;
		}

		public void setDistance(double distance) {
			this.distance = distance;
		}

		public double getCarbon_emission() {
			return carbon_emission;
		}

		public void setCarbon_emission(double carbon_emission) {
			this.carbon_emission = carbon_emission;
		}

	}

	/**
	 * Declared inside OrdersMessage rather than Info, so each Detaile is created from an
	 * OrdersMessage, as message.new Detaile(), even though the list lives in Info. Serializing a
	 * Detaile writes that OrdersMessage too. Its mileage and carbon_emission are Strings here but
	 * doubles in Info.
	 */
	public class Detaile implements Serializable {
		private String origin_name;
		private String end_name;
		private String mileage;
		private String carbon_emission;
		private String route_id;
		private String car_type_id;
		private String reserva_type;

		public String getOrigin_name() {
			return origin_name;
		}

		public void setOrigin_name(String origin_name) {
			this.origin_name = origin_name;
		}

		public String getEnd_name() {
			return end_name;
		}

		public void setEnd_name(String end_name) {
			this.end_name = end_name;
		}

		public String getMileage() {
			return mileage;
		}

		public void setMileage(String mileage) {
			this.mileage = mileage;
		}

		public String getCarbon_emission() {
			return carbon_emission;
		}

		public void setCarbon_emission(String carbon_emission) {
			this.carbon_emission = carbon_emission;
		}

		public String getRoute_id() {
			return route_id;
		}

		public void setRoute_id(String route_id) {
			this.route_id = route_id;
		}

		public String getCar_type_id() {
			return car_type_id;
		}

		public void setCar_type_id(String car_type_id) {
			this.car_type_id = car_type_id;
		}

		public String getReserva_type() {
			return reserva_type;
		}

		public void setReserva_type(String reserva_type) {
			this.reserva_type = reserva_type;
		}
	}

}
