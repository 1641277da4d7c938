/*
 * Holds a city's name, zip code and a list of sub-entry names as strings. Getters return the
 * stored list itself, so changes to it show in this object.
 */
package tv.vellator.heiba.protocol.clazz.address;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable{
	private String name;
	private List<String> sub;
	private String zipcode;
	public String getName() {
		return name;
	}
	public List<String> getSub() {
		return sub;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSub(List<String> sub) {
		this.sub = sub;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	
}
