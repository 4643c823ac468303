package com.mibeto.bean;

/**
 * Plain holder for one stop's id, name and type strings.
 */
public final class Station {

	  private String id;
	  private String name;
	  private String type;

	  public final String getId() {
	    return id;
	  }

	  public final void setId(String id) {
	    this.id = id;
	  }

	  public final String getName() {
	    return name;
	  }

	  public final void setName(String name) {
	    this.name = name;
	  }
	  
	  public final String getType() {
	    return type;
	  }

	  public final void setType(String type) {
	    this.type = type;
	  }
}
