/*
 * Holds the server endpoint URLs the app calls, as static strings built once when the class loads.
 * Host and Adv_Host come from the quarinor.server system property, with a fallback when it is
 * unset. Nearly every endpoint is Host plus a path and a query naming a module and an action.
 * Callers such as UploadImage read these fields directly, so every request uses the value a field
 * got at class load unless someone reassigns that field.
 */
package com.quarinor.url;

public class Url_Info {
	// 服务器地址：系统属性 quarinor.server，未设置时用原地址
	public static final String Host = System.getProperty("quarinor.server", "http://203.0.113.1");
	/**
	 * Reads the same property as Host, so when quarinor.server is set both fields take that one
	 * value; only the fallbacks differ.
	 */
	public static final String Adv_Host = System.getProperty("quarinor.server", "http://203.0.113.10");
	
	
	/**
	 * These fields are public, static and not final: concatenation happens once at class load, and
	 * reassigning one changes it for every later caller.
	 */
	public  static String login_url = Host + "/m.php?m=UserApi&a=login";
	public  static String Register_url = Host + "/m.php?m=UserApi&a=register";
	/**
	 * An absolute address not built from Host, so the quarinor.server property does not change
	 * where it points.
	 */
	public  static String Send_Register_SMS = "http://sms.1xinxi.cn/asmx/smsservice.aspx"; //发送注册短信网址
	public  static String Carer_Join = Host + "/m.php?m=UserApi&a=driverJoin";  //用户注册成为车主
	/**
	 * Register_CarerInfo and Register_GerenInfo hold the same URL; the two uploads in UploadImage
	 * differ only in the parameters they send.
	 */
	public  static String Register_CarerInfo = Host + "/m.php?m=UserApi&a=addimg";  //用户注册上传车主证件图片信息
	public  static String Register_GerenInfo = Host + "/m.php?m=UserApi&a=addimg";  //用户注册上传个人证件图片信息
	public  static String Day_Order = Host + "/m.php?m=orderApi&a=day_order";
	public  static String Send_location = Host + "/m.php?m=OrderApi&a=sendorder";   //上传订单详情
	public  static String GetSingle = Host + "/m.php?m=OrderApi&a=graporder";    //车主抢单入口
	public  static String Carer_number = Host + "/m.php?m=UserApi&a=driver_first";
	/**
	 * OnTheCar and OnAddress hold the same boarding URL, so only the request body separates
	 * boarding from arrival.
	 */
	public  static String OnTheCar = Host + "/m.php?m=OrderApi&a=boarding";    //车主上车
	public  static String OnAddress = Host + "/m.php?m=OrderApi&a=boarding";    //车主到达目的地
	public  static String ForGet_psd = Host + "/m.php?m=UserApi&a=forget_password";
	public  static String GetUserInfo = Host + "/m.php?m=UserApi&a=user_info";  //获取个人信息
	public  static String ModifyUserInfo = Host + "/m.php?m=UserApi&a=update_personalData";  //修改个人信息
	public  static String upLoadTouxiang = Host + "/m.php?m=UserApi&a=update_img";  //上传个人头像
	public  static String MyTrips = Host + "/m.php?m=UserApi&a=myTrips"; //我的行程
	public  static String Delete_order = Host + "/m.php?m=UserApi&a=order_delete"; // _删除行程
	public  static String MyTripDetails = Host + "/m.php?m=UserApi&a=driverTrips_detail"; //我的行程详情
	public  static String MyComment = Host + "/m.php?m=UserApi&a=comment"; //我的评价
	public  static String CarerAccount = Host + "/m.php?m=UserApi&a=driver_bill"; //车主账户明细
	public  static String UserWallet = Host + "/m.php?m=UserApi&a=recharge"; //用户钱包
	public  static String CarerWithdrawals = Host + "/m.php?m=OrderApi&a=withDraw";    //车主提现
	public  static String Recomment = Host + "/m.php?m=UserApi&a=user_recomment";   //马上用车推荐
	public  static String FeedBack = Host + "/m.php?m=UserApi&a=feedBack";   //意见反馈
	public  static String News_Core = Host + "/m.php?m=OrderApi&a=msg_notice";    //消息中心
	public  static String getPhonePrice = Host + "/m.php?m=orderApi&a=billing";   //获取实时预估价
	public  static String Order_Bill = Host + "/m.php?m=OrderApi&a=check_bill";  //查看账单与评价
	public  static String ChangeOrderStatus = Host + "/m.php?m=OrderApi&a=update_status";  //改变订单状态
	public  static String ChangePsd = Host + "/m.php?m=UserApi&a=modify_password";  //修改密码
	public  static String MoreComment = Host + "/m.php?m=UserApi&a=comment_detail";  //评价详情
	public  static String Select_backLoge = Host + "/m.php?m=OrderApi&a=driver_backLoge";  //车主接单中查看小猴
	public  static String Update_EndAddress = Host + "/m.php?m=OrderApi&a=change_destination"; //更改目的地
	public  static String ExChange = Host + "/m.php?m=OrderApi&a=exchange"; //兑换代金券
	public  static String GetCarerVoucher = Host + "/m.php?m=UserApi&a=user_show_ticket"; //获取车主应得代金券数量和面值
	public  static String Carer_H5Register = Host + "/admin/public/mst/zhuce2.php?id=%@"; //邀请车主注册H5
	
	//wallet
	public static String SelectBankCard = Host + "/m.php?m=OrderApi&a=myCards";	//查询银行卡列表
	public static String DeleteBankCard = Host + "/m.php?m=OrderApi&a=del_card";//删除银行卡
	public static String AddBankCard = Host + "/m.php?m=OrderApi&a=add_bank";//增加银行卡
	/**
	 * Same URL as CarerWithdrawals.
	 */
	public static String tiXian = Host + "/m.php?m=OrderApi&a=withDraw";//提现
	
	//小猴接单状态
	public static String OrderStatus = Host + "/m.php?m=OrderApi&a=near_cars";//	车主 附近订单状态
}
