/*
 * Wraps a list reply: a result string, a list of QiangDanInfo_Chidren rows in data, and one
 * Rule_info pricing rule. Rule_info is an inner class, so each rule is created from a QiangDanInfo
 * instance and keeps a link to it. GetBillingMessage stores such a rule as well, and the rule
 * carries this whole object with it when serialized. No setter validates its value, and unset
 * values read null.
 */
package com.quarinor.entity;

import java.io.Serializable;
import java.util.List;

public class QiangDanInfo implements Serializable {

	private String result;

	/**
	 * Stored and returned by reference without copying, so changes made through the list returned
	 * by getData show up here.
	 */
	private List<QiangDanInfo_Chidren> data;

	private Rule_info rule_info;
	
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	
	public List<QiangDanInfo_Chidren> getData() {
		return data;
	}

	public void setData(List<QiangDanInfo_Chidren> data) {
		this.data = data;
	}

	public Rule_info getRule_info() {
		return rule_info;
	}

	public void setRule_info(Rule_info rule_info) {
		this.rule_info = rule_info;
	}

	/**
	 * Begins with the same nine fields as the top-level Rule class, id through car_type_id, in the
	 * same order. It then adds once_price, remark, times, airport_name, contain_mileage,
	 * over_time_money and over_mileage_money. The two types share no code, so converting between
	 * them means copying each field. All values are Strings, so numbers such as step or once_price
	 * must be parsed by the caller.
	 */
	public class Rule_info implements Serializable {

		private String id;

		private String rule_type;

		private String step;

		private String mileage;

		private String long_mileage;

		private String low_speed;

		private String high_low_speed;
		
		private String night;

		private String car_type_id;

		private String once_price;

		private String remark;

		private String times;
		private String airport_name;
		private String contain_mileage;
		private String over_time_money;
		private String over_mileage_money;
		
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getRule_type() {
			return rule_type;
		}

		public void setRule_type(String rule_type) {
			this.rule_type = rule_type;
		}

		public String getStep() {
			return step;
		}

		public void setStep(String step) {
			this.step = step;
		}

		public String getMileage() {
			return mileage;
		}

		public void setMileage(String mileage) {
			this.mileage = mileage;
		}

		public String getLong_mileage() {
			return long_mileage;
		}

		public void setLong_mileage(String long_mileage) {
			this.long_mileage = long_mileage;
		}

		public String getLow_speed() {
			return low_speed;
		}

		public void setLow_speed(String low_speed) {
			this.low_speed = low_speed;
		}

		public String getHigh_low_speed() {
			return high_low_speed;
		}

		public void setHigh_low_speed(String high_low_speed) {
			this.high_low_speed = high_low_speed;
		}

		public String getNight() {
			return night;
		}

		public void setNight(String night) {
			this.night = night;
		}

		public String getCar_type_id() {
			return car_type_id;
		}

		public void setCar_type_id(String car_type_id) {
			this.car_type_id = car_type_id;
		}

		public String getAirport_name() {
			return airport_name;
		}

		public void setAirport_name(String airport_name) {
			this.airport_name = airport_name;
		}

		public String getOnce_price() {
			return once_price;
		}

		public void setOnce_price(String once_price) {
			this.once_price = once_price;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getTimes() {
			return times;
		}

		public void setTimes(String times) {
			this.times = times;
		}

		public String getContain_mileage() {
			return contain_mileage;
		}

		public void setContain_mileage(String contain_mileage) {
			this.contain_mileage = contain_mileage;
		}

		

		public String getOver_time_money() {
			return over_time_money;
		}

		public void setOver_time_money(String over_time_money) {
			this.over_time_money = over_time_money;
		}

		public String getOver_mileage_money() {
			return over_mileage_money;
		}

		public void setOver_mileage_money(String over_mileage_money) {
			this.over_mileage_money = over_mileage_money;
		}

	}

}
