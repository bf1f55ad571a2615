/*
 * Sends multipart POST requests through xUtils HttpUtils: uploadMethod and uploadGeRenMethod post
 * to the same image endpoint, and uploadTouXiangMethod posts to the avatar endpoint. Each call
 * makes its own HttpUtils and returns at once. The result arrives in the callback, which only
 * shows a toast for success or failure. The server reply is not read, and the uploaded Runnable
 * runs only on success, so a caller chaining steps should put the next step there.
 */
package com.quarinor.util;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quarinor.url.Url_Info;

public class UploadImage {
	public void uploadMethod(RequestParams params,final Context context,final Runnable uploaded){
		HttpUtils http = new HttpUtils();		
		http.send(HttpRequest.HttpMethod.POST, Url_Info.Register_CarerInfo, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
				// Runs after the toast; on failure it is never called, so the caller's next step
				// does not start.
				uploaded.run();
			}
		});
}
	
/**
 * Takes no completion callback, so callers cannot learn when the avatar upload finished.
 */
public void uploadTouXiangMethod(RequestParams params,final Context context){
	HttpUtils http = new HttpUtils();		
	http.send(HttpRequest.HttpMethod.POST, Url_Info.upLoadTouxiang, params, new RequestCallBack<String>() {
		
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
			
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
		
		}
	});
}

public void uploadGeRenMethod(RequestParams params,final Context context,final Runnable uploaded){
	HttpUtils http = new HttpUtils();		
	http.send(HttpRequest.HttpMethod.POST, Url_Info.Register_GerenInfo, params, new RequestCallBack<String>() {
		
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
			
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
			uploaded.run();
		}
	});
}
}
