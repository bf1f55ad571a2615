/*
 * Runs a driver's home screen: a map that follows the device's location, daily totals, an advert
 * and a duty toggle that starts listening for ride orders. Going on duty starts a loop in which a
 * background thread posts the current position every 10 s. An order list that comes back is read
 * aloud one entry at a time, and each reading opens a 10 s countdown during which the grab button
 * works. All replies arrive in setSuccessRequest or setErrorRequest, keyed by a request number,
 * and the shared state is is_listen, position, listen_info, the player and the countdown. Each
 * resume fetches daily totals, then the advert, then checks for an unfinished order, each step
 * sent only after the previous reply parses.
 */
package com.quarinor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.quarinor.R;
import com.quarinor.base.BaseActivity2;
import com.quarinor.entity.GetBillingMessage;
import com.quarinor.entity.Listen_info;
import com.quarinor.entity.Listen_info_chidren;
import com.quarinor.entity.Personal_Information;
import com.quarinor.entity.QiangDanInfo;
import com.quarinor.entity.QiangDanInfo_Chidren;
import com.quarinor.fragment.LeftFragment;
import com.quarinor.personal.information.activity.Activity_News_Core;
import com.quarinor.url.Url_Info;
import com.quarinor.util.Change_Double_Number;
import com.quarinor.util.GetRequestQueueObject;
import com.quarinor.util.GoneMapView;
import com.quarinor.util.YuYing;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面：上下班，听单
 * 
 */
public class MainActivity extends BaseActivity2 implements View.OnClickListener, OnGetRoutePlanResultListener {

	// 地图当前位置
	private MapView mapView;
	// 地图实例
	private BaiduMap mBaiduMap;
	// 定位实例
	private LocationClient mLocationClient;
	// 定位标识图标
	private BitmapDescriptor mBitmapDescriptor;

	private Button listen_type;
	public static String KEY = "com.quarinor";
	// 上下班，是否上下班
	private Button start_listen, stop_listen;
	private TextView tv_title_two_right;
	private ImageView image_title_two_right, image_xiala, image_pager;
	private LinearLayout linear_title_two_left;
	private PopupWindow popup;
	private TextView tx_num, tx_xing, tx_price;
	private SharedPreferences preferences;
	private Gson gson;
	private GetBillingMessage message;

	// 声音播报
	private SynthesizerPlayer player;
	// 车牌号，净值，订单数
	private String license_plate, point, snum;
	// 听单信息
	private Listen_info listen_info;
	// 抢单信息
	private QiangDanInfo getOrder_info;
	// 类型，1：实时用车，2：预约用车
	private int type = 1;
	// 起点，终点城市
	private String startNode, endNode, city;

	/**
	 * Lets only the first location fix set city, which route planning reads.
	 */
	private boolean isFirstIn = true;
	// 纬度，经度
	private double mLatitude, mLongtitude;
	// 是否在听单
	private boolean is_listen;
	// 启动定时器监听抢单
	private TimeCount time;
	private Personal_Information person;
	// 路线规划
	RoutePlanSearch mSearch = null;
	// 上下按钮
	private boolean isCilck;

	// 广告图片请求回调
	Response.Listener<String> listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			// The reply's info field holds the image URL; if the image download fails, the bundled
			// advert drawable is shown instead.
			try {
				JSONObject object = new JSONObject(response);
				Log.i("成功返回参数111", object.getString("info"));
				RequestQueue queue = GetRequestQueueObject.GetRequestQueue(MainActivity.this);
				ImageRequest request = new ImageRequest(object.getString("info"), new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						image_pager.setImageBitmap(bitmap);
					}
				}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						image_pager.setImageResource(R.drawable.advertisement);
					}
				});
				queue.add(request);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			Log.i("错误返回参数111", error.toString());
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK初始化
		SDKInitializer.initialize(getApplicationContext());
		// 防止程序在Activity中黑屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		// 车牌号，个人信息，订单数，点数
		license_plate = getIntent().getStringExtra("license_plate");
		person = (Personal_Information) getIntent().getSerializableExtra("person");
		snum = getIntent().getStringExtra("snum");
		point = getIntent().getStringExtra("point");
		// 初始化Sliding菜单
		initSlidingMenu(savedInstanceState);
		// 初始化控件
		initView();
		// Every request body reads the driver id from this store under user_id, sending null when
		// the key is absent.
		preferences = getSharedPreferences("person", Context.MODE_PRIVATE);
		initLocation();
		// 倒数计时器
		time = new TimeCount(10000, 1000);
	}

	// 获取广告
	private void getImage() {
		Map<String, String> oMap = new HashMap<String, String>();
		// A GET with no parameters; its reply comes back to setSuccessRequest as request 4.
		getNewRequest2(4, Url_Info.Adv_Host + "/m.php?m=OrderApi&a=adv&adv_id=4", oMap);
	}

	// 获取单日订单数
	private void getInfo() {
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("driver_id", preferences.getString("user_id", null));
		// Request 3 starts the resume chain: its reply fills the totals and then requests the
		// advert.
		postNewRequest(3, Url_Info.Day_Order, oMap);
	}

	private void initSlidingMenu(Bundle savedInstanceState) {
		// 设置左菜单
		setBehindContentView(R.layout.menu_frame_left);

		// Hands the extras taken from the launching intent to the left menu fragment.
		Bundle bundle = new Bundle();

		bundle.putString("license_plate", license_plate);
		bundle.putString("snum", snum);
		bundle.putString("point", point);
		// 实例化一个元素
		LeftFragment leftFragment = new LeftFragment();
		leftFragment.setArguments(bundle);
		// 把动态获取到的绑定数据设置到左边的fragment中去
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, leftFragment).commit();
		// 实例化滑动菜单对象
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(null);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.setBehindScrollScale(0.0f);
	}

	// 驾车路线规划
	private void luXian(String startName, String endName) {
		// Both nodes use the city from the first location fix, together with the startNode and
		// endNode fields.
		PlanNode stNode = PlanNode.withCityNameAndPlaceName(city, startNode);
		PlanNode enNode = PlanNode.withCityNameAndPlaceName(city, endNode);
		mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
	}

	// 初始化UI控件
	private void initView() {
		linear_title_two_left = (LinearLayout) findViewById(R.id.linear_title_two_left);
		image_xiala = (ImageView) findViewById(R.id.image_xiala);
		image_pager = (ImageView) findViewById(R.id.image_pager);
		listen_type = (Button) findViewById(R.id.listen_type);
		mapView = (MapView) findViewById(R.id.mapView);
		stop_listen = (Button) findViewById(R.id.stop_listen);
		start_listen = (Button) findViewById(R.id.start_listen);
		tv_title_two_right = (TextView) findViewById(R.id.tv_title_two_right);
		image_title_two_right = (ImageView) findViewById(R.id.image_title_two_right);
		tx_xing = (TextView) findViewById(R.id.tx_xing);
		tx_num = (TextView) findViewById(R.id.tx_number);
		tx_price = (TextView) findViewById(R.id.tx_price);
		// Swaps the right title slot from text to an icon that opens the news screen.
		tv_title_two_right.setVisibility(View.GONE);
		image_title_two_right.setVisibility(View.VISIBLE);
		image_title_two_right.setOnClickListener(this);
		image_xiala.setOnClickListener(this);
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		linear_title_two_left.setOnClickListener(this);
		start_listen.setOnClickListener(this);
		stop_listen.setOnClickListener(this);
		listen_type.setOnClickListener(this);
		// The grab button starts disabled; only a running countdown's ticks enable it.
		start_listen.setClickable(false);
	}

	// 定位服务，实时定位
	private void initLocation() {
		mLocationClient = new LocationClient(this);
		mLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.getAddrType();
		// 设置定位的坐标系，需跟百度地图保持一致
		option.setCoorType("bd09ll");
		// 设置更新频率,每1000毫秒获取一次
		option.setScanSpan(1000);
		// 需要地址信息
		option.setIsNeedAddress(true);
		option.isOpenGps();
		mBaiduMap = mapView.getMap();
		// 地图放大的级数
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		// These options take effect when onStart starts the client, so they must be set here
		// first, before onStart runs.
		option.setLocationNotify(true);
		// 设置可以获取Gps
		option.setOpenGps(true);
		mLocationClient.setLocOption(option);
		GoneMapView.gone(mapView);
		// 定位标识气泡
		mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.sijidingwei);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_xiala:
			// Toggles the advert: the first tap hides it, the next shows it again.
			if (!isCilck) {
				isCilck = true;
				image_xiala.setBackgroundResource(R.drawable.xiala);
				image_pager.setVisibility(View.GONE);
			} else {
				isCilck = false;
				image_xiala.setBackgroundResource(R.drawable.shangla);
				image_pager.setVisibility(View.VISIBLE);
			}
			break;

		//模式下拉菜单
		case R.id.listen_type:
			View view = LayoutInflater.from(this).inflate(R.layout.listen_type_popupwindow, null);
			TextView real_time = (TextView) view.findViewById(R.id.real_time);
			TextView booking = (TextView) view.findViewById(R.id.booking);
			real_time.setOnClickListener(this);
			booking.setOnClickListener(this);
			// The popup takes the grab button's width and the mode button's height, and its two
			// items set type through this same onClick.
			popup = new PopupWindow(view, start_listen.getWidth(), listen_type.getHeight(), true);
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable(null, ""));
			int location[] = new int[2];
			v.getLocationOnScreen(location);
			// Places the popup right above the mode button: a button at screen y 1500 with a popup
			// height of 120 gives a top edge at 1380.
			popup.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popup.getHeight());
			break;

		// 抢单
		case R.id.start_listen:
			getOrderInfo();
			break;
		// 出车/收车
		case R.id.stop_listen:
			// The button's label is the duty state: the off-duty label turns duty on, the on-duty
			// label turns it off.
			if ("出车".equals(stop_listen.getText().toString())) {
				// 创建合成播放器
				player = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=<IFLYTEK_APP_ID>");
				// 科大讯飞初始化播放器完成
				stop_listen.setText("收车");
				start_listen.setText("听单中");
				switch (type) {
				case 1:
					listen_type.setText("立即用车");
					break;
				case 2:
					listen_type.setText("预约用车");
					break;
				}
				is_listen = true;
				// The first location post is sent 10 s after this call.
				startListen();
			} else if ("收车".equals(stop_listen.getText().toString())) {
				player.Destory();
				is_listen = false;
				start_listen.setText("休息中");
				start_listen.setClickable(false);
				stop_listen.setText("出车");
				listen_type.setText("模式");
				// Going off duty clears the map and recentres it on the last fix, stops any
				// running grab window and leaves the loop to end at the next thread wake-up.
				clearAndYuanDian();
				time.cancel();
			}
			break;
		case R.id.real_time:
			listen_type.setText("立即用车");
			type = 1;
			popup.dismiss();
			break;
		case R.id.booking:
			listen_type.setText("预约用车");
			type = 2;
			popup.dismiss();
			break;
		case R.id.linear_title_two_left:// 左菜单点击事件
			toggle();
			break;
		case R.id.image_title_two_right:
			Intent intent = new Intent(this, Activity_News_Core.class);
			startActivity(intent);
			break;
		}
	}


	// 听单线程
	private Thread listenThread;

	private void startListen() {
		// Each call starts one background thread that waits 10 s and then posts the latest fix
		// once. Polling repeats only because a type 1 "empty" or failed reply, the end of the
		// spoken list in TimeCount.onFinish, or a refused grab calls startListen again. A thread
		// that a newer call has replaced, or that wakes off duty, posts nothing, so going off and
		// on duty within its wait leaves one chain.
		listenThread = new Thread() {
			public void run() {
				try {
					sleep(10000);
					if (!is_listen || listenThread != this) {
						return;
					}
					Map<String, String> oMap = new HashMap<String, String>();
					oMap.put("reservation_type", type + "");
					oMap.put("user_id", preferences.getString("user_id", null));
					// Sent as longitude first, then latitude, for example "116.4,39.9"; before any
					// fix both doubles are 0.0, giving "0.0,0.0".
					oMap.put("location", mLongtitude + "," + mLatitude);
					postNewRequest2(1, Url_Info.Send_location, oMap);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		};
		listenThread.start();
	}

	// 抢单
	private void getOrderInfo() {
		// 点击后，停止计时器
		time.cancel();
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("driver_id", preferences.getString("user_id", null));
		// The order grabbed is the one at position, which is the one just read aloud whose window
		// is open.
		oMap.put("route_id", listen_info.getData().get(position).getRoute_id());
		postNewRequest2(2, Url_Info.GetSingle, oMap);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		// Here type is the request number, not the booking mode field: 1 location post, 2 grab, 3
		// daily totals, 4 advert, 5 unfinished order check.
		switch (type) {
		case 1:
			System.out.println(response);
			try {
				JSONObject obj = new JSONObject(response);
				// A data value equal to the string empty means no orders; any other value, such as
				// an order array, is parsed as a list.
				if (!"empty".equals(obj.get("data"))) {
					// Both branches check is_listen again, so a reply that arrives after going off
					// duty neither reads orders aloud nor restarts the loop.
					if (is_listen) {
						gson = new Gson();
						listen_info = gson.fromJson(response, Listen_info.class);
						// The grab window follows the list from its first order.
						position = 0;
						// Reading the first order aloud starts the chain: a clean end of playback
						// starts the countdown in playerListen.onEnd.
						player.playText(listen_info.getData().get(0).getMess(), null, new playerListen());
						// 设置音量,范围0~100
						player.setVolume(100);
					}
				} else {
					if (is_listen) {
						startListen();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				JSONObject object = new JSONObject(response);
				// The reply is matched against three fixed refusal texts, after which listening
				// resumes. Any other data value counts as a successful grab.
				if ("此单已被抢".equals(object.get("data"))) {
					YuYing.readStringInfo(player, "此单已被抢", this);
					listenAgain();
				} else {
					if ("抢单失败".equals(object.get("data"))) {
						YuYing.readStringInfo(player, "抢单失败", this);
						listenAgain();
					} else {
						if ("订单失效".equals(object.get("data"))) {
							YuYing.readStringInfo(player, "此单失效", this);
							listenAgain();
						} else {
							// A successful grab is announced, and the screen change waits for the
							// announcement to finish.
							player.playText("抢单成功", null, new SynthesizerPlayerListener() {

								@Override
								public void onPlayResumed() {
								}

								@Override
								public void onPlayPercent(int percent, int beginPos, int endPos) {
								}

								@Override
								public void onPlayPaused() {
								}

								@Override
								public void onPlayBegin() {
									// 播放开始停止计时器
									time.cancel();
									gson = new Gson();
									// Parsed when playback begins, so getOrder_info is set before
									// onEnd reads it.
									getOrder_info = gson.fromJson(response, QiangDanInfo.class);

								}

								@Override
								public void onEnd(SpeechError error) {
									Intent intent = new Intent();
									intent.putExtra("info", getOrder_info);
									intent.putExtra("user_id", preferences.getString("user_id", null));
									intent.putExtra("rule", getOrder_info.getRule_info());
									// The route id passed on is the first entry of the grab
									// reply's data list.
									intent.putExtra("route_id", getOrder_info.getData().get(0).getRoute_id());
									intent.setClass(MainActivity.this, Pick_Up_Passengers.class);
									startActivity(intent);
								}
								@Override
								public void onBufferPercent(int percent, int beginPos, int endPos) {
								}
							});
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case 3:
			try {
				JSONObject obj = new JSONObject(response);
				// Both totals are read as doubles and turned into text, so a count of 3 shows as
				// 3.0.
				tx_price.setText(obj.getDouble("price") + "");
				tx_num.setText(obj.getDouble("num") + "");
				tx_xing.setText(Change_Double_Number.getNumber(Double.parseDouble(point)) + "");
				// 获取广告
				getImage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				JSONObject obj = new JSONObject(response);
				RequestQueue mQueue = GetRequestQueueObject.GetRequestQueue(this);
				ImageRequest imageRequest = new ImageRequest(obj.getString("info"), new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						image_pager.setImageBitmap(response);
					}
				}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						image_pager.setImageResource(R.drawable.advertisement);
					}
				});
				mQueue.add(imageRequest);

				// The unfinished order check goes out only once the advert reply has parsed; a
				// JSON error here skips it.
				backLoge();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			Log.i("123456","123456");
			try {
				JSONObject obj = new JSONObject(response);
				String listen_is = obj.getString("data");
				// Only a data value of "1" means an unfinished order exists; any other value
				// changes nothing on screen.
				if ("1".equals(listen_is)) {
					Gson gson = new Gson();
					// The whole reply is kept in message, which the dialog later passes on both as
					// the message extra and, through getRule, as rule.
					message = gson.fromJson(response, GetBillingMessage.class);
					JSONObject oJo = new JSONObject(obj.getString("info"));
					String route_id = oJo.getString("route_id");
					String car_type_id = oJo.getString("car_type_id");
					String startAddress = oJo.getString("origin_name");
					String endAddress = oJo.getString("end_name");
					String status = oJo.getString("route_status");
					String mobile_phone = oJo.getString("mobile_phone");
					int car_id = Integer.parseInt(car_type_id);
					showDialogs(route_id, car_id, message, startAddress, endAddress, status, mobile_phone );
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {
		switch (type) {
		// A failed location post is followed by the next one, as an empty reply is, so listening
		// goes on while the buttons show it.
		case 1:
			// Errors for requests 2 to 4 reach no case, so only a failed location post restarts
			// listening.
			if (is_listen) {
				startListen();
			}
			break;
		case 5:
			Log.i("654321","654321");
			
			break;
	}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume runs the totals, advert and unfinished order chain again.
		getInfo();
		if (mapView != null) {
			mapView.onResume();
			start_listen.setText("休息中");
			start_listen.setClickable(false);
			stop_listen.setText("出车");
			// Returning to this screen always ends duty: the labels reset and a pending listen
			// thread wakes and posts nothing.
			is_listen = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 开启定位
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
		try {
			if (mBaiduMap != null) {
				// 开启定位功能
				mBaiduMap.setMyLocationEnabled(true);
				mapView.onResume();
			}
		} catch (Exception e) {
		}
	}

	// 实现实位回调监听
	private MyLocationListener mLocationListener;

	@Override
	protected void onPause() {
		super.onPause();
		// 界面退出后，暂停地图
		mapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The player exists only after going on duty, so it is released only when set. The
		// countdown is cancelled so no grab window outlives the visible screen.
		if (player != null) {

			player.Destory();
		}
		time.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBaiduMap.setMyLocationEnabled(false);
		mLocationClient.stop();
		mapView.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A failed or ambiguous search shows a notice and draws nothing; otherwise the first route
		// line is drawn with the custom markers and the map zooms to fit it.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast(this, "抱歉，未能规划路线");
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		try {
			MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			if (result.getRouteLines().get(0) != null) {
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		} catch (Exception e) {
		}

	}

	// 自定义路线
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	// 清空地图
	private void clearAndYuanDian() {
		mBaiduMap.clear();
		// Recentres on the last stored fix at zoom 15, the same level set in initLocation.
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongtitude), 15.0f);
		mBaiduMap.animateMapStatus(status);
	}

	/**
	 * Index into listen_info's order list of the order being read or offered; reset to 0 by a new
	 * list, by a refused grab and at the end of a list.
	 */
	private int position = 0;

	// 抢单被拒后继续听单，与听完最后一单时一样
	private void listenAgain() {
		// Shows the listening label with the grab button disabled, as it is between orders.
		start_listen.setText("听单中");
		start_listen.setClickable(false);
		position = 0;
		if (is_listen) {
			startListen();
		}
	}

	// 启动定时任务
	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕执行的方法
			// When a window closes unused, the map is cleared and the button disabled before the
			// next order is offered.
			clearAndYuanDian();
			start_listen.setText("听单中");
			start_listen.setClickable(false);
			position += 1;
			// With three orders, position goes 0 to 1 to 2; after the third window it becomes 3,
			// which is not below 3, so it resets to 0 and polling resumes.
			if (position < listen_info.getData().size()) {
				player.playText(listen_info.getData().get(position).getMess(), null, new playerListen());
			} else {
				position = 0;
				startListen();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 执行计时的方法
			// start_listen is unclickable whenever no countdown runs, so it is usable only while
			// one is running.
			start_listen.setClickable(true);
			// Integer division drops the fraction, so 9,400 ms left shows as 9s.
			start_listen.setText("抢单" + millisUntilFinished / 1000 + "s");
		}
	}

	// 语音监听
	class playerListen implements SynthesizerPlayerListener {

		@Override
		public void onPlayResumed() {
		}

		@Override
		public void onPlayPercent(int percent, int beginPos, int endPos) {
		}

		@Override
		public void onPlayPaused() {
		}

		@Override
		public void onPlayBegin() {
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
		@Override
		public void onEnd(SpeechError error) {
			// Only playback that ends without error opens a grab window; after an error no
			// countdown starts.
			if (error == null) {
				time.start();
			}
		}

		@Override
		public void onBufferPercent(int percent, int beginPos, int endPos) {
		}
	}

	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Runs about every 1,000 ms, per the scan span set in initLocation: it moves the
			// marker, stores the coordinates the listen thread posts, and pans the map to them.
			MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(data);
			MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mBitmapDescriptor);
			mBaiduMap.setMyLocationConfigeration(configuration);
			mLatitude = location.getLatitude();
			mLongtitude = location.getLongitude();
			LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
			mBaiduMap.animateMapStatus(msu);
			// The city is taken once, from the first fix, and later fixes leave it unchanged.
			if (isFirstIn) {
				isFirstIn = false;
				city = location.getCity();
			}

		}
	}

	private void backLoge() {
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("driver_id", preferences.getString("user_id", null));
		// Request 5, the last step of the resume chain; its reply may open the unfinished order
		// dialog.
		postNewRequest2(5, Url_Info.Select_backLoge, oMap);

	}

	private void showDialogs(final String route_id, final int car_id,final Serializable ser, 
			final String startAddress, final String endAddress, final String status, final String mobile_phone) {
		// The dialog cannot be cancelled and has one button, which opens the unfinished order with
		// the reply's details.
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
		aBuilder.setTitle("提示");
		aBuilder.setMessage("您有未完成的订单");
		aBuilder.setCancelable(false);
		aBuilder.setNegativeButton("进入订单", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(MainActivity.this, Pick_Up_Passengers.class);
				Bundle bundle = new Bundle();
				// The driver details from the launching intent go under the getPrice key; message
				// also provides the rule extra through getRule.
				bundle.putSerializable("getPrice", person);
				bundle.putString("route_id", route_id);
				bundle.putInt("car_type_id", car_id);
				bundle.putSerializable("message", ser);
				bundle.putString("startAddress", startAddress);
				bundle.putString("endAddress", endAddress);
				bundle.putString("status", status);
				bundle.putSerializable("rule",message.getRule());
				bundle.putString("mobile_phone", mobile_phone);
				bundle.putString("user_id", preferences.getString("user_id", null));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		aBuilder.show();
	}
}
