/*
 * Holder for message-centre entries; News_CoreList_Adapter reads each entry's title, content and
 * add_time as display text.
 */
package com.quarinor.entity;

import java.util.List;

/**
 * 消息中心列表
 */
public class Get_newsMessage {

	private List<Info> info;

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}

	/**
	 * Every field is a String, shown unchanged in the list rows.
	 */
	public static class Info {

		private String title;
		private String content;
		/**
		 * Shown as is, so the format the server sends is what the user sees.
		 */
		private String add_time;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
	}
}
