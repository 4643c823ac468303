/*
 * Finds a one-transfer route between two bus lines: the first line must pass fromStation and the
 * second must pass toStation. A stop shared by both becomes the transfer if it lies after
 * fromStation on the first line and no later than toStation on the second. findTransfer tries the
 * four pairings of forward and backward directions in a fixed order and stops at the first match.
 * findStopPosition locates stops in the split arrays, and extractSegment cuts each leg out of the
 * original "-"-joined string.
 */
package com.mibeto.util;

import android.util.Log;

import com.mibeto.bean.Bus;

public final class RouteFinder{

	/**
	 * Returns the 1-based position of the first entry equal to stopId, ignoring case and the
	 * entry's surrounding spaces, or -1 if none matches. For example, "B" in ["A","B","C"] gives
	 * 2. findTransfer uses this 1-based value both as the 0-based index of the next stop and as an
	 * exclusive loop bound.
	 */
	private static int findStopPosition(String[] stopIds, String stopId){
		int stopIndex = -1;
		for(int index=0;index<stopIds.length;index++){
			String stop = stopIds[index];
			if(stop.trim().equalsIgnoreCase(stopId)){
				stopIndex = index+1;
				break;
			}
		}
		return stopIndex;
	}
	/**
	 * Returns the character index where segment starts as a whole stop, not as part of a longer
	 * name. Each pass searches after the previous stop's end and compares the text between the
	 * surrounding dashes with segment, ignoring case. For example, "B" in "AB-B-C" first hits
	 * index 1, whose stop is "AB", then index 3, which matches. segment must be a stop of route.
	 */
	private static int findSegmentIndex(String route,String segment){
		int index = 0;
		int stopEnd = 0;
		boolean found = false;
		segment = segment.trim();
		while(!found){
			index = route.indexOf(segment, stopEnd);
			stopEnd = route.indexOf("-", index);
			// The last stop has no "-" after it.
			if (stopEnd == -1) {
				stopEnd = route.length();
			}
			found = segment.equalsIgnoreCase(route.substring(route.lastIndexOf("-", index) + 1, stopEnd).trim());
		}
		index = (!found)?-1:index;
		return index;
	}
	/**
	 * Cuts route from the start of fromStation through the end of toStation, e.g. "A-B-C-D" with
	 * "B" and "C" gives "B-C". The stops must come in route order, or the end index falls below
	 * the start and substring throws.
	 */
	private static String extractSegment(String route,
			String fromStation, String toStation) {
		String result = null;
		int fromStationIndex = findSegmentIndex(route, fromStation);
		int toStationIndex = findSegmentIndex(route, toStation);
		if (fromStationIndex >= 0 && toStationIndex >= 0) {
			result = route.substring(fromStationIndex, toStationIndex+toStation.length());
		}
		return result;
	}
	/**
	 * The labelled break leaves all four blocks at the first transfer found, so earlier direction
	 * pairs win. The result is null if no pairing shares a suitable stop or if either line lacks
	 * its station. Both buses need non-null stop strings in both directions.
	 */
	public static Bus findTransfer(Bus firstBus, Bus secondBus, String fromStation, String toStation) {
		Bus bus = null;
		String[] stopNames1f = firstBus.getStationsForward().split("-");
		String[] stopNames1b = firstBus.getStationsBackward().split("-");
		String[] stopNames2f = secondBus.getStationsForward().split("-");
		String[] stopNames2b = secondBus.getStationsBackward().split("-");
		int stopNames1fIndex = findStopPosition(stopNames1f, fromStation);
		int stopNames1bIndex = findStopPosition(stopNames1b, fromStation);
		int stopNames2fIndex = findStopPosition(stopNames2f, toStation);
		int stopNames2bIndex = findStopPosition(stopNames2b, toStation);
		String transfer = "";
		loop: {
			if (stopNames1fIndex != -1 && stopNames2fIndex != -1){
				// i starts at the stop after fromStation, so fromStation itself is never a
				// transfer. j runs up to and including toStation. Example: first line "A-B-C" from
				// A checks B and C, and second line "C-D" to D checks C and D, so C becomes the
				// transfer.
				for (int i = stopNames1fIndex; i < stopNames1f.length; i++ ){
					transfer = stopNames1f[i].trim();
					for (int j = 0; j < stopNames2fIndex; j++) {
						if (transfer.equalsIgnoreCase(stopNames2f[j].trim())) {
							bus = new Bus();
							String lineName1 = firstBus.getLineName();
							String lineName2 = secondBus.getLineName();
							// Only lineName and stationsForward are set here. Both legs go into
							// stationsForward, joined by " 转乘 "; stationsBackward is set empty
							// below, and every other field stays null.
							bus.setLineName(lineName1 + "转" + lineName2);
							Log.i("往程－往程", bus.getLineName());
							// With the example above, the first leg is "A-B-C" and the second is
							// "C-D", so stationsForward becomes "A-B-C 转乘 C-D".
							String firstLeg = extractSegment(firstBus.getStationsForward(), fromStation, transfer);
							firstLeg = firstLeg + " 转乘 ";
							String secondLeg = extractSegment(secondBus.getStationsForward(), transfer, toStation);
							bus.setStationsForward(firstLeg+secondLeg);
							break loop;
						}
					}
				}
			}
			// Second pairing: the first line runs forward and the second line runs in its backward
			// direction towards toStation.
			if(stopNames1fIndex != -1 && stopNames2bIndex != -1){
				for (int i = stopNames1fIndex; i < stopNames1f.length; i++ ){
					transfer = stopNames1f[i].trim();
					for (int j = 0; j < stopNames2bIndex; j++) {
						if (transfer.equalsIgnoreCase(stopNames2b[j].trim())) {
							bus = new Bus();
							String lineName1 = firstBus.getLineName();
							String lineName2 = secondBus.getLineName();
							bus.setLineName(lineName1 + "转" + lineName2);
							Log.i("往程－返程", bus.getLineName());
							String firstLeg = extractSegment(firstBus.getStationsForward(), fromStation, transfer);
							firstLeg = firstLeg + " 转乘 ";
							String secondLeg = extractSegment(secondBus.getStationsBackward(), transfer, toStation);
							bus.setStationsForward(firstLeg+secondLeg);
							break loop;
						}
					}
				}
			}
			// Third pairing: the first line runs backward from fromStation and the second runs
			// forward.
			if (stopNames1bIndex != -1 && stopNames2fIndex != -1){
				for (int i = stopNames1bIndex; i < stopNames1b.length; i++ ){
					transfer = stopNames1b[i].trim();
					for (int j = 0; j < stopNames2fIndex; j++) {
						if (transfer.equalsIgnoreCase(stopNames2f[j].trim())) {
							bus = new Bus();
							String lineName1 = firstBus.getLineName();
							String lineName2 = secondBus.getLineName();
							bus.setLineName(lineName1 + "转" + lineName2);
							Log.i("返程－往程", bus.getLineName());
							String firstLeg = extractSegment(firstBus.getStationsBackward(), fromStation, transfer);
							firstLeg = firstLeg + " 转乘 ";
							String secondLeg = extractSegment(secondBus.getStationsForward(), transfer, toStation);
							bus.setStationsForward(firstLeg+secondLeg);
							break loop;
						}
					}
				}
			}
			// Last pairing: both lines run backward.
			if(stopNames1bIndex != -1 && stopNames2bIndex != -1){
				for (int i = stopNames1bIndex; i < stopNames1b.length; i++ ){
					transfer = stopNames1b[i].trim();
					for (int j = 0; j < stopNames2bIndex; j++) {
						if (transfer.equalsIgnoreCase(stopNames2b[j].trim())) {
							bus = new Bus();
							String lineName1 = firstBus.getLineName();
							String lineName2 = secondBus.getLineName();
							bus.setLineName(lineName1 + "转" + lineName2);
							Log.i("返程－返程", bus.getLineName());
							String firstLeg = extractSegment(firstBus.getStationsBackward(), fromStation, transfer);
							firstLeg = firstLeg + " 转乘 ";
							String secondLeg = extractSegment(secondBus.getStationsBackward(), transfer, toStation);
							bus.setStationsForward(firstLeg+secondLeg);
							break loop;
						}
					}
				}
			}
		}
		// A transfer has no return trip.
		if (bus != null) {
			bus.setStationsBackward("");
		}
		return bus;
	}
}
