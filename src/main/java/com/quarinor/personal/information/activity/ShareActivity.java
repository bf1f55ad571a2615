/*
 * Lets the user share an invitation to WeChat, WeChat Moments, QQ or Sina Weibo through ShareSDK,
 * building the title from the user_name stored in the "person" preferences. onCreate initialises
 * ShareSDK, which has to happen before onClick fetches any platform. Every platform reports back
 * through the three PlatformActionListener callbacks. Each callback wraps the outcome in a Message
 * and sends it through UIHandler to handleMessage, which only logs it.
 */
package com.quarinor.personal.information.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.socialization.Socialization;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener,Handler.Callback{
	private TextView tv_title_left,tv_title_txt,tv_title_right;
	private ImageView image_title_left,
					  image_WeiXin,image_WeiXinFriend,
					  image_QQ,image_Sinawebo;
	private String user_name;
	private SharedPreferences shared ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		// This has to run before ShareSDK.getPlatform is called in onClick, and Socialization is
		// registered once each time this screen is created.
		ShareSDK.initSDK(this);
		ShareSDK.registerService(Socialization.class);
		shared = getSharedPreferences("person", Context.MODE_PRIVATE);
		// Defaults to an empty string, so with no stored name the title begins directly with the
		// invitation text.
		user_name = shared.getString("user_name","");
		
		initView();
	}
	
	private void initView() {
		tv_title_left = (TextView)findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView)findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView)findViewById(R.id.tv_title_right);
		image_title_left = (ImageView)findViewById(R.id.image_title_left);
		image_WeiXin = (ImageView)findViewById(R.id.image_WeiXin);
		image_WeiXinFriend = (ImageView)findViewById(R.id.image_WeiXinFriend);
		image_QQ = (ImageView)findViewById(R.id.image_QQ);
		image_Sinawebo = (ImageView)findViewById(R.id.image_Sinawebo);
		
		
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("分享");
		
		image_title_left.setOnClickListener(this);
		image_WeiXin.setOnClickListener(this);
		image_WeiXinFriend.setOnClickListener(this);
		image_QQ.setOnClickListener(this);
		image_Sinawebo.setOnClickListener(this);
	}

	
	@Override
	protected void setSuccessRequest(int type,String response) {
		
	}
	
	@Override
	protected void setErrorRequest(int type, VolleyError response) {
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_WeiXin:
			 	 // The same Douban.ShareParams class holds the parameters for every platform here;
			 	 // the target is the Platform fetched further down.
			 	 Douban.ShareParams sp = new Douban.ShareParams();
				 sp.setTitle(user_name+"邀请您加人码尚通专车");
				 sp.setText("月入万元，成就自己。");   
				 sp.setImageUrl("http://www.baidu.com/img/bdlogo.gif");   
				 sp.setUrl("http://www.share-site.example");   
				 sp.setShareType(4);   
				 Platform weibo = ShareSDK.getPlatform(Wechat.NAME);   
				 // The listener is set before share, so the outcome reaches onComplete, onCancel
				 // or onError below.
				 weibo.setPlatformActionListener(this); // 设置分享事件回调   
				 // 执行分享   
				 weibo.share(sp);   
			break;
		case R.id.image_WeiXinFriend:
			 	 // Uses the same title, text, link and share type 4 as the WeChat case, with a
			 	 // different image, and sends it to WechatMoments.
			 	 Douban.ShareParams sp2 = new Douban.ShareParams();
				 sp2.setTitle(user_name+"邀请您加人码尚通专车");
				 sp2.setText("月入万元，成就自己。");   
				 sp2.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");   
				 sp2.setUrl("http://www.share-site.example");   
				 sp2.setShareType(4);   
				 Platform weibo2 = ShareSDK.getPlatform(WechatMoments.NAME);   
				 weibo2.setPlatformActionListener(this); // 设置分享事件回调   
				 // 执行分享   
				 weibo2.share(sp2);   
			break;
		case R.id.image_QQ:
			// The QQ and Sina Weibo cases set only a title, text and title link, with no image,
			// plain link or share type.
			Douban.ShareParams sp_qq = new Douban.ShareParams();
			sp_qq.setTitle(user_name+"邀请您加入码尚通专车");  //标题
			sp_qq.setText("月入万元，成就自己。");   //文本
			sp_qq.setTitleUrl("http://www.share-site.example");   //网站地址
			Platform weibo_qq = ShareSDK.getPlatform(QQ.NAME);   
			weibo_qq.setPlatformActionListener(this); // 设置分享事件回调   
			// 执行分享   
			weibo_qq.share(sp_qq);   
			break;
		case R.id.image_Sinawebo:
			Douban.ShareParams sp_sina = new Douban.ShareParams();
			sp_sina.setTitle(user_name+"邀请您加人码尚通专车"); 
			sp_sina.setText("月入万元，成就自己。");   
			sp_sina.setTitleUrl("http://www.share-site.example");   
			Platform weibo_sina = ShareSDK.getPlatform(SinaWeibo.NAME);   
			weibo_sina.setPlatformActionListener(this); // 设置分享事件回调   
			// 执行分享   
			weibo_sina.share(sp_sina);  
			break;
		case R.id.image_title_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	// 分享取消
	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel is sent as what 2, arg1 1, with the Platform as obj; arg2 always carries the
		// action code from the SDK.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		// UIHandler delivers the message to this activity, which implements Handler.Callback, so
		// handleMessage below receives it.
		UIHandler.sendMessage(msg, this);
	}

	// 分享成功
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Success uses what 1, and otherwise has the same arg1, arg2 and obj layout as cancel.
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	// 分享未完成
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = new Message();
		msg.what = 3;
		msg.arg1 = 2;
		msg.arg2 = action;
		// Unlike the other two callbacks, obj carries the Throwable rather than the Platform, so
		// handleMessage logs the error's toString.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Cases 2 and 3 share one log tag, so cancel and error entries differ only by the logged
		// object, either a Platform or a Throwable.
		switch (msg.what) {
		case 1:
			Log.i("错误1", msg.obj.toString());
			break;
		case 2:
			Log.i("错误2", msg.obj.toString());
			break;
		case 3:
			Log.i("错误2", msg.obj.toString());
			break;
		default:
			break;
		}
		// Returning false tells the dispatching handler that the message was not consumed here.
		return false;
	}
	/**
	 * Shows a short toast with this activity as its context.
	 */
	private void showToast(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
}
