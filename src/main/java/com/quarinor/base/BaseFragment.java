/*
 * Gives fragments the same Volley request flow as the activity bases: a request method records its
 * arguments and posts a handler message whose code picks POST or GET and whether a progress dialog
 * shows. The handler builds a StringRequest and queues it on the static queue. onAttach sets the
 * context, host activity and that queue, so requests, the dialog and toasts need the fragment
 * attached first. Per-request listeners dismiss the dialog and return the result with its request
 * type to the subclass.
 */
package com.quarinor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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

public abstract class BaseFragment extends Fragment {

	/**
	 * Set in onAttach; the progress dialog is created with it.
	 */
	protected Context mContext;
	/**
	 * Set in onAttach; showToast uses it as the toast's context.
	 */
	protected Activity mParentActivity;
	/**
	 * Created once by showProgressDialog with mContext and reused for later requests.
	 */
	CustomProgressDialog waitingDialog;// 定义一个进度条对话框对象
	/**
	 * Replaced by each request built, so only the latest is kept.
	 */
	public StringRequest request;
	/**
	 * Static, so all fragments share it; each onAttach reassigns it.
	 */
	public static RequestQueue mSingleQueue;
	/**
	 * With the next two fields, the latest request arguments, copied into the message by
	 * postNewRequest(int).
	 */
	public int requestType;
	protected String requestUrl;
	protected Map<String, String> requestParams;
	/**
	 * Private and not reassigned in this class, so codes 1 and 3 show the dialog.
	 */
	private boolean isShowDialog = true;// 判断是否显示提示对话框, 默认显示
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// The message carries the type, address and parameters of the request it starts.
			Object[] sent = (Object[]) msg.obj;
			int type = (Integer) sent[0];
			String url = (String) sent[1];
			Map<String, String> params = (Map<String, String>) sent[2];
			// Codes 1 and 2 are POST, 3 and 4 GET; 1 and 3 show the dialog first. Other codes do
			// nothing.
			switch (msg.what) {
			case 1:
				showProgressDialog();
				onRequest(type, url, params);
				break;

			case 2:
				onRequest(type, url, params);
				break;

			case 3:
				showProgressDialog();
				getOnRequest(type, url, params);
				break;

			case 4:
				getOnRequest(type, url, params);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 请求成功返回值
	 */
	Response.Listener<String> listener(final int requestType) {
		// One listener per request, so each response reports the type it was requested with.
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The dialog closes before the subclass handles the result, on success and on
				// error.
				cancelProgressDialog();
				// The type of the request this answers, whatever was requested since.
				setSuccessRequest(requestType, response);
				Log.i("成功返回参数", response);
			}
		};
	}

	/**
	 * 请求失败返回值
	 */
	Response.ErrorListener errorListener(final int requestType) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				cancelProgressDialog();
				setErrorRequest(requestType, error);
				Log.i("失败返回参数", error.toString());
			}
		};
	}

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
		mContext = activity;
		mParentActivity = activity;
		// Taken from the host activity, so it is available before any request this fragment makes.
		mSingleQueue = GetRequestQueueObject.GetRequestQueue(mContext);
	}

	@Override
	public void onResume() {
		// Only calls the superclass; no request or dialog state changes here.
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 提出POST请求（显示提示对话框）
	 */
	protected synchronized void postNewRequest(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		// Synchronized on the fragment, so these writes and the copy made in postNewRequest(int)
		// are not interleaved with another caller's.
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		postNewRequest(1);
	}

	/**
	 * 提出POST请求（不显示提示对话框）
	 */
	protected synchronized void postNewRequest2(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		postNewRequest(2);
	}

	protected synchronized void getNewRequest2(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		// Code 4: GET without the dialog.
		postNewRequest(4);
	}

	protected synchronized void getNewRequest(int requestType, String requestUrl,
			Map<String, String> requestParams) {
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestParams = requestParams;
		// Code 3: GET with the dialog.
		postNewRequest(3);
	}

	/**
	 * 通过handler发送请求类型消息
	 */
	protected void postNewRequest(int num) {
		// The request's own type, address and parameters go with the message, so a request made
		// before the handler runs cannot replace them.
		handler.obtainMessage(num, new Object[] { requestType, requestUrl, requestParams }).sendToTarget();
	}

	private void getOnRequest(int requestType, String requestUrl, final Map<String, String> requestParams) {
		Log.i("地址", requestUrl);
		Log.i("请求参数", requestParams.toString());
		// Builds the query string: each key and value is passed through Uri.encode and joined with
		// "?" first, then "&"; "a" with {k=1, m=2} becomes "a?k=1&m=2" when k comes first.
		for (Map.Entry<String, String> param : requestParams.entrySet()) {
			requestUrl += (requestUrl.contains("?") ? "&" : "?") + Uri.encode(param.getKey()) + "="
					+ Uri.encode(param.getValue());
		}
		request = new StringRequest(Request.Method.GET, requestUrl, listener(requestType),
				errorListener(requestType)) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley uses getParams only for a body, so for GET the loop above puts them in
				// the address.
				return requestParams;
			}
		};

		// Volley runs the listeners on the main thread when the request finishes.
		mSingleQueue.add(request);

	}

	/**
	 * 提出POST请求并加入请求队列
	 */
	private void onRequest(int requestType, String requestUrl, final Map<String, String> requestParams) {
		Log.i("地址", requestUrl);
		Log.i("请求参数", requestParams.toString());
		// For POST, Volley form-encodes the getParams map into the body.
		request = new StringRequest(Request.Method.POST, requestUrl, listener(requestType),
				errorListener(requestType)) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// This request's own map, whatever was requested since.
				return requestParams;
			}
		};
		mSingleQueue.add(request);
	}

	/**
	 * 显示提示对话框的判断方法，也可供其他需要使用
	 */
	protected void showProgressDialog() {
		// The first call builds the dialog from mContext with a loading message; later calls show
		// it again.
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
		// Does nothing before the first dialog exists.
		if (waitingDialog != null) {
			waitingDialog.dismiss();
		}
	}

	/**
	 * 显示提示内容
	 */
	protected void showToast(Context context, String str) {
		// Shows on the host activity with the short duration; the context argument is not used.
		Toast.makeText(mParentActivity, str, Toast.LENGTH_SHORT).show();
	}
}
