// Stand-in for xUtils' request parameters: the form body fields, in the order they were added.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, String> mBodyParams = new LinkedHashMap<String, String>();

	public void addBodyParameter(String name, String value) {
		// A repeated name replaces the earlier value; xUtils keeps both pairs.
		mBodyParams.put(name, value);
	}

	public Map<String, String> getBodyParams() {
		return mBodyParams;
	}
}
