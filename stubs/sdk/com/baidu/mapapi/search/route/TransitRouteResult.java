// Stand-in for the Baidu search SDK's transit route result (never produced).
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
