/*
 * A ModuleBean that adds a dataId string, set through either the two-argument or the
 * options-taking parent constructor.
 */
package tv.vellator.heiba.im.message;

import java.util.ArrayList;

public class DateModule extends ModuleBean {
	
	private static final long serialVersionUID = 1L;
	
	private String dataId;

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	
	public DateModule() {
		super();
	}
	
	public DateModule(String module, String msg, String dataId) {
		super(module, msg);
		this.dataId = dataId;
	}
	
	public DateModule(String module, String msg, ArrayList<ArrayList<String>> options, String dataId) {
		super(module, msg, options);
		this.dataId = dataId;
	}
	
	@Override
	public String toString() {
		// The parent's text is nested inside the brackets, right after dataId with no separator.
		return "DateModule [dataId=" + dataId + super.toString() +  "]";
	}
}
