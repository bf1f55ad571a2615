// Stand-in for the Baidu search SDK's reverse geocoding result (never produced).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
