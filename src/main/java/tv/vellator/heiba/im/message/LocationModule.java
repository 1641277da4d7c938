/*
 * A ModuleBean holding a LocationModuleData; ModuleMessage reaches its image file path through
 * getData when building the map form.
 */
package tv.vellator.heiba.im.message;

public class LocationModule extends ModuleBean {
	

	private static final long serialVersionUID = 1L;
	
	private LocationModuleData data;

	public LocationModuleData getData() {
		return data;
	}

	public void setData(LocationModuleData data) {
		this.data = data;
	}

}
