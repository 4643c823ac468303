/*
 * Holds one bus line's name, times, price and two stop lists as strings, and lets Android carry it
 * between components as a Parcelable. writeToParcel writes the eight fields in a fixed order, and
 * BusCreator reads them back in that same order. A field added, removed or moved here must change
 * in both places in step. RouteFinder splits the two stop lists on "-" to locate stops.
 */
package com.mibeto.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Bus implements Parcelable{

	String lineName;
	String startStation;
	String operatingHours;
	String firstTime;
	String runningTime;
	String price;
	/**
	 * Stop names joined by "-", in the order the bus visits them in one direction;
	 * stationsBackward holds the other direction. RouteFinder depends on this layout.
	 */
	String stationsForward;
	String stationsBackward;
	
	public final String getLineName() {
		return lineName;
	}
	public final void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public final String getStartStation() {
		return startStation;
	}
	public final void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	public final String getOperatingHours() {
		return operatingHours;
	}
	public final void setOperatingHours(String operatingHours) {
		this.operatingHours = operatingHours;
	}
	public final String getFirstTime() {
		return firstTime;
	}
	public final void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}
	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}
	public final String getRunningTime() {
		return runningTime;
	}
	public final void setRunningTime(String runningTime) {
		this.runningTime = runningTime;
	}
	public final String getPrice() {
		return price;
	}
	public final void setPrice(String price) {
		this.price = price;
	}
	public final String getStationsForward() {
		return stationsForward;
	}
	public final void setStationsForward(String stationsForward) {
		this.stationsForward = stationsForward;
	}
	public final String getStationsBackward() {
		return stationsBackward;
	}
	public final void setStationsBackward(String stationsBackward) {
		this.stationsBackward = stationsBackward;
	}
	/**
	 * The write order must match BusCreator.createFromParcel. writeString accepts null, so
	 * transfer results from RouteFinder, which leave most fields null, can still be parcelled.
	 */
	public void writeToParcel(Parcel out, int dest) {
		out.writeString(lineName);
		out.writeString(startStation);
		out.writeString(operatingHours);
		out.writeString(firstTime);
		out.writeString(runningTime);
		out.writeString(price);
		out.writeString(stationsForward);
		out.writeString(stationsBackward);
	}
	/**
	 * Android finds this static field by name when it rebuilds a Bus from a Parcel.
	 */
	public static final Parcelable.Creator<Bus> CREATOR
	= new BusCreator();
}
