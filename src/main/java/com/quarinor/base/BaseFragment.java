package com.quarinor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quarinor.util.GetRequestQueueObject;
import com.quarinor.view.CustomProgressDialog;

import java.util.Map;

/**
 * Fragment version of the request base. It must be attached first, because the queue and dialog
 * context come from onAttach.
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;
	protected Activity mParentActivity;
	CustomProgressDialog waitingDialog;// 定义一个进度条对话框对象
	public StringRequest request;
	/**
	 * Static and shared by all fragments using this base, and replaced on each attach.
	 */
	public static RequestQueue mSingleQueue;
	public int requestType;
	protected String requestUrl;
	protected Map<String, String> requestParams;
	private boolean isShowDialog = true;// 判断是否显示提示对话框, 默认显示
	/**
	 * Created with the fragment on the main thread. Codes 1 to 4 are POST with dialog, POST, GET
	 * with dialog and GET.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showProgressDialog();
				onRequest();
				break;

			case 2:
				onRequest();
				break;

			case 3:
				showProgressDialog();
				getOnRequest();
				break;

			case 4:
				getOnRequest();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 请求成功返回值
	 */
	Response.Listener<String> listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			// Dismissed before the callback so it can open the dialog again for a follow-up
			// request.
			cancelProgressDialog();
			// Carries the latest stored requestType, which a later request may have overwritten.
			setSuccessRequest(requestType, response);
			Log.i("成功返回参数", response);
		}
	};

	/**
	 * 请求失败返回值
	 */
	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			cancelProgressDialog();
			setErrorRequest(requestType, error);
			Log.i("失败返回参数", error.toString());
		}
	};

	/**
	 * 子类复写进行请求成功数据处理
	 */
	protected abstract void setSuccessRequest(int requestType, String response);

	/**
	 * 子类复写进行请求失败处理
	 */
	protected abstract void setErrorRequest(int requestType, VolleyError error);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Before this, mContext is null, so requests or dialogs would fail.
		mContext = activity;
		mParentActivity = activity;
		mSingleQueue = GetRequestQueueObject.GetRequestQueue(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 提出POST请求（显示提示对话框）
	 */
	protected void postNewRequest(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		postNewRequest(1);
	}

	/**
	 * 提出POST请求（不显示提示对话框）
	 */
	protected void postNewRequest2(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		postNewRequest(2);
	}

	protected void getNewRequest2(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		postNewRequest(4);
	}

	protected void getNewRequest(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		postNewRequest(3);
	}

	/**
	 * 通过handler发送请求类型消息
	 */
	protected void postNewRequest(int num) {
		handler.sendEmptyMessage(num);
	}

	private void getOnRequest() {
		Log.i("地址", requestUrl);
		Log.i("请求参数", requestParams.toString());
		request = new StringRequest(Request.Method.GET, requestUrl, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Not appended to the URL for GET, so the query must already be in requestUrl.
				return requestParams;
			}
		};

		mSingleQueue.add(request);

	}

	/**
	 * 提出POST请求并加入请求队列
	 */
	private void onRequest() {
		Log.i("地址", requestUrl);
		Log.i("请求参数", requestParams.toString());
		request = new StringRequest(Request.Method.POST, requestUrl, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Returns whatever requestParams holds when Volley builds the body.
				return requestParams;
			}
		};
		mSingleQueue.add(request);
	}

	/**
	 * 显示提示对话框的判断方法，也可供其他需要使用
	 */
	protected void showProgressDialog() {
		// The dialog is made once with mContext and reused after dismissal.
		if (waitingDialog == null && isShowDialog()) {
			waitingDialog = CustomProgressDialog.createDialog(mContext);
			waitingDialog.setMessage("正在加载...");
			waitingDialog.show();
		} else if (waitingDialog != null && isShowDialog()) {
			waitingDialog.show();
		} else if (waitingDialog == null && (!isShowDialog())) {
			waitingDialog = CustomProgressDialog.createDialog(mContext);
		}
	}

	/**
	 * 返回是否显示提示对话框，也可供其他需要使用
	 */
	private boolean isShowDialog() {
		return isShowDialog;
	}

	/**
	 * 取消等待提示对话框，也可供其他需要使用
	 */
	protected void cancelProgressDialog() {
		if (waitingDialog != null) {
			waitingDialog.dismiss();
		}
	}

	/**
	 * 显示提示内容
	 */
	protected void showToast(Context context, String str) {
		// Uses the parent activity and a short duration, and the context argument is unused.
		Toast.makeText(mParentActivity, str, Toast.LENGTH_SHORT).show();
	}
}
