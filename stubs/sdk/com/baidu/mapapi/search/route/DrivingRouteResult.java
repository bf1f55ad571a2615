// Stand-in for the Baidu search SDK's driving route result: never a route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
	public List<DrivingRouteLine> getRouteLines() {
		return null;
	}
}
