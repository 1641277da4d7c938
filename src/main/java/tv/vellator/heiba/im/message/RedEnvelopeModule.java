/*
 * A ModuleBean with two Number fields, rpId and type, reached only through setters; both stay null
 * after either constructor.
 */
package tv.vellator.heiba.im.message;

public class RedEnvelopeModule extends ModuleBean {

	private static final long serialVersionUID = 1L;

	private Number rpId;

	private Number type;

	public RedEnvelopeModule() {
		super();
	}

	public RedEnvelopeModule(String module, String msg, String giftId) {
		super(module, msg);
	}

	public Number getRpId() {
		return rpId;
	}

	public void setRpId(Number rpId) {
		this.rpId = rpId;
	}

	public Number getType() {
		return type;
	}

	public void setType(Number type) {
		this.type = type;
	}

}
