package com.mibeto.bean;

/**
 * One saved search entry, with every field held as a string.
 */
public final class SearchHistory{
	private String fromStation;
	private String toStation;
	private String route;
	private String kind;
	private String title;
	private String lineId;
	/**
	 * HistoryAdapter shows this as favorite only when it equals "1". It must be non-null there.
	 */
	private String favorite;
	/**
	 * HistoryAdapter keeps characters 5 to 9. The value needs at least 10 characters or substring
	 * throws.
	 */
	private String searchDate;

	public final String getLineId() {
		return lineId;
	}

	public final void setLineId(String lineId) {
		this.lineId = lineId;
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

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getFavorite() {
		return favorite;
	}

	public final void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public final String getRoute() {
		return route;
	}

	public final void setRoute(String route) {
		this.route = route;
	}

	public final String getSearchDate() {
		return searchDate;
	}

	public final void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}

}
