/*
 * Serializable wrapper around one personal-profile record holding name, avatar, city, sex, birth
 * year and mobile, all as strings.
 */
package com.quarinor.entity;

import java.io.Serializable;

/**
 * 个人信息
 */
public class GetGeRenInfo implements Serializable {

	/**
	 * The profile sits in a nested data object, so callers read getData() before any field.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Serializable too, so the whole wrapper can be passed in an intent extra.
	 */
	public static class Data implements Serializable {

		private String user_name;
		private String head_image;
		private String city;
		private String sex;
		/**
		 * Birth year kept as text, not as a number.
		 */
		private String byear;
		private String mobile;

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getHead_image() {
			return head_image;
		}

		public void setHead_image(String head_image) {
			this.head_image = head_image;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getByear() {
			return byear;
		}

		public void setByear(String byear) {
			this.byear = byear;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
}
