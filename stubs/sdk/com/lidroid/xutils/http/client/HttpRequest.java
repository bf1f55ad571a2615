// Stand-in for xUtils' HTTP request: only the method names.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	/**
	 * Only POST; xUtils also has GET and the other methods.
	 */
	public enum HttpMethod {
		POST
	}
}
