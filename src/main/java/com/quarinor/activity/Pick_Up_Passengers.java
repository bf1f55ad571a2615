/*
 * Runs one ride order on a map screen, from driving to the pickup through billing to handing the
 * trip on to Change_OrderActivity. The text on the go_address button is the shared state: onCreate
 * sets it from the order status, server replies in setSuccessRequest change it, and every
 * background loop runs only while it holds the label that loop expects. The location client writes
 * mLatitude and mLongtitude on each fix. Loop threads sample those fields and post to the handler,
 * which draws the pickup info window or adds to the running fare totals, while sendOrderMessage
 * uploads the totals and setSuccessRequest shows them. onDestroy sets a final label so the loops
 * stop.
 */
package com.quarinor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.iflytek.speech.SynthesizerPlayer;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.GetBillingMessage;
import com.quarinor.entity.QiangDanInfo;
import com.quarinor.url.Url_Info;
import com.quarinor.util.Change_Double_Number;
import com.quarinor.util.GetAllPrice;
import com.quarinor.util.GoneMapView;
import com.quarinor.util.ShowDialog;
import com.quarinor.util.YuYing;
import com.quarinor.util.getIsCanGetDaoHang;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Pick_Up_Passengers extends BaseActivity implements View.OnClickListener,OnGetRoutePlanResultListener{

	/**
	 * Entries of the navigation chooser, rebuilt on each getDaoHangApps call. A row's position,
	 * not its text, picks the action in the item click listener.
	 */
	private List<String> oList;
	/**
	 * The "person" preferences. The handler's billing branch writes the sample start point here
	 * and reads it back through editor.
	 */
	private SharedPreferences shared;
	/**
	 * 去接乘客
	 */
	private TextView tv_title_txt,low_time,tv_end_address;
	private TextView tv_title_right,all_price,mileage;
	private TextView tv_title_left,start_address;
	private Button go_address;
	private RelativeLayout lin_driving,lukuang,daohang;
	private ImageView image_updateEnd,call_phone;
	private MapView mapView;//定义MapView
	/**
	 * isFirstIn stays set until the first fix with real coordinates, which is what starts the
	 * pickup loops. isLuKuang tracks whether the traffic layer is on.
	 */
	private boolean isFirstIn = true,isLuKuang = false;
	private BaiduMap mBaiduMap;
	private LocationClient mLocationClient;
	private MyLocationListener mLocationListener;
	/**
	 * Running fare parts in currency units. They are seeded once from message when a billing trip
	 * is resumed, grown on each billing sample, and summed into total_price by the upload loop.
	 */
	private double mLatitude,start_price,mLongtitude,all_low_price,far_price,all_night_price,all_mileage_price,total_price,far_mileage;
	private BitmapDescriptor mBitmapDescriptor;
	/**
	 * onClick uses this stage to choose the go_address action: 0 reports arrival, 1 starts
	 * billing, 2 ends billing.
	 */
	private int isInCar = 0;//0 ,1,2
	private QiangDanInfo getOrderInfo;
	/**
	 * route_id names the order in every request. The two address fields hold place names for route
	 * search and display.
	 */
	private String route_id,startAddress,endAddress,user_id;
	public static final String ROUTE_PLAN_NODE = "daohang";
	public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
	/**
	 * Fare rule from the intent. Its rule_type, 1 to 4, picks the pricing branch in the billing
	 * sample.
	 */
	private QiangDanInfo.Rule_info rule;
	private String status;
	/**
	 * Billing snapshot passed in when an order is resumed. It supplies the coordinates in onCreate
	 * and seeds the running totals once.
	 */
	private GetBillingMessage message;
	private String mobile_phone;
	/**
	 * isCanUpload is cleared inside the upload loop, so later billing samples do not start a
	 * second one. The two isFirst flags do the same for the showView and sendJingWeiInfo threads.
	 */
	private boolean isCanUpload = true,isFirstShowView=true,isFirstSendInfo=true;
	
	/**
	 * Coordinate strings in "longitude,latitude" order: after splitting on the comma, index 0 is
	 * longitude and index 1 is latitude. For example, "116.40,39.91" becomes LatLng(39.91,
	 * 116.40). newEndAddress is the place name chosen in SuggestionActivity.
	 */
	private String laStartAddress,newEndAddress,laEndAddress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityList.add(this);
		// The map SDK has to be initialised before setContentView inflates the layout that holds
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_pick_up_passengers);
		// Every extra is read through getExtras without a check, so the starting intent has to
		// carry an extras bundle.
		mobile_phone = getIntent().getExtras().getString("mobile_phone");
		status = getIntent().getExtras().getString("status");
		message =(GetBillingMessage) getIntent().getExtras().getSerializable("message");
		startAddress= getIntent().getExtras().getString("startAddress");
		endAddress = getIntent().getExtras().getString("endAddress");
		route_id = getIntent().getStringExtra("route_id");
		getOrderInfo = (QiangDanInfo) getIntent().getSerializableExtra("info");
		user_id = getIntent().getStringExtra("user_id");
		rule = (QiangDanInfo.Rule_info) getIntent().getSerializableExtra("rule");
		initView();
		initLocation();
		GoneMapView.gone(mapView);
		
		// "".equals(null) is false, so a null startAddress passes the first test and is stopped by
		// the null test. A non-empty startAddress marks a resumed order with message and status.
		// Otherwise the first item of getOrderInfo describes a new order.
		if(!"".equals(startAddress)&& startAddress != null){
			start_address.setText(startAddress);
			// message is dereferenced here, so a resumed order needs it set.
			laStartAddress = message.getInfo().getOrigin_coordinates();
			laEndAddress = message.getInfo().getEnd_coordinates();
			start_split = laStartAddress.split("\\,");
			end_split = laEndAddress.split("\\,");
			// status has to be a number here, or parseInt throws. Values 1 to 3 set the label and
			// stage that the loops and onClick key off, values 4 and 5 skip straight to the
			// finished-trip screen, and any other value leaves the button label as it is.
			int State = Integer.parseInt(status);
			switch (State) {
			case 1://即将前往上车点
				luXian(startAddress, endAddress);
				go_address.setText("到达约定地点");
				isInCar = 0;
				break;
			case 2://即将开始计费
				go_address.setText("开始计费");
				isInCar = 1;
				break;
			case 3://即将结束计费
				go_address.setText("结束计费");
				// Billing is already running in this case, so distance sampling starts right away
				// and does not wait for a start-billing reply.
				getDistance();
				isInCar = 2;
				break;
			case 4:
				go_address.setText("行程完毕");
				Intent intent = new Intent(this, Change_OrderActivity.class);
				intent.putExtra("route_id", route_id);
				intent.putExtra("startAddress", startAddress);
				intent.putExtra("endAddress", endAddress);
				intent.putExtra("mobile_phone", mobile_phone);
				startActivity(intent);
				finish();
				break;
			case 5:
				go_address.setText("行程完毕");
				Intent intent2 = new Intent(this, Change_OrderActivity.class);
				intent2.putExtra("route_id", route_id);
				intent2.putExtra("startAddress", startAddress);
				intent2.putExtra("endAddress", endAddress);
				intent2.putExtra("mobile_phone", mobile_phone);
				startActivity(intent2);
				finish();
				break;
			default:
				break;
			}
		}else{
			// For a new order, the phone number, names and coordinates all come from the first
			// data item. This replaces the mobile_phone extra read above.
			if(!"".equals(getOrderInfo.getData().get(0).getOrigin_name())){
			start_address.setText(getOrderInfo.getData().get(0).getOrigin_name());
			mobile_phone = getOrderInfo.getData().get(0).getMobile_phone();
			startAddress = getOrderInfo.getData().get(0).getOrigin_name();
			endAddress = getOrderInfo.getData().get(0).getEnd_name();
			laStartAddress = getOrderInfo.getData().get(0).getOrigin_coordinates();
			laEndAddress = getOrderInfo.getData().get(0).getEnd_coordinates();
			luXian(startAddress, endAddress);
			}
		}
		// The end label uses endAddress when it is non-empty, stays blank when it is empty, and
		// falls back to the order's end name only when endAddress is null.
		if(!"".equals(endAddress) && endAddress != null){
			tv_end_address.setText(endAddress);
		}else if("".equals(endAddress)){
			tv_end_address.setText("");
		}else if(!"".equals(getOrderInfo.getData().get(0).getEnd_name())){
			tv_end_address.setText(getOrderInfo.getData().get(0).getEnd_name());
		}
		
		// The navigation engine is set up only when external storage is mounted and the app folder
		// exists or could be made.
		if (initDirs()) {
			initNavi();
		}
	}
	
	/**
	 * Static registry of screens. Each Pick_Up_Passengers instance adds itself in onCreate.
	 */
	public static List<Activity> activityList = new LinkedList<Activity>();
	private static final String APP_FOLDER_NAME = "QuariNor";
	private String mSDCardPath = null;

	/**
	 * Returns false when storage is missing or mkdir throws. A mkdir that only returns false still
	 * yields true.
	 */
	private boolean initDirs() {
		mSDCardPath = getSdcardDir();
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * Split coordinate pairs, [longitude, latitude]. onCreate fills them for resumed orders and
	 * huaTu fills them for new ones. The navigation and external map methods read them.
	 */
	private String[] start_split,end_split;

	/**
	 * The init callbacks do nothing. Whether init succeeded is checked later through isNaviInited
	 * in the chooser.
	 */
	private void initNavi() {
		BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME,
				new BaiduNaviManager.NaviInitListener() {
			@Override
			public void onAuthResult(int status, String msg) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void initStart() {
			}

			@Override
			public void initSuccess() {
			}

			@Override
			public void initFailed() {
			}

		}, mTTSCallback);
	}

	/**
	 * Speech player handed to the navigation engine. Every call is a no-op, and playTTSText and
	 * getTTSState return 1 without speaking.
	 */
	private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {

		@Override
		public void stopTTS() {

		}

		@Override
		public void resumeTTS() {

		}

		@Override
		public void releaseTTSPlayer() {

		}

		@Override
		public int playTTSText(String speech, int bPreempt) {

			return 1;
		}

		@Override
		public void phoneHangUp() {

		}

		@Override
		public void phoneCalling() {

		}

		@Override
		public void pauseTTS() {

		}

		@Override
		public void initTTSPlayer() {
		}

		@Override
		public int getTTSState() {

			return 1;
		}
	};

	 /**
	  * Gets the planning result from launchNavigator. On success it opens BNDemoGuideActivity and
	  * passes the start node under ROUTE_PLAN_NODE.
	  */
	 public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener{

		private BNRoutePlanNode mBNRoutePlanNode = null;

		public DemoRoutePlanListener(BNRoutePlanNode node){
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			Intent intent = new Intent(Pick_Up_Passengers.this,BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode)mBNRoutePlanNode);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		@Override
		public void onRoutePlanFailed() {
		}
	}

	 /**
	  * Builds BD09LL nodes from the split pairs and plans a two-point route. A pair that does not
	  * parse throws NumberFormatException here.
	  */
	 private void routeplanToNavi(){
		 BNRoutePlanNode sNode = new BNRoutePlanNode(Double.parseDouble(start_split[1]),
				 Double.parseDouble(start_split[0]), null, null, BNRoutePlanNode.CoordinateType.BD09LL);
		 BNRoutePlanNode eNode = new BNRoutePlanNode(Double.parseDouble(end_split[1]),
				 Double.parseDouble(end_split[0]), null, null, BNRoutePlanNode.CoordinateType.BD09LL);
		 if(sNode!=null && eNode!=null){
			 List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			 list.add(sNode);
			 list.add(eNode);
			 // The listener gets only the start node, which is what the guide screen receives.
			 BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode));
		 }
	 }
	
	/**
	 * Re-splits both coordinate strings, then adds a marker at the pickup point. No marker is
	 * drawn when either pair starts with "null", the start has fewer than two parts, or its
	 * longitude is empty.
	 */
	private void huaTu(){
		start_split = laStartAddress.split("\\,");
		end_split = laEndAddress.split("\\,");
		//准备 marker 的图片 
		if(TextUtils.equals("null", start_split[0])||TextUtils.equals("null", end_split[0])){
		}else{
			if(start_split==null||start_split.length<=1||start_split ==null || "".equals(start_split[0])){
			}else{
				LatLng latLng = new LatLng(Double.parseDouble(start_split[1]),Double.parseDouble(start_split[0]));
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.dingwei);
				OverlayOptions options = new MarkerOptions()
				.position(latLng)  //设置marker的位置 
				.icon(bitmap);  //设置marker图标 
				mBaiduMap.addOverlay(options);
			}
		}
	}
	
	/**
	 * Besides binding views, this creates the route search with this activity as its result
	 * listener and opens the preferences editor the handler needs. It must run before
	 * initLocation, which reads mapView.
	 */
	private void initView(){
		shared = getSharedPreferences("person", Context.MODE_PRIVATE);
		editor = shared.edit();
		image_updateEnd = (ImageView) findViewById(R.id.image_updateEnd);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		start_address = (TextView) findViewById(R.id.start_address);
		tv_end_address = (TextView) findViewById(R.id.end_address);
		lin_driving = (RelativeLayout) findViewById(R.id.lin_driving);
		lukuang = (RelativeLayout) findViewById(R.id.image_touXiangs);
		daohang = (RelativeLayout) findViewById(R.id.daohang);
		call_phone = (ImageView) findViewById(R.id.call_phone);
		all_price = (TextView) findViewById(R.id.all_price);
		mileage = (TextView) findViewById(R.id.mileage);
		low_time = (TextView) findViewById(R.id.low_time);
		mapView = (MapView) findViewById(R.id.mapView);
		go_address = (Button) findViewById(R.id.go_address);
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		tv_title_txt.setText("去接乘客");
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		go_address.setOnClickListener(this);
		call_phone.setOnClickListener(this);
		lukuang.setOnClickListener(this);
		daohang.setOnClickListener(this);
		image_updateEnd.setOnClickListener(this);
	}
	
	/**
	 * The client is configured here but started only in onStart and stopped in onStop. Fixes
	 * arrive in MyLocationListener.
	 */
	private void initLocation(){
		mLocationClient = new LocationClient(this);
		mLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.getAddrType();
		option.setCoorType("bd09ll");
		// A fix every 1000 ms, the pace at which getDistance samples, in BD09LL, the same
		// coordinate type the route nodes use.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setLocationNotify(true);
		option.setOpenGps(true);
		mBaiduMap = mapView.getMap();
		// 设置地图缩放的级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		mLocationClient.setLocOption(option);
		GoneMapView.gone(mapView);
		mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.sijidingwei);
	}

	/**
	 * Created on the main thread, so both branches run there and can touch views and the map. what
	 * 1 comes from showView and what 2 from getDistance, each about once a second.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// While the arrive label shows, this draws an info window at the driver with the
			// straight-line distance to the pickup in km, for example 2500 m shown as 2.5, and the
			// drivingTime counter. Under any other label the window is hidden.
			case 1:
				if("到达约定地点".equals(go_address.getText().toString())){
					LayoutInflater  inflater = LayoutInflater.from(Pick_Up_Passengers.this);
					 View view = inflater.inflate(R.layout.infowindow, null);  
					 TextView distance = (TextView) view.findViewById(R.id.distance);
					 TextView times = (TextView) view.findViewById(R.id.times);
					 if((0.0 == mLongtitude) || (0.0 == mLatitude) ||"".equals(mLatitude)){
					 }else{
						 if(start_split !=null){
							 // A start reading "null" has no coordinates to measure from.
							 if(TextUtils.equals("null", start_split[0])){
							 }else{
								 LatLng start_la = new LatLng(mLatitude,mLongtitude);
								 LatLng startLa = new LatLng(Double.parseDouble(start_split[1]),
										 Double.parseDouble(start_split[0]));
								 // start_la and end_la are both the driver's current position, so
								 // the distance runs from the pickup to the driver.
								 LatLng end_la = new LatLng(mLatitude,mLongtitude);
								 double allDistance = DistanceUtil.getDistance(startLa, end_la);
								 distance.setText(Change_Double_Number.getNumber(allDistance/1000.0)+"");
								 times.setText(drivingTime());
								 view.setBackgroundColor(Color.parseColor("#ffffff"));
								 // Anchored at the driver and lifted by 77 pixels so the window
								 // sits above the location icon.
								 InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), start_la, -77, null);
								 mBaiduMap.showInfoWindow(infoWindow);
							 }
						 }
					 }
				}else{
					mBaiduMap.hideInfoWindow();
				}
				break;
				
			case 2:
				// msg.obj is the position getDistance captured before its one-second sleep, and
				// endLa is the position now. Together they make one sample step.
				startLa = (LatLng) msg.obj;
				LatLng endLa = new LatLng(mLatitude, mLongtitude);
				// Any coordinate still at zero or at Double.MIN_VALUE means a fix is missing, so
				// the sample is dropped and adds nothing.
				if(null == startLa || null == endLa || 0.0 == endLa.longitude || 0.0 == endLa.latitude
						||Double.MIN_VALUE == endLa.latitude || Double.MIN_VALUE == endLa.longitude
						||0.0 ==startLa.longitude || 0.0 == startLa.latitude 
						||Double.MIN_VALUE == startLa.latitude || Double.MIN_VALUE == startLa.longitude){
					isFisrt = true;
				}else{
					// With isFisrt set, the start point goes through the preferences as strings
					// and is parsed back into startLa.
					if(isFisrt){
						double longitude = startLa.longitude;
						double latitude = startLa.latitude;
						editor.putString("longitude", longitude+"");
						editor.putString("latitude", latitude+"");
						editor.commit();
						String longitude2 = shared.getString("longitude", "");
						String latitude2 = shared.getString("latitude", "");
						LatLng lng = new LatLng(Double.parseDouble(latitude2), Double.parseDouble(longitude2));
						startLa = lng;
					}else{
						isFisrt = false;
					}
					
					
					// Runs once per screen, guarded by isFirst, so a resumed trip continues from
					// its uploaded totals. mileage arrives in km and is stored in metres, for
					// example "3.2" becomes 3200.
					if(message!=null){
						if(!isFirst){
							all_Distance = Double.parseDouble(message.getInfo().getMileage())*1000;//总距离
							all_low_time = Integer.parseInt(message.getInfo().getLow_time());//总低速时间
							all_low_price = Double.parseDouble(message.getInfo().getLow_price());//总低速价格
							far_mileage = Double.parseDouble(message.getInfo().getFar_mileage());//远途公里数
							far_price = Double.parseDouble(message.getInfo().getFar_price());//远途价格
							all_night_price = Double.parseDouble(message.getInfo().getNight_price());//整个行程的夜间价格
							all_mileage_price = Double.parseDouble(message.getInfo().getMileage_price());//总里程价格
							start_price = Double.parseDouble(message.getInfo().getStart_price());//起步费
							isFirst = true;
						}
					}
					
					// Metres covered since the previous sample, roughly one second ago. The
					// location client reports every 1000 ms, so a car that moves adds its move here.
					oneDistance = DistanceUtil.getDistance(startLa, endLa);
					all_Distance +=oneDistance;
					// The step is in km per one-second sample, and each sample the GetAllPrice
					// test calls low speed adds one second to all_low_time.
					if(GetAllPrice.isLowSpeed(oneDistance/1000.0)){
						all_low_time+=1;
					}
					
					double price = 0;
					double all_far_price =0;
					double all_Night_Price = 0;
					
					// The start price comes from rule.getStep() on every sample. Rule types 2 to 4
					// then replace it with once_price, which may have decimals, such as "12.5".
					start_price = Double.parseDouble(rule.getStep());
					// Only rule type 1 prices distance, low speed, far and night per sample. Types
					// 2 to 4 set a fixed price, zero the low-speed time and hide its label, and
					// type 2 also hides the navigation button.
					switch (Integer.parseInt(rule.getRule_type())) {
					case 1:
						double mileage = Double.parseDouble(rule.getMileage());
						double long_mileage = Double.parseDouble(rule.getLong_mileage());
						double low_speed = Double.parseDouble(rule.getLow_speed());
						double high_low_speed = Double.parseDouble(rule.getHigh_low_speed());
						double night = Double.parseDouble(rule.getNight());
						
						price = GetAllPrice.getAllPrice(oneDistance/1000.0, mileage, long_mileage, low_speed, high_low_speed,night,all_Distance/1000.0,all_low_time);
						//远途计费
						all_far_price = GetAllPrice.getLongPrice(oneDistance/1000.0, long_mileage, long_mileage, all_Distance/1000.0);
						
						//低速总价格 
						all_low_price = GetAllPrice.getLowPrice(oneDistance/1000.0, low_speed, all_low_time);
						
						//夜间段价格
						all_Night_Price = GetAllPrice.getNightPrice(oneDistance/1000.0, mileage, night);
						
						break;
					case 2:
						start_price = Double.parseDouble(rule.getOnce_price());
						all_low_time = 0;
						daohang.setVisibility(View.GONE);
						low_time.setVisibility(View.INVISIBLE);
						break;
					case 3:
						start_price = Double.parseDouble(rule.getOnce_price());
						low_time.setVisibility(View.INVISIBLE);
						all_low_time = 0;
						break;
					case 4:
						start_price = Double.parseDouble(rule.getOnce_price());
						all_low_time = 0;
						low_time.setVisibility(View.INVISIBLE);
						break;
					}
					
					// Counts the km beyond the first 10. For example, 12500 m gives 2.5. Below 10
					// km, far_mileage keeps its earlier value.
					if(!((all_Distance/1000.0 - 10.0) < 0)){
						far_mileage = all_Distance/1000.0 - 10.0;
					}
					
					far_price += all_far_price;
					all_night_price+=all_Night_Price;
					all_mileage_price+=price;
					
					// Mileage price is then recomputed from the whole distance: 12.5 km at a rate
					// of 2.0 gives 25.0, replacing the sum built on the line above.
					all_mileage_price = (all_Distance/1000.0)*Double.parseDouble(rule.getMileage());
					
					// The first valid sample starts the upload loop, which then clears
					// isCanUpload.
					if(isCanUpload){
						sendOrderMessage();
					}
				}
				break;
			}

		};
	};

	/**
	 * oneDistance is the last step in metres, all_Distance the trip total in metres, and
	 * all_low_time the low-speed seconds.
	 */
	private double oneDistance,all_Distance;
	private int all_low_time;
	private boolean isFisrt = false;
	
	@Override
	protected void setSuccessRequest(int type, String response) {
		// type is the first argument given to postNewRequest or postNewRequest2, so each case
		// handles the reply to one kind of request.
		switch (type) {
		// End billing succeeded, so the finished-trip screen takes over with the order's ids and
		// names.
		case 1:
			go_address.setText("行程完毕");
			Intent intent = new Intent(this, Change_OrderActivity.class);
			intent.putExtra("route_id", route_id);
			intent.putExtra("startAddress", startAddress);
			intent.putExtra("endAddress", endAddress);
			intent.putExtra("mobile_phone", mobile_phone);
			startActivity(intent);
			finish();
			break;
		case 2:
			// Arrival was recorded. The start-billing label keeps the sendJingWeiInfo loop running
			// and makes showView's loop end.
			go_address.setText("开始计费");
			break;
		case 3:
			try {
				JSONObject object = new JSONObject(response);
				if("1".equals(object.getString("result"))){
					// The label check lets only the first successful start-billing reply act.
					// Switching to the end-billing label ends the position upload loop and the
					// status poller, and getDistance starts billing samples.
					if("开始计费".equals(go_address.getText().toString())){
						 // Each accepted reply creates a new synthesizer in the static player
						 // field for the greeting.
						 player = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=YOUR_IFLYTEK_APPID");
						 YuYing.readStringInfo(player, "欢迎乘车!", Pick_Up_Passengers.this);
						isInCar = 2;
						go_address.setText("结束计费");
						tv_title_txt.setText("服务中");
						getDistance();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			// Reply to the periodic fare upload. It shows distance in km, low-speed whole minutes
			// using integer division (130 s shows 2), and the total rounded to a whole number.
			lin_driving.setVisibility(View.VISIBLE);
			mileage.setText("里程"+ Change_Double_Number.getNumber(all_Distance/1000.0)+"公里");
			low_time.setText("低速"+Math.round(all_low_time/60)+"分钟");
			all_price.setText(Math.round(total_price)+"");
			break;
		case 6:
			try {
				JSONObject jo = new JSONObject(response);
				int status = jo.getInt("status");
				// The location upload reply carries the order status, and -1 means the user
				// cancelled. A cancellation already seen, here or by the status poll, shows no
				// second dialog.
				if(-1 == status && !isCanGetOrder){
					isCanGetOrder = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("用户已取消订单");
					builder.setCancelable(false);
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					builder.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				JSONObject jo = new JSONObject(response);
				// The change counts as saved only when data is "1". Other replies are ignored.
				if("1".equals(jo.getString("data"))){
					showToast(this, "终点修改成功");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 8:
			try {
				JSONObject jo = new JSONObject(response);
				// Reply to the status poll. The route_status is inside a nested JSON string under
				// data.
				if("1".equals(jo.getString("result"))){
					JSONObject json = new JSONObject(jo.getString("data"));
					if("-1".equals(json.getString("route_status")) && !isCanGetOrder){
						isCanGetOrder = true;
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("用户已取消订单");
						builder.setCancelable(false);
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
						builder.show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {
		// Only a failed arrival report changes state here. Other failed requests leave the label
		// and stage unchanged.
		switch (type) {
		case 1:
			break;
		case 2:
			// The arrival was not recorded, so the button reports it again.
			isInCar = 0;
			break;
		}

	}

	/**
	 * Starts an async driving search by place names in the current city, which stays null until
	 * the first fix or a chosen end city sets it. The route is drawn later in
	 * onGetDrivingRouteResult, while huaTu marks the pickup right away.
	 */
	private void luXian(String startName,String endName){
			PlanNode stNode = PlanNode.withCityNameAndPlaceName(city, startName);
			PlanNode enNode = PlanNode.withCityNameAndPlaceName(city, endName);
			mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
			huaTu();
	}
	
	@Override
	protected void onResume() {
		// A fresh geocoder is created on each resume. The status poller is started, or kept if one
		// is already running.
		initGeo();
		getOrderStatus();
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Fixes come only between onStart and onStop. While stopped, billing samples see the same
		// position twice and add 0 metres.
		mBaiduMap.setMyLocationEnabled(true);//允许设置定位数据
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		mBaiduMap.setMyLocationEnabled(false);//禁止设置定位数据
		mLocationClient.stop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaiduNaviManager.getInstance().uninit();
		mapView.onDestroy();
		// Every background loop keys off this label. A label none of them expect ends the loops in
		// sendOrderMessage, sendJingWeiInfo, showView and getDistance. The getOrderStatus loop
		// ends on end-billing, isCanGetOrder, or once the screen is destroyed.
		go_address.setText("行程完毕");
	}
	
	private boolean isCanGetOrder;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_phone:
			// ACTION_CALL dials at once, which needs the CALL_PHONE permission. It uses the number
			// from the extras or the new order.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel://" + mobile_phone));
			startActivity(intent);
			break;
		case R.id.image_touXiangs:
			if(!isLuKuang){
				mBaiduMap.setTrafficEnabled(true);
				isLuKuang = true;
				showToast(this, "开启交通图");
			}else{
				mBaiduMap.setTrafficEnabled(false);
				isLuKuang = false;
				showToast(this, "关闭交通图");
			}
			break;
		case R.id.daohang:
			getDaoHangApps();
			break;
		case R.id.image_updateEnd:
			Intent upIntent = new Intent(this, SuggestionActivity.class);
			// Request code 1. onActivityResult acts only when SuggestionActivity answers with
			// result code 1.
			startActivityForResult(upIntent, 1);
			break;
		case R.id.go_address:
			if(isInCar==1){//未上车，开始计费
				startBiling();
			}else if(isInCar==0 && "到达约定地点".equals(go_address.getText().toString())){
				arrive_Address();
			}else if(isInCar == 2){//已上车，结束计费
				endGetPrice();
			}
			break;
		}
	}
	
	/**
	 * Sends the new end name with laEndAddress. The geocoder listener calls this with the found
	 * coordinates, or with the old ones when nothing was found.
	 */
	private void updateEndAddress() {
		Map<String,String> oMap = new HashMap<String, String>();
		oMap.put("route_id", route_id);
		oMap.put("end_name", newEndAddress);
		oMap.put("end_coordinates", laEndAddress);
		postNewRequest(7, Url_Info.Update_EndAddress, oMap);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The new end is sent once the geocoder answers: with the coordinates it found, or with
		// the old ones when it finds none.
		if((requestCode == 1) && (resultCode == 1)){
			// The chosen city replaces the located one until the next fix overwrites it. It scopes
			// the geocode of the new address.
			city = data.getExtras().getString("city");
			if(city!=null){
				newEndAddress = data.getExtras().getString("address");
				tv_end_address.setText(newEndAddress);
				coder1.geocode(new GeoCodeOption().city(city).address(data.getExtras().getString("address")));
			}
		}
	}
	
	private boolean haveBaidu = false;
	
	/**
	 * Row 0 is the built-in navigator. Rows 1 and 2 exist only for external map apps found
	 * installed, so row 1 means the first app when haveBaidu is set and the second app otherwise.
	 * haveBaidu is not reset on later calls.
	 */
	private void getDaoHangApps() {
		oList = new ArrayList<String>();
		oList.add("内置导航");
		if(getIsCanGetDaoHang.startNavigation("com.baidu.BaiduMap")){
			oList.add("百度地图");
			haveBaidu = true;
		}
		if(getIsCanGetDaoHang.startNavigation("com.autonavi.minimap")){
			oList.add("高德地图");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择导航软件");
		View view = LayoutInflater.from(this).inflate(R.layout.listviewchidren,null);
		ListView list = (ListView) view.findViewById(R.id.listView);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
		android.R.layout.simple_list_item_1, oList);
		list.setAdapter(adapter);
		builder.setView(view);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					// Navigation can start only if initNavi ran and succeeded. onDestroy
					// uninitialises it.
					if(BaiduNaviManager.isNaviInited()){
						routeplanToNavi();
					}
					break;
				case 1:
					if(haveBaidu){
						BaiDuDaoHang();
					}else{
						GaoDeDaoHang();
					}
					break;
				case 2:
					GaoDeDaoHang();
					break;
				}
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * Reports status 4 to the price endpoint. Its success, type 1, leaves for the finished-trip
	 * screen.
	 */
	private void endGetPrice() {
		Map<String,String> oMap = new HashMap<String, String>();
		oMap.put("route_id", route_id);
		oMap.put("route_status", 4+"");
		postNewRequest2(1, Url_Info.getPhonePrice, oMap);
	}

	/**
	 * Confirm dialog for arrival. Cancelling it changes nothing.
	 */
	private void arrive_Address() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.appoint);
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
		builder.setView(v);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// isInCar moves to 1 before the request is sent, and back to 0 if it fails.
				// The label changes to start-billing only when that request succeeds.
				isInCar = 1;
				// Removes the route overlay and markers drawn on the way to the pickup.
				mBaiduMap.clear();
				Map<String,String> oMap = new HashMap<String, String>();
				oMap.put("route_id", route_id);
				oMap.put("route_status", 2+"");
				postNewRequest2(2, Url_Info.OnTheCar, oMap);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * While the end-billing label shows, this posts the totals every 10 seconds as request type 4.
	 * It reads fields the main thread writes, so each upload carries whatever the last billing
	 * sample left, for example 10 start + 25 mileage + 3 low + 0 far + 0 night = 38 total.
	 */
	private void sendOrderMessage(){
		new Thread(){
			@Override
			public void run() {
				while("结束计费".equals(go_address.getText().toString())){
					try {
						Map<String,String> oMap = new HashMap<String, String>();
						total_price = start_price+all_mileage_price+all_low_price+far_price+all_night_price;
						oMap.put("route_id", route_id);
						oMap.put("total_price", Change_Double_Number.getNumber(total_price)+"");
						oMap.put("start_price", start_price+"");
						oMap.put("mileage", Change_Double_Number.getNumber(all_Distance/1000.0)+"");
						oMap.put("mileage_price", Change_Double_Number.getNumber(all_mileage_price)+"");
						oMap.put("low_time", all_low_time+"");
						oMap.put("low_price", Change_Double_Number.getNumber(all_low_price)+"");
						oMap.put("far_mileage", Change_Double_Number.getNumber(far_mileage)+"");
						oMap.put("far_price", Change_Double_Number.getNumber(far_price)+"");
						oMap.put("night_price", Change_Double_Number.getNumber(all_night_price)+"");
						isCanUpload = false;
						postNewRequest2(4, Url_Info.getPhonePrice, oMap);
						sleep(10000);//10秒钟自动提交信息
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	/**
	 * Confirm dialog for picking up the passenger. Confirming sends status 3, and the type 3 reply
	 * switches to billing.
	 */
	private void startBiling() {
		AlertDialog.Builder builder = ShowDialog.showAlerDialog(this);
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
		TextView two = (TextView) v.findViewById(R.id.two);
		TextView three = (TextView) v.findViewById(R.id.three);
		two.setText("您确认乘客已经上车，开始计费吗？");
		three.setVisibility(View.INVISIBLE);
		builder.setView(v);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Map<String, String> oMap = new HashMap<String, String>();
				oMap.put("route_id", route_id);
				oMap.put("route_status", 3 + "");
				postNewRequest2(3, Url_Info.OnAddress, oMap);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Opens the external map app by intent URI, with the pickup as latitude then longitude and the
	 * names taken from the order data, so getOrderInfo must be set.
	 */
	private void BaiDuDaoHang() {
		// This needs start_split and end_split, which huaTu or a resumed order fills.
		if(!TextUtils.equals("null", start_split[0]) && !TextUtils.equals("null", end_split[0])){
			try {
				String start_Address = getOrderInfo.getData().get(0).getOrigin_name();
				String end_Address = getOrderInfo.getData().get(0).getEnd_name();
				Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:"
						+ Double.parseDouble(start_split[1]) + "," + Double.parseDouble(start_split[0])
						+ "|name:" + start_Address + "&destination=" + end_Address
						+ "&mode=driving&region=" + city
						+ "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Launches the other external map app toward the end point, with latitude from index 1 and
	 * longitude from index 0. Any exception, including a parse failure or a missing app, is only
	 * printed.
	 */
	private void GaoDeDaoHang() {
		try {
			Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=码尚通&poiname=fangheng&lat="
					+ Double.parseDouble(end_split[1]) + "&lon=" + Double.parseDouble(end_split[0])
					+ "&dev=1&style=2pkg=com.autonavi.minimap");
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created in initView and reused for every route search.
	 */
	RoutePlanSearch mSearch = null; // 搜索模块
	/**
	 * Last located city, unless a chosen end city has replaced it. It scopes route search and the
	 * map app URI region.
	 */
	private String city;
	private GeoCoder coder1 = null;
	/**
	 * A failed search shows a toast but still falls through to drawing unless the error is an
	 * ambiguous address. Any exception while drawing is swallowed. Only the first route line is
	 * drawn, with click handling and zoom to fit.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能规划路线", Toast.LENGTH_SHORT).show();
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		}else{
			try {
				DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(
						mBaiduMap);
				mBaiduMap.setOnMarkerClickListener(overlay);
				if (result.getRouteLines().get(0) != null) {
					overlay.setData(result.getRouteLines().get(0));
					overlay.addToMap();
					overlay.zoomToSpan();
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {
		
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
		
	}

	/**
	 * On each fix this updates the map's location layer, city and the shared coordinates, and
	 * recentres the map. The first real fix under the arrive label starts the info window and
	 * position upload loops.
	 */
	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius())
						.latitude(location.getLatitude()).longitude(location.getLongitude())
						.build();
				mBaiduMap.setMyLocationData(data);
				city = location.getCity();
			    MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mBitmapDescriptor);
			    mBaiduMap.setMyLocationConfigeration(config);
				mLatitude =location.getLatitude();
				mLongtitude = location.getLongitude();
				LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
				mBaiduMap.animateMapStatus(msu);
				if(isFirstIn){
					// Double.MIN_VALUE stands for a failed fix here, so isFirstIn stays set and
					// the next fix tries again.
					if(Double.MIN_VALUE == mLatitude || Double.MIN_VALUE == mLongtitude){
						isFirstIn = true;
					}else{
						isFirstIn = false;
						if("到达约定地点".equals(go_address.getText().toString())){
							showView();
							sendJingWeiInfo();
						}
					}
				}
			}
		}

	}

	/**
	 * Set once the billing totals have been seeded from message.
	 */
	private boolean isFirst;
	private SharedPreferences.Editor editor;
	
	/**
	 * Draws the searched route with the app's own start and end icons in place of the overlay
	 * defaults.
	 */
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
	
	private long time = 0 ;
	/**
	 * Adds 1000 ms on each call and formats the count as mm:ss, so one call per second gives
	 * elapsed time, for example 65000 shows "01:05". Minutes wrap after an hour because hours are
	 * not shown.
	 */
	private String drivingTime(){
		time += 1000; 
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("mm:ss");
		String hms = format.format(date); 
		return hms;
	}
	
	/**
	 * Static, so it is shared by every instance of this screen and replaced on each start-billing
	 * reply.
	 */
	private static SynthesizerPlayer player;
	
	/**
	 * Replies come back as type 6, which is where a user cancellation is noticed during this
	 * phase.
	 */
	private void sendJingWeiInfo() {
		if(isFirstSendInfo){
			new Thread(){
				public void run() {
					// The driver's position is posted every 5 seconds from the way to the pickup
					// until billing starts, while the label reads arrive or start-billing.
					// isFirstSendInfo is cleared inside the loop, so a call that finds another
					// label leaves it set.
					while("到达约定地点".equals(go_address.getText().toString())
							|| "开始计费".equals(go_address.getText().toString())){
						try {
							Map<String,String> oMap = new HashMap<String, String>();
							oMap.put("user_id", user_id);
							isFirstSendInfo = false;
							oMap.put("location", mLatitude+","+mLongtitude);
							postNewRequest2(6, Url_Info.Send_location, oMap);
							sleep(5000);//5秒钟自动提交信息
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}
	/**
	 * While the arrive label shows, this posts the current position as what 1 once a second so the
	 * info window and its counter refresh.
	 */
	private void showView(){
		if(isFirstShowView){
			new Thread(){
				@Override
				public void run() {
					
					while("到达约定地点".equals(go_address.getText().toString())){
						try {
							LatLng latlng = new LatLng(mLatitude, mLongtitude);
							sleep(1000);
							isFirstShowView = false;
							Message message = handler.obtainMessage();
							message.what = 1;
							message.obj = latlng;
							handler.sendMessage(message);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}
	
	
	/**
	 * Captures the position, sleeps one second, then posts it, so the handler measures from that
	 * point to the position at delivery. No flag guards it, and each call starts its own loop.
	 */
	private void getDistance() {
		new Thread(){
			@Override
			public void run() {
				
				while("结束计费".equals(go_address.getText().toString())){
					try {
						LatLng latlng = new LatLng(mLatitude, mLongtitude);
						sleep(1000);
						Message message = handler.obtainMessage();
						message.what = 2;
						message.obj = latlng;
						handler.sendMessage(message);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	
	/**
	 * The running order status thread, kept so that onResume does not start a duplicate.
	 */
	private Thread statusPoller;

	private void getOrderStatus() {
		// Called from onResume: a poller still running goes on, and no second one starts.
		if(statusPoller != null && statusPoller.isAlive()){
			return;
		}
		statusPoller = new Thread(){
			private boolean polling() {
				return !"结束计费".equals(go_address.getText().toString())&&!isCanGetOrder&&!isDestroyed();
			}

			public void run() {
				// This polls the order status every 10 seconds until billing ends, a
				// cancellation is seen or the screen is destroyed. The first poll waits too, so a
				// request queued before the resume, such as the new destination, goes out first.
				// The condition is tested again after each wait, so no poll goes out once a
				// cancellation is seen.
				while(polling()){
					try {
						sleep(10000);//10秒钟查询一次订单状态
						if(polling()){
							Map<String,String> oMap = new HashMap<String, String>();
							oMap.put("route_id", route_id);
							postNewRequest2(8, Url_Info.OrderStatus, oMap);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		statusPoller.start();
	}
	
	
	/**
	 * Back does nothing, so the screen is left only by finishing the trip or confirming a
	 * cancellation.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Start point of the latest billing sample, set in the handler's what 2 branch.
	 */
	private LatLng startLa;
	
	//初始化编码工具实例
	private void initGeo(){
		coder1 = GeoCoder.newInstance();
		coder1.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() { 
			@Override 
			public void onGetGeoCodeResult(GeoCodeResult result) { 
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) { 
					showToast(Pick_Up_Passengers.this, "抱歉，未能找到结果");
					updateEndAddress();
				} else {// 经纬度
					double longitude = result.getLocation().longitude;
					double latitude = result.getLocation().latitude;
					laEndAddress = longitude+","+latitude;
					updateEndAddress();
				} 
			} 
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) { } 
		});
	}
}
