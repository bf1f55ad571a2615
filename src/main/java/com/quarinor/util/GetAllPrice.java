/*
 * Estimates a trip fare from three tests: low speed (isLowSpeed on low_kilometre), long distance
 * (km over 10) and night (GetTime.isNeight, hours 23 to 5). getAllPrice picks one of eight
 * branches, one for each combination of the tests, and adds the matching parts from getLowPrice,
 * getLongPrice and getNightPrice. Each part helper repeats its own test and returns 0 when that
 * test fails.
 */
package com.quarinor.util;

public class GetAllPrice {
	public static double getAllPrice(double low_kilometre,//行驶距离 
			 double general_excess,//起步价之外里程每公里费用 
			 double long_excess,//长途每公里加价 
			 double low_speed,//怠速价 
			 double top_speed,//高峰价 
			 double night_price,//夜间价  
			 double km,//总公里数 
			 int lowTime){ // 怠速时间
		double lowPrice;//怠速费
		double longPrice; //长途费
		double nightPrice;//总夜间费
		//按怠速、长途、夜间三个条件的组合计价
		double allPrice = 0.1;
		
		if(isLowSpeed(low_kilometre) && isLongDistance(km) && GetTime.isNeight()){
			lowPrice =getLowPrice(low_kilometre,low_speed,lowTime);//怠速费
			longPrice = getLongPrice(low_kilometre,long_excess,general_excess,km);//长途费	
			nightPrice = getNightPrice(low_kilometre,general_excess,night_price);	
			// Both the long and the night price hold the base per-km charge: it counts once.
			allPrice = lowPrice + longPrice + nightPrice - getPrice(low_kilometre,general_excess);
		}
		else if(!isLowSpeed(low_kilometre) && isLongDistance(km) && GetTime.isNeight()){
			longPrice = getLongPrice(low_kilometre,long_excess,general_excess,km);//长途费	
			nightPrice = getNightPrice(low_kilometre,general_excess,night_price);	//总的夜间费
			// Example: low_kilometre 5, general_excess 2, long_excess 1, night_price 0.5, km 12,
			// not low speed: long 15 + night 12.5 − base 10 = 17.5.
			allPrice = longPrice + nightPrice - getPrice(low_kilometre,general_excess);
		}
		else if(isLowSpeed(low_kilometre) && isLongDistance(km) && !GetTime.isNeight()){

			lowPrice =getLowPrice(low_kilometre,low_speed,lowTime);//怠速费
			longPrice = getLongPrice(low_kilometre,long_excess,general_excess,km);//长途费	
			// Nothing is subtracted here, since getLowPrice holds no per-km base charge.
			allPrice = lowPrice + longPrice;
		}else if(isLowSpeed(low_kilometre) && !isLongDistance(km) && GetTime.isNeight()){
			lowPrice =getLowPrice(low_kilometre,low_speed,lowTime);//怠速费
			nightPrice = getNightPrice(low_kilometre,general_excess,night_price);	//总的夜间费
			allPrice = lowPrice + nightPrice;
		}
		else if(isLowSpeed(low_kilometre) && !isLongDistance(km) && !GetTime.isNeight()){
			lowPrice =getLowPrice(low_kilometre,low_speed,lowTime);//怠速费
			allPrice = lowPrice;
		}else if(!isLowSpeed(low_kilometre) && isLongDistance(km) && !GetTime.isNeight()){
			longPrice = getLongPrice(low_kilometre,long_excess,general_excess,km);//长途费
			allPrice = longPrice;
		}else if(!isLowSpeed(low_kilometre) && !isLongDistance(km) && GetTime.isNeight()){
			nightPrice = getNightPrice(low_kilometre,general_excess,night_price);	//总的夜间费
			allPrice = nightPrice;
		}else if(!isLowSpeed(low_kilometre) && !isLongDistance(km) && !GetTime.isNeight()){
			// With no condition met, the fare is plain distance times general_excess.
			longPrice = getPrice(low_kilometre,general_excess);//普通里程费
			allPrice = longPrice;
		}
		
	return allPrice;
	}
		
	/**
	 * Returns the product of its two arguments; callers pass (distance, rate) into parameters
	 * named the other way round, which gives the same result.
	 */
	public static double getPrice(double general_excess,double number){
		double price = general_excess*number;
		return price;
		}
	
	public static double getLongPrice(double low_kilometre,double long_excess,double general_excess,double km){
			double allCarPrice = 0; //长路程计价
			if(isLongDistance(km)){
			allCarPrice = general_excess*low_kilometre + (long_excess)*low_kilometre;
				return allCarPrice;	
			}
		return 0;					
		}
	
	public static double getLowPrice(double low_kilometre,double low_speed,int time){
		double lowPrice;
		if(isLowSpeed(low_kilometre)){
			// time/60 is integer division, so only whole multiples of 60 count: 150 gives 2 ×
			// low_speed.
			lowPrice=(time/60)*low_speed; //怠速
			return lowPrice;
		}
		return 0;
	}
	
	public static double getNightPrice(double low_kilometre,double general_excess,double night_price){
			double  nightPrice=0; //夜间执行计价
			if(GetTime.isNeight()){
			nightPrice=general_excess*low_kilometre+night_price*low_kilometre;
			return nightPrice;
			}
		return 0;
	}
	
	public static boolean isLowSpeed(double low_kilometre){
		// True when low_kilometre × 3600 is below 12: 0.003 gives 10.8, which is low speed; 0.004
		// gives 14.4, which is not.
		if(low_kilometre*3600<12){
			return true;
		}
		return false;
	}
	
	private static boolean isLongDistance(double km){
		if(km>10){
			return true;
		}
		return false;
	}

}
