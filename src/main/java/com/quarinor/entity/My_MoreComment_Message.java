/*
 * Holder for comment details: an info object that pairs a list of reviewer entries (res) with a
 * single price block. Each reviewer entry has an avatar, name, mobile, star count and text; the
 * price block holds only total_price.
 */
package com.quarinor.entity;

import java.util.List;

/**
 * 评价详情
 */
public class My_MoreComment_Message {

	private Info info;

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	/**
	 * res and price are independent, and either may be null when the source leaves it out.
	 */
	public static class Info {

		private List<Res> res;
		private Price price;

		public List<Res> getRes() {
			return res;
		}

		public void setRes(List<Res> res) {
			this.res = res;
		}

		public Price getPrice() {
			return price;
		}

		public void setPrice(Price price) {
			this.price = price;
		}
	}

	/**
	 * 评价人和评价内容
	 */
	public static class Res {

		private String head_image;
		private String user_name;
		private String mobile;
		/**
		 * The star rating is kept as text and must be parsed before any numeric use.
		 */
		private String stars;
		private String content;

		public String getHead_image() {
			return head_image;
		}

		public void setHead_image(String head_image) {
			this.head_image = head_image;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getStars() {
			return stars;
		}

		public void setStars(String stars) {
			this.stars = stars;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * 订单费用
	 */
	public static class Price {

		/**
		 * Total fare kept as text; parse it before formatting or rounding.
		 */
		private String total_price;

		public String getTotal_price() {
			return total_price;
		}

		public void setTotal_price(String total_price) {
			this.total_price = total_price;
		}
	}
}
