/*
 * Keeps three strings per station with no checking or parsing, so any field stays null until its
 * setter runs.
 */
package com.mibeto.bean;

/**
 * Plain holder for one station's id, introduction and exits strings.
 */
public final class Station {

	  private String id;
	  private String intro;
	  private String exits;

	  public final String getId() {
	    return id;
	  }

	  public final void setId(String id) {
	    this.id = id;
	  }

	  public final String getIntro() {
	    return intro;
	  }

	  public final void setIntro(String intro) {
	    this.intro = intro;
	  }
	  
	  public final String getExits() {
	    return exits;
	  }

	  public final void setExits(String exits) {
	    this.exits = exits;
	  }
}
