/*
 * Describes one row of QiangDanInfo's data list: a route with its user, status, car and order
 * number, several times, origin and end names and coordinates, a flight number, a phone number and
 * a message. It is a top-level class, unlike the Info and Rule_info types, so it can be created on
 * its own without an enclosing object. Every field is a String with a plain getter and setter, so
 * times, ids and coordinates arrive unparsed and read null when unset.
 */
package com.quarinor.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Bytes
 * written before a field is added or renamed can no longer be read afterwards.
 */
public class QiangDanInfo_Chidren implements Serializable {

	/**
	 * route_id, car_type_id, reserva_type, origin_name and end_name share their names with fields
	 * of OrdersMessage.Detaile. The two classes share no type, so values are moved between them
	 * field by field.
	 */
	private String route_id;

	private String user_id;

	private String route_status;

	private String car_type_id;

	private String order_sn;

	private String orders_time;

	/**
	 * reserva_type and reservation_type are separate fields with separate accessors, and setting
	 * one leaves the other unchanged.
	 */
	private String reserva_type;

	private String origin_name;

	private String origin_coordinates;

	private String reservation_type;

	private String reservation_time;

	private String boarding_times;

	private String flight_number;

	private String mobile_phone;

	private String end_name;

	private String end_coordinates;

	private String leave_message;

	private String car_id;

	/**
	 * end_time, pay_time, create_time, orders_time and reservation_time are all Strings. Comparing
	 * or sorting them depends on their text, not on a date type.
	 */
	private String end_time;

	private String pay_time;

	private String duration_times;

	private String duration_id;

	private String create_time;

	public String getRoute_id() {
		return route_id;
	}

	public void setRoute_id(String route_id) {
		this.route_id = route_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getOrigin_name() {
		return origin_name;
	}

	public void setOrigin_name(String origin_name) {
		this.origin_name = origin_name;
	}

	public String getOrigin_coordinates() {
		return origin_coordinates;
	}

	public void setOrigin_coordinates(String origin_coordinates) {
		this.origin_coordinates = origin_coordinates;
	}

	public String getEnd_name() {
		return end_name;
	}

	public void setEnd_name(String end_name) {
		this.end_name = end_name;
	}

	public String getEnd_coordinates() {
		return end_coordinates;
	}

	public void setEnd_coordinates(String end_coordinates) {
		this.end_coordinates = end_coordinates;
	}

	public String getReservation_type() {
		return reservation_type;
	}

	public void setReservation_type(String reservation_type) {
		this.reservation_type = reservation_type;
	}

	public String getReservation_time() {
		return reservation_time;
	}

	public void setReservation_time(String reservation_time) {
		this.reservation_time = reservation_time;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public String getOrders_time() {
		return orders_time;
	}

	public void setOrders_time(String orders_time) {
		this.orders_time = orders_time;
	}

	public String getBoarding_times() {
		return boarding_times;
	}

	public void setBoarding_times(String boarding_times) {
		this.boarding_times = boarding_times;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getDuration_times() {
		return duration_times;
	}

	public void setDuration_times(String duration_times) {
		this.duration_times = duration_times;
	}

	public String getDuration_id() {
		return duration_id;
	}

	public void setDuration_id(String duration_id) {
		this.duration_id = duration_id;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getLeave_message() {
		return leave_message;
	}

	public void setLeave_message(String leave_message) {
		this.leave_message = leave_message;
	}

	public String getReserva_type() {
		return reserva_type;
	}

	public void setReserva_type(String reserva_type) {
		this.reserva_type = reserva_type;
	}

	public String getFlight_number() {
		return flight_number;
	}

	public void setFlight_number(String flight_number) {
		this.flight_number = flight_number;
	}

	public String getCar_type_id() {
		return car_type_id;
	}

	public void setCar_type_id(String car_type_id) {
		this.car_type_id = car_type_id;
	}

	public String getRoute_status() {
		return route_status;
	}

	public void setRoute_status(String route_status) {
		this.route_status = route_status;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

}
