/*
 * Rebuilds a Bus from a Parcel by reading its eight strings in the order Bus.writeToParcel wrote
 * them; if the two orders differ, values silently land in the wrong fields.
 */
package com.mibeto.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BusCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		Bus bus = new Bus();
		bus.setLineName(in.readString());
		bus.setStartStation(in.readString());
		bus.setOperatingHours(in.readString());
		bus.setFirstTime(in.readString());
		bus.setRunningTime(in.readString());
		bus.setPrice(in.readString());
		bus.setStationsForward(in.readString());
		bus.setStationsBackward(in.readString());
		return bus;
	}

	/**
	 * Gives Android a typed Bus array when parcelled arrays are read.
	 */
	public final Object[] newArray(int size) {
		return new Bus[size];
	}
}
