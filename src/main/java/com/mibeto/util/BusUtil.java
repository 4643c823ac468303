/*
 * Splits '-'-separated stop lists and uses them to find journeys with one transfer between two bus
 * lines. check looks up the start stop on the first line and the end stop on the second, then
 * finds the first stop the two lines share in the right travel order. It cuts the ridden section
 * out of each route string with get_startStation_To_endStation_ofBus, which locates whole stop
 * names through indexByStation. Stop comparisons trim spaces and ignore case.
 */
package com.mibeto.util;

import android.util.Log;

public class BusUtil {
	public static final String TRANSFER_YES="TRANSFER_YES";
	public static final String TRANSFER_NO="TRANSFER_NO";
	public String[] getStations(String string){
		String regex="-";
		// String.split drops trailing empty strings, so 'A-B-' yields A and B, while an empty
		// input yields one empty element.
		return string.split(regex);
	}
	/**
	 * 获取站名在站点数组中的位置
	 * @param stations 需要进行搜索的站名数据
	 * @param station 需要查找的站名
	 * @return 站名的下标加1，找不到时返回-1
	 */
	public  int getIndexOfStation(String stations[],String station){
		for(int i=0;i<stations.length;i++){
			if(stations[i].trim().equalsIgnoreCase(station)){
				return i+1;
			}
		}
		return -1;
	}
	public String get_startStation_To_endStation_ofBus(String route,String startStation,String endStation){
		int startIndex=indexByStation(route,startStation);//按完整站名取索引，排除站名被其他站名包含的情况
		int endIndex=indexByStation(route,endStation);
	
		String section=null;
		if(startIndex>=0&&endIndex>=0){
			// The section runs from the first character of the start stop to the last character of
			// the end stop; for route 'A-B-C' with start B and end C, indexes 2 and 4 give
			// substring(2, 5), which is 'B-C'.
			section=route.substring(startIndex,endIndex+endStation.length());
		}
		return section;
	}
	/**
	 * Finds where a whole station name starts in a '-'-separated route. A hit whose stop, from the
	 * '-' before it to the '-' after it, differs is skipped, and the search resumes at that '-'. For
	 * example, in 'AB-BA-A', station A first hits index 0 ('AB'), then index 4 ('BA'), and then
	 * index 6, which is returned. Returns -1 when no hit matches.
	 */
	private int indexByStation(String route,String station){
		
		int index=0;
		int stopEnd=0;
		boolean isBreak=false;
		station=station.trim();
		while(!isBreak){
			index=route.indexOf(station, stopEnd);
			if(index<0){
				return -1;
			}
			stopEnd=route.indexOf("-",index);
			if(stopEnd<0){
				stopEnd=route.length();
			}
			// The stop holding the hit begins just after the nearest '-' at or before it; for the
			// first stop lastIndexOf gives -1, so the stop begins at 0.
			String result=route.substring(route.lastIndexOf("-", index)+1, stopEnd).trim();
			if(station.equalsIgnoreCase(result)){
				isBreak=true;
			}
		}
		
		return isBreak?index:-1;
	}
	/**
	 * Returns a Bus describing a trip with one transfer, or null. Four direction pairs are tried
	 * in a fixed order: wangCheng–wangCheng, wangCheng–fanCheng, fanCheng–wangCheng, then
	 * fanCheng–fanCheng. The first pair that shares a stop decides the result.
	 */
	public Bus check(Bus startBus,Bus endBus,String startStation,String endStation) {
		Bus transferBus=null;//中转线路对象
		
		String[] wangCheng1=getStations(startBus.getWangCheng());
		String[] fanCheng1=getStations(startBus.getFanCheng());
		String[] wangCheng2=getStations(endBus.getWangCheng());
		String[] fanCheng2=getStations(endBus.getFanCheng());
		
		// These indexes are one-based, so an outer loop that starts at one of them begins at the
		// stop after the start stop, and j below the end index runs up to and including the end
		// stop.
		int ww_index=getIndexOfStation(wangCheng1, startStation);
		int fw_index=getIndexOfStation(fanCheng1, startStation);
		
		int xw_index=getIndexOfStation(wangCheng2, endStation);
		int xf_index=getIndexOfStation(fanCheng2, endStation);

		String transferStation=null;
		boolean isBreak =false;
		if(ww_index!=-1&&xw_index!=-1){//往程找往程
		// Example: wangCheng1 'A-B-C' with start A (index 1) and wangCheng2 'X-C-D' with end D
		// (index 3). i visits B and then C, j visits X, C and D, so C is the transfer, and the
		// result's wangCheng is 'A-B-C 转乘 C-D'.
		for(int i=ww_index;i<wangCheng1.length;i++){
			String value=wangCheng1[i].trim();
			for(int j=0;j<xw_index;j++){
				String value2=wangCheng2[j].trim();
				if(value.equalsIgnoreCase(value2)){
					isBreak=true;
					transferBus=new Bus();
					// The combined xianLu joins both line names with the literal 转, and the joined
					// sections are stored in wangCheng; fanCheng is left unset.
					transferBus.setXianLu(startBus.getXianLu()+"转"+endBus.getXianLu());	Log.i("往程－往程",transferBus.getXianLu());
					transferStation=value;	
					String route1=get_startStation_To_endStation_ofBus(startBus.getWangCheng(), startStation, transferStation);
					route1+=" 转乘 ";
					String route2=get_startStation_To_endStation_ofBus(endBus.getWangCheng(), transferStation, endStation);
					transferBus.setWangCheng(route1+route2);
					break;
				}
			}
			// Returning from inside the outer loop keeps the shared stop reached first along the
			// first line.
			if(isBreak){
				return transferBus;
			}
		}							
		}
		if(ww_index!=-1&&xf_index!=-1){//往程找返程
		for(int i=ww_index;i<wangCheng1.length;i++){
			String value=wangCheng1[i].trim();
			for(int j=0;j<xf_index;j++){
				String value2=fanCheng2[j].trim();
				if(value.equalsIgnoreCase(value2)){
					isBreak=true;
					transferBus=new Bus();
					transferBus.setXianLu(startBus.getXianLu()+"转"+endBus.getXianLu());	Log.i("往程－返程",transferBus.getXianLu());
					transferStation=value;
					String route1=get_startStation_To_endStation_ofBus(startBus.getWangCheng(), startStation, transferStation);
					route1+=" 转乘 ";
					String route2=get_startStation_To_endStation_ofBus(endBus.getFanCheng(), transferStation, endStation);
					transferBus.setWangCheng(route1+route2);
					break;
				}
			}
			if(isBreak){
				return transferBus;
			}
		}					
		}							
		if(fw_index!=-1&&xw_index!=-1){//返程找往程
		for(int i=fw_index;i<fanCheng1.length;i++){
			String value=fanCheng1[i].trim();
			for(int j=0;j<xw_index;j++){
				String value2=wangCheng2[j].trim();
				if(value.equalsIgnoreCase(value2)){
					isBreak=true;
					transferBus=new Bus();
					transferBus.setXianLu(startBus.getXianLu()+"转"+endBus.getXianLu());	Log.i("返程－往程",transferBus.getXianLu());
					transferStation=value;
					String route1=get_startStation_To_endStation_ofBus(startBus.getFanCheng(), startStation, transferStation);
					route1+=" 转乘 ";
					String route2=get_startStation_To_endStation_ofBus(endBus.getWangCheng(), transferStation, endStation);
					transferBus.setWangCheng(route1+route2);
					break;
				}
			}
			if(isBreak){
				return transferBus;
			}
		}							
		}
		if(fw_index!=-1&&xf_index!=-1){//返程找返程
		for(int i=fw_index;i<fanCheng1.length;i++){
			String value=fanCheng1[i].trim();
			for(int j=0;j<xf_index;j++){
				String value2=fanCheng2[j].trim();
				if(value.equalsIgnoreCase(value2)){
					isBreak=true;
					transferBus=new Bus();
					transferBus.setXianLu(startBus.getXianLu()+"转"+endBus.getXianLu());Log.i("返程－返程",transferBus.getXianLu());
					transferStation=value;
					String route1=get_startStation_To_endStation_ofBus(startBus.getFanCheng(), startStation, transferStation);
					route1+=" 转乘 ";
					String route2=get_startStation_To_endStation_ofBus(endBus.getFanCheng(), transferStation, endStation);
					transferBus.setWangCheng(route1+route2);
					break;
				}
			}
			if(isBreak){
				return transferBus;
			}
		}									
	}
		
		// Reached when no pair of directions shares a suitable stop, or when the start or end stop
		// is missing from both directions of its line.
		return null;//不涉及转车
	}
}
