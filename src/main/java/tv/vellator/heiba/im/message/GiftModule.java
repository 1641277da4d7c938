/*
 * A ModuleBean carrying one giftId string, set by constructor or setter; toString wraps the
 * parent's text under a "toString()=" label.
 */
package tv.vellator.heiba.im.message;

public class GiftModule extends ModuleBean {
	
	private static final long serialVersionUID = 1L;
	
	private String giftId;

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}
	
	public GiftModule() {
		super();
	}
	
	public GiftModule(String module, String msg, String giftId) {
		super(module, msg);
		this.giftId = giftId;
	}
	
	@Override
	public String toString() {
		return "GiftModule [giftId=" + giftId + ", toString()=" + super.toString() + "]";
	}

	
}
