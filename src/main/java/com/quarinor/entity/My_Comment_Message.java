/*
 * Holder for a list of comment records, each carrying the user, route and driver ids, an avatar,
 * an add time and the comment text, all as strings.
 */
package com.quarinor.entity;

import java.util.List;

/**
 * 我的评价列表
 */
public class My_Comment_Message {

	/**
	 * List of comment records; null until it is set.
	 */
	private List<Info> info;

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}

	/**
	 * Ids and time are strings, so comparing or sorting them is textual unless they are parsed
	 * first.
	 */
	public static class Info {

		private String user_id;
		private String route_id;
		private String driver_id;
		private String head_image;
		private String add_time;
		private String content;

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getRoute_id() {
			return route_id;
		}

		public void setRoute_id(String route_id) {
			this.route_id = route_id;
		}

		public String getDriver_id() {
			return driver_id;
		}

		public void setDriver_id(String driver_id) {
			this.driver_id = driver_id;
		}

		public String getHead_image() {
			return head_image;
		}

		public void setHead_image(String head_image) {
			this.head_image = head_image;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
