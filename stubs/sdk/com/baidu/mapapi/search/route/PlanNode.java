// Stand-in for the Baidu search SDK's route node: it carries the city and place name.
package com.baidu.mapapi.search.route;

public class PlanNode {
	private final String mCity;
	private final String mPlaceName;

	private PlanNode(String city, String placeName) {
		mCity = city;
		mPlaceName = placeName;
	}

	public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
		return new PlanNode(city, placeName);
	}
}
