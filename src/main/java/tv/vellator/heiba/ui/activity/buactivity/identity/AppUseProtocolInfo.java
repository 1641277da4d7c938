package tv.vellator.heiba.ui.activity.buactivity.identity;

/**
 * What the protocol screen (AppUseProtocolFragment) is opened for: the screen it comes from and
 * the role type being applied for. Kept in IPAHelper under "X_2_AppUseProtocolFragment".
 */
public class AppUseProtocolInfo {
	private String comeFrom;
	private int type;

	public String getComeFrom() {
		return comeFrom;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
