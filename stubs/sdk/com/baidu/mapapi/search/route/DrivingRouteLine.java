// Stand-in for the Baidu search SDK's driving route line (never produced: no route is planned).
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
}
