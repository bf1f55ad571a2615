// Stand-in for the Baidu search SDK's walking route result (never produced).
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}
