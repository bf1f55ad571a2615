// Stand-in for the app's backend (m.php?m=…&a=… and the advert/invitation addresses): an in-memory
// HTTP server on 127.0.0.1, seeded from seed.json, for the tests and the start.
package com.quarinor.stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * All data lives in the in-memory tables that reset loads, and handle answers every request from
 * them. The public helpers read and change the same tables, so tests can set up or check a case
 * between requests. handle and those helpers are synchronized on the one instance, so a helper
 * call never interleaves with a request.
 */
public class BackendServer implements HttpHandler {

	private static final String[] FARE = { "total_price", "start_price", "mileage", "mileage_price", "low_time",
			"low_price", "far_mileage", "far_price", "night_price" };

	// 每个 JVM 只开一个端口：HttpServer 放在系统属性表里（JDK 类型，各类加载器共用）。
	// Robolectric 每个沙箱各有一份本类和状态，get() 把 "/" 指向调用者所在加载器的实例。
	private static BackendServer instance;

	public static synchronized BackendServer get() {
		if (instance == null) {
			instance = new BackendServer();
		}
		Properties p = System.getProperties();
		HttpServer http = (HttpServer) p.get("quarinor.server.http");
		if (http == null) {
			try {
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			http.start();
			p.put("quarinor.server.http", http);
			System.setProperty("quarinor.server", "http://127.0.0.1:" + http.getAddress().getPort());
		}
		if (p.get("quarinor.server.owner") != instance) {
			if (p.get("quarinor.server.owner") != null) {
				http.removeContext("/");
			}
			http.createContext("/", instance);
			p.put("quarinor.server.owner", instance);
		}
		return instance;
	}

	private Map<String, Object> state;
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, Map<String, String>> last = new HashMap<>();
	/**
	 * Counts, per a= action, how many more requests get a 500, and handle counts it down: after
	 * fail("login", 2) the next two login requests fail and the third is answered.
	 */
	private final Map<String, Integer> failing = new HashMap<>();

	private BackendServer() {
		reset();
	}

	// ---------- 测试与启动用 ----------

	public String base() {
		return System.getProperty("quarinor.server");
	}

	/** 重新载入种子数据 */
	public synchronized void reset() {
		state = new Gson().fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"),
				StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
		images.clear();
		last.clear();
		failing.clear();
		System.setProperty("java.awt.headless", "true");
		Map<String, String> colors = (Map<String, String>) state.get("images");
		for (Map.Entry<String, String> e : colors.entrySet()) {
			// Each entry of the seed's images table maps a name to a colour, turned here into a
			// 160×80 solid PNG that is served under /img/.
			images.put(e.getKey(), png(Color.decode(e.getValue())));
		}
		for (Map<String, Object> o : t("orders")) {
			fill(o);
			// 负数时间 = 载入时刻往前的秒数
			for (String k : new String[] { "end_time", "pay_time" }) {
				if (s(o, k).startsWith("-")) {
					o.put(k, String.valueOf(now() + Long.parseLong(s(o, k))));
				}
			}
		}
	}

	/** 乘客下单（等待司机），返回 route_id */
	public synchronized String addOrder(String userId, int reservationType, String carTypeId, String originName,
			String originCoordinates, String endName, String endCoordinates) {
		// The id is one more than the largest in the table, so after orders 1 to 3 the new one
		// gets 4; mess is the text that sendorder lists to drivers.
		Map<String, Object> o = map("route_id", nextId("orders", "route_id"), "user_id", userId, "driver_id", "",
				"route_status", "0", "car_type_id", carTypeId, "reservation_type", "" + reservationType,
				"origin_name", originName, "origin_coordinates", originCoordinates, "end_name", endName,
				"end_coordinates", endCoordinates,
				"mess", (reservationType == 2 ? "预约订单，从" : "实时订单，从") + originName + "到" + endName);
		fill(o);
		t("orders").add(o);
		return s(o, "route_id");
	}

	/** 乘客取消订单 */
	public synchronized void cancelOrder(String routeId) {
		order(routeId).put("route_status", "-1");
	}

	/** 乘客付款：记下付款时间，车费进司机余额并记账 */
	public synchronized void payOrder(String routeId) {
		Map<String, Object> o = order(routeId);
		o.put("pay_time", "" + now());
		double fare = d(o, "total_price");
		Map<String, Object> driver = user(s(o, "driver_id"));
		driver.put("balance", money(d(driver, "balance") + fare));
		log(s(driver, "user_id"), money(fare), "订单收入", s(user(s(o, "user_id")), "mobile"));
	}

	/** 把订单直接交给司机并置为某状态（1..5），如同已抢单 */
	public synchronized void assign(String routeId, String driverId, int status) {
		Map<String, Object> o = order(routeId);
		o.put("driver_id", driverId);
		o.put("route_status", "" + status);
		o.put("orders_time", "" + now());
		user(driverId).put("route_id", routeId);
	}

	public synchronized Map<String, Object> order(String routeId) {
		return find("orders", "route_id", routeId);
	}

	public synchronized Map<String, Object> user(String userId) {
		return find("users", "user_id", userId);
	}

	public synchronized double balance(String userId) {
		return d(user(userId), "balance");
	}

	/** 某张表的全部行：users, orders, rules, comments, logs, vouchers, cards, messages, feedbacks */
	public synchronized List<Map<String, Object>> table(String name) {
		return t(name);
	}

	/** 某个 a= 地址之后的 times 次请求都答 500（服务器出错），直到 reset */
	public synchronized void fail(String action, int times) {
		failing.put(action, times);
	}

	/** 某个 a= 地址最近一次请求的参数 */
	public synchronized Map<String, String> lastParams(String action) {
		return last.get(action);
	}

	// ---------- HTTP ----------

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			if (path.startsWith("/img/") && images.containsKey(path.substring(5))) {
				byte[] b = images.get(path.substring(5));
				// Generated pictures are PNG; an upload whose first byte is 0xFF is served as
				// JPEG.
				send(ex, 200, b[0] == (byte) 0xFF ? "image/jpeg" : "image/png", b);
			} else if (path.endsWith("/zhuce2.php")) {
				String html = "<html><body><h3>码尚通司机注册</h3><p>邀请人：" + s(user(p.get("id")), "user_name")
						+ "</p></body></html>";
				send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/m.php") && failing.getOrDefault(p.get("a"), 0) > 0) {
				failing.merge(p.get("a"), -1, Integer::sum);
				send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/m.php")) {
				// Forced failures are answered before this line, so lastParams keeps only the last
				// request that reached an action.
				last.put(p.get("a"), p);
				Object reply = action(p.get("a"), p);
				if (reply == null) {
					send(ex, 404, "text/plain", ("no action " + p.get("a")).getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/json; charset=utf-8",
							new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
				}
			} else {
				send(ex, 404, "text/plain", path.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object action(String a, Map<String, String> p) {
		// The acting user is picked by driver_id first, then id, then user_id, so a request
		// carrying both driver_id and user_id acts on the driver.
		Map<String, Object> u = user(p.containsKey("driver_id") ? p.get("driver_id")
				: p.containsKey("id") ? p.get("id") : p.get("user_id"));
		Map<String, Object> o = order(p.get("route_id"));
		switch (a) {
		case "login": {
			Map<String, Object> f = find("users", "mobile", p.get("mobile"));
			if (f == null) {
				return map("result", "0", "info", "账号不存在");
			}
			if (!s(f, "user_pwd").equals(p.get("user_pwd"))) {
				return map("result", "0", "info", "密码错误");
			}
			return map("result", "1", "info", "登录成功", "data", map("user_id", f.get("user_id"), "user_name",
					f.get("user_name"), "mobile", f.get("mobile"), "license_plate", f.get("license_plate"), "point",
					f.get("point"), "snum", "" + finished(s(f, "user_id")).size()));
		}
		case "modify_password":
			if (u == null || !s(u, "user_pwd").equals(p.get("user_pwd"))) {
				return map("data", "0", "info", "原密码错误");
			}
			u.put("user_pwd", p.get("new_pwd"));
			return map("data", "1", "info", "修改成功");
		case "user_info":
			if (u == null) {
				return map("result", "0", "info", "用户不存在");
			}
			return map("result", "1", "data", map("user_name", u.get("user_name"), "head_image",
					url(s(u, "head_image")), "city", u.get("city"), "sex", u.get("sex"), "byear", u.get("byear"),
					"mobile", u.get("mobile")));
		case "update_personalData":
			if (u == null) {
				return map("data", "0");
			}
			for (String k : new String[] { "user_name", "sex", "byear", "city" }) {
				if (p.containsKey(k)) {
					u.put(k, p.get(k));
				}
			}
			return map("data", "1");
		case "update_img": {
			String name = "head_" + p.get("user_id") + "_" + images.size() + ".png";
			images.put(name, Base64.getMimeDecoder().decode(p.get("img")));
			u.put("head_image", name);
			return map("result", "1", "info", "上传成功", "data", url(name));
		}
		case "addimg": {
			Map<String, Object> docs = (Map<String, Object>) u.computeIfAbsent("docs", k -> new LinkedHashMap<>());
			for (Map.Entry<String, String> e : p.entrySet()) {
				if (!e.getKey().equals("user_id") && !e.getKey().equals("m") && !e.getKey().equals("a")) {
					String name = "doc_" + p.get("user_id") + "_" + images.size() + ".png";
					images.put(name, Base64.getMimeDecoder().decode(e.getValue()));
					docs.put(e.getKey(), url(name));
				}
			}
			return map("result", "1", "info", "上传成功");
		}
		case "driverJoin":
			u.put("car", map("brand", p.get("brand"), "owner_name", p.get("owner_name"), "color", p.get("color"),
					"register_date", p.get("register_date")));
			return map("result", "1", "info", "保存成功");
		case "adv":
			return map("info", url((String) ((Map<String, Object>) state.get("adverts")).get(p.get("adv_id"))));
		case "day_order": {
			double sum = 0;
			List<Map<String, Object>> today = new ArrayList<>();
			String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (Map<String, Object> f : finished(p.get("driver_id"))) {
				// The JVM's default time zone decides which end_time falls on today.
				if (day.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(1000 * Long.parseLong(s(f, "end_time")))))) {
					today.add(f);
					sum += d(f, "total_price");
				}
			}
			return map("price", sum, "num", today.size());
		}
		case "sendorder":
			u.put("location", p.get("location"));
			if (!p.containsKey("reservation_type")) {
				// 接乘客途中：报告司机当前订单的状态
				Map<String, Object> cur = order(s(u, "route_id"));
				return map("status", cur == null ? 0 : Integer.parseInt(s(cur, "route_status")), "route_id",
						s(u, "route_id"));
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> w : t("orders")) {
				if (s(w, "route_status").equals("0") && s(w, "reservation_type").equals(p.get("reservation_type"))) {
					list.add(map("mess", w.get("mess"), "route_id", w.get("route_id")));
				}
			}
			return list.isEmpty() ? map("result", "1", "data", "empty") : map("result", "1", "data", list);
		case "graporder":
			if (o == null || s(o, "route_status").equals("-1")) {
				return map("result", "0", "data", "订单失效");
			}
			if (!s(o, "route_status").equals("0")) {
				return map("result", "0", "data", "此单已被抢");
			}
			assign(s(o, "route_id"), p.get("driver_id"), 1);
			List<Object> data = new ArrayList<>();
			data.add(withPhone(o));
			return map("result", "1", "data", data, "rule_info", rule(o));
		case "near_cars":
			if (o == null) {
				return map("result", "0", "data", "订单失效");
			}
			return map("result", "1", "data", map("route_id", o.get("route_id"), "route_status", o.get("route_status"),
					"driver_id", o.get("driver_id")));
		case "boarding":
			if (o == null || s(o, "route_status").equals("-1")) {
				return map("result", "0", "info", "订单失效");
			}
			o.put("route_status", p.get("route_status"));
			if ("3".equals(p.get("route_status"))) {
				o.put("boarding_times", "" + now());
			}
			return map("result", "1", "info", "修改成功", "route_status", o.get("route_status"));
		case "billing":
			if (o == null || s(o, "route_status").equals("-1")) {
				return map("result", "0", "info", "订单失效");
			}
			if (p.containsKey("route_status")) {
				o.put("route_status", p.get("route_status"));
				o.put("end_time", "" + now());
			}
			for (String k : FARE) {
				if (p.containsKey(k)) {
					o.put(k, p.get(k));
				}
			}
			return map("result", "1", "route_status", o.get("route_status"), "total_price", o.get("total_price"));
		case "check_bill": {
			if (o == null) {
				return map("data", 0, "info", "订单不存在");
			}
			Map<String, Object> info = new LinkedHashMap<>();
			for (String k : FARE) {
				info.put(k, o.get(k));
			}
			info.put("carbon_emission", carbon(o));
			info.put("car_type_id", o.get("car_type_id"));
			info.put("car_id", s(user(s(o, "driver_id")), "license_plate"));
			return map("data", 1, "info", info);
		}
		case "driver_backLoge":
			for (Map<String, Object> f : t("orders")) {
				int st = Integer.parseInt(s(f, "route_status"));
				// Returns the driver's first order still under way: status 1 to 4, or 5 not yet
				// paid.
				if (s(f, "driver_id").equals(p.get("driver_id")) && st >= 1
						&& (st <= 4 || st == 5 && s(f, "pay_time").isEmpty())) {
					return map("data", "1", "info", withPhone(f), "rule", rule(f));
				}
			}
			return map("data", "0");
		case "change_destination":
			if (o == null) {
				return map("data", "0");
			}
			o.put("end_name", p.get("end_name"));
			o.put("end_coordinates", p.get("end_coordinates"));
			return map("data", "1");
		case "myTrips": {
			double dist = 0, co2 = 0;
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> f : finished(p.get("user_id"))) {
				dist += d(f, "mileage");
				co2 += Double.parseDouble(carbon(f));
				rows.add(map("route_id", f.get("route_id"), "origin_name", f.get("origin_name"), "end_name",
						f.get("end_name"), "mileage", f.get("mileage"), "carbon_emission", carbon(f), "car_type_id",
						f.get("car_type_id"), "reserva_type", f.get("reservation_type")));
			}
			return map("status", 1, "distance", money(dist), "num", "" + rows.size(), "carbon_emission", money(co2),
					"info", map("distance", Double.parseDouble(money(dist)), "carbon_emission",
							Double.parseDouble(money(co2)), "detaile", rows));
		}
		case "comment": {
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> c : t("comments")) {
				if (s(c, "driver_id").equals(p.get("driver_id"))) {
					rows.add(map("user_id", c.get("user_id"), "route_id", c.get("route_id"), "driver_id",
							c.get("driver_id"), "head_image", url(s(user(s(c, "user_id")), "head_image")), "add_time",
							c.get("add_time"), "content", c.get("content")));
				}
			}
			return rows.isEmpty() ? map("data", 0, "info", "暂无评价") : map("data", 1, "info", rows);
		}
		case "comment_detail":
			for (Map<String, Object> c : t("comments")) {
				if (s(c, "route_id").equals(p.get("route_id")) && s(c, "driver_id").equals(p.get("driver_id"))) {
					Map<String, Object> pas = user(s(c, "user_id"));
					List<Object> res = new ArrayList<>();
					res.add(map("head_image", url(s(pas, "head_image")), "user_name", pas.get("user_name"), "mobile",
							pas.get("mobile"), "stars", c.get("stars"), "content", c.get("content")));
					return map("data", 1, "info", map("res", res, "price", map("total_price", s(o, "total_price"))));
				}
			}
			return map("data", 0, "info", "评价不存在");
		case "driver_bill": {
			if (u == null) {
				return map("status", 0);
			}
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> l : t("logs")) {
				if (s(l, "user_id").equals(p.get("driver_id"))) {
					// Inserting at the front lists the newest log first.
					rows.add(0, l);
				}
			}
			return map("status", 1, "info", rows);
		}
		case "recharge":
			return u == null ? map("result", "0") : map("result", "1", "money", u.get("balance"));
		case "withDraw": {
			double want;
			try {
				want = Double.parseDouble(p.get("money"));
			} catch (NumberFormatException e) {
				want = -1;
			}
			if (want <= 0) {
				return map("result", "0", "info", "请输入正确的金额");
			}
			if (want > d(u, "balance")) {
				return map("result", "0", "info", "余额不足，最多可提现" + u.get("balance") + "元");
			}
			u.put("balance", money(d(u, "balance") - want));
			log(s(u, "user_id"), "-" + money(want), "提现到" + p.get("bank_name"), s(u, "mobile"));
			return map("result", "1", "info", "提现成功，余额" + u.get("balance") + "元");
		}
		case "user_show_ticket": {
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> v : t("vouchers")) {
				if (s(v, "user_id").equals(p.get("user_id"))) {
					rows.add(map("price", v.get("price")));
				}
			}
			return rows.isEmpty() ? map("data", 0, "info", "暂无代金券") : map("data", 1, "info", rows);
		}
		case "exchange": {
			int sum = 0;
			for (Map<String, Object> v : new ArrayList<>(t("vouchers"))) {
				if (s(v, "user_id").equals(p.get("user_id"))) {
					sum += Integer.parseInt(s(v, "price"));
					t("vouchers").remove(v);
				}
			}
			if (sum == 0) {
				return map("data", 0, "info", "没有可兑换的代金券");
			}
			u.put("balance", money(d(u, "balance") + sum));
			log(s(u, "user_id"), money(sum), "代金券兑换", s(u, "mobile"));
			return map("data", 1, "info", "兑换成功", "money", u.get("balance"));
		}
		case "myCards": {
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> c : t("cards")) {
				if (s(c, "user_id").equals(p.get("user_id"))) {
					rows.add(c);
				}
			}
			return rows.isEmpty() ? map("data", 0, "info", "暂无银行卡") : map("data", 1, "info", rows);
		}
		case "add_bank":
			for (Map<String, Object> c : t("cards")) {
				if (s(c, "user_id").equals(p.get("user_id")) && s(c, "car_num").equals(p.get("car_num"))) {
					return map("data", 0, "info", "该银行卡已添加");
				}
			}
			t("cards").add(map("bank_id", nextId("cards", "bank_id"), "user_id", p.get("user_id"), "bank_name",
					p.get("bank_name"), "car_num", p.get("car_num"), "real_name", p.get("real_name"), "mobile",
					p.get("mobile")));
			return map("data", 1, "info", "添加成功");
		case "del_card":
			return t("cards").remove(find("cards", "bank_id", p.get("bank_id"))) ? map("data", 1, "info", "删除成功")
					: map("data", 0, "info", "银行卡不存在");
		case "feedBack":
			if (p.get("content") == null || p.get("content").isEmpty()) {
				return map("data", "0");
			}
			t("feedbacks").add(map("user_id", p.get("user_id"), "content", p.get("content"), "add_time", "" + now()));
			return map("data", "1");
		case "msg_notice":
			return t("messages").isEmpty() ? map("data", 0) : map("data", 1, "info", t("messages"));
		default:
			return null;
		}
	}

	// ---------- 状态辅助 ----------

	private List<Map<String, Object>> t(String name) {
		return (List<Map<String, Object>>) state.get(name);
	}

	private Map<String, Object> find(String table, String key, String value) {
		for (Map<String, Object> r : t(table)) {
			if (s(r, key).equals(value)) {
				return r;
			}
		}
		return null;
	}

	private String nextId(String table, String key) {
		int max = 0;
		for (Map<String, Object> r : t(table)) {
			max = Math.max(max, Integer.parseInt(s(r, key)));
		}
		return "" + (max + 1);
	}

	/** 司机已确认费用的订单（状态 5） */
	private List<Map<String, Object>> finished(String driverId) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> o : t("orders")) {
			if (s(o, "driver_id").equals(driverId) && s(o, "route_status").equals("5")) {
				list.add(o);
			}
		}
		return list;
	}

	/** 新订单的费用各项：起步价取规则（一口价规则取 once_price），其余为 0 */
	private void fill(Map<String, Object> o) {
		Map<String, Object> r = rule(o);
		for (String k : FARE) {
			o.putIfAbsent(k, "0");
		}
		if (!o.containsKey("create_time")) {
			o.put("create_time", "" + now());
			o.put("order_sn", "QN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + s(o, "route_id"));
		}
		if (s(o, "route_status").equals("0")) {
			String start = s(r, "rule_type").equals("1") ? s(r, "step") : s(r, "once_price");
			o.put("start_price", start);
			o.put("total_price", start);
		}
		o.putIfAbsent("end_time", "");
		o.putIfAbsent("pay_time", "");
	}

	private Map<String, Object> rule(Map<String, Object> o) {
		return find("rules", "car_type_id", s(o, "car_type_id"));
	}

	private Map<String, Object> withPhone(Map<String, Object> o) {
		Map<String, Object> r = new LinkedHashMap<>(o);
		r.put("mobile_phone", s(user(s(o, "user_id")), "mobile"));
		return r;
	}

	private String carbon(Map<String, Object> o) {
		// Carbon is 0.2 per unit of mileage, with two decimals: a mileage of 12.5 gives 2.50.
		return money(d(o, "mileage") * 0.2);
	}

	private void log(String userId, String money, String info, String mobile) {
		t("logs").add(map("user_id", userId, "money", money, "log_info", info, "log_time", "" + now(), "pay_mobile",
				mobile));
	}

	private String url(String image) {
		return image == null || image.isEmpty() ? "" : base() + "/img/" + image;
	}

	private static String s(Map<String, Object> m, String k) {
		return m == null || m.get(k) == null ? "" : String.valueOf(m.get(k));
	}

	private static double d(Map<String, Object> m, String k) {
		return Double.parseDouble(s(m, k));
	}

	private static String money(double v) {
		// Locale.US keeps a dot as the decimal mark whatever the JVM locale, since d() parses
		// these strings again.
		return String.format(Locale.US, "%.2f", v);
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			if (!pair.isEmpty()) {
				int i = pair.indexOf('=');
				// A pair without '=' becomes a key with an empty value; the query is parsed before
				// the body, so a body value wins when a name appears in both.
				into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] png(Color color) {
		BufferedImage img = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 160; x++) {
			for (int y = 0; y < 80; y++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
