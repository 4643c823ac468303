/*
 * Holds one saved search with its id, kind, fuzzy flag and date. It covers a route between two
 * stations, a single station or a line. HistoryAdapter reads fromStation and toStation, or
 * stationName, for two-line rows, and lineName and fuzzy for three-line rows.
 */
package com.mibeto.bean;

public final class SearchHistory{
	private String fromStation;
	private String toStation;
	private String stationName;
	private String kind;
	private String lineName;
	private String id;
	/**
	 * HistoryAdapter shows this as a fuzzy search only when it equals "1". It must be non-null there.
	 */
	private String fuzzy;
	/**
	 * HistoryAdapter cuts this string with substring(5, 10), so it must be non-null and at least
	 * ten characters long. For a value shaped like "yyyy-MM-dd", that cut gives "MM-dd".
	 */
	private String searchDate;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getKind() {
		return kind;
	}

	public final void setKind(String kind) {
		this.kind = kind;
	}

	public final String getFromStation() {
		return fromStation;
	}

	public final void setFromStation(String fromStation) {
		this.fromStation = fromStation;
	}

	public final String getToStation() {
		return toStation;
	}

	public final void setToStation(String toStation) {
		this.toStation = toStation;
	}

	public final String getLineName() {
		return lineName;
	}

	public final void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public final String getFuzzy() {
		return fuzzy;
	}

	public final void setFuzzy(String fuzzy) {
		this.fuzzy = fuzzy;
	}

	public final String getStationName() {
		return stationName;
	}

	public final void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public final String getSearchDate() {
		return searchDate;
	}

	public final void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}

}
