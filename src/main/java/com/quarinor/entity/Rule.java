/*
 * Plain pricing rule record whose nine fields match the first nine of QiangDanInfo.Rule_info. The
 * fields are public and also have accessors, so both paths read and write the same value.
 */
package com.quarinor.entity;

import java.io.Serializable;

public class Rule implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization still reads older bytes after fields are added, leaving
	 * the new fields null. getSerialversionuid only returns this constant.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * All values are Strings, so numbers such as step or mileage are parsed by the caller, and
	 * null means the value was never set.
	 */
	public String id;
	public String rule_type;
	public String step;
	public String mileage;
	public String long_mileage;
	public String low_speed;
	public String high_low_speed;
	public String night;
	public String car_type_id;
	
	
	
	
	
	
	public String getHigh_low_speed() {
		return high_low_speed;
	}
	public void setHigh_low_speed(String high_low_speed) {
		this.high_low_speed = high_low_speed;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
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
	
	

	
}
