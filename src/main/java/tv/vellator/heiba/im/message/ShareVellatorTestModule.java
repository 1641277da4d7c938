/*
 * Data holder with no logic of its own; the payload is stored and returned as is, and nothing from
 * ModuleBean is overridden.
 */
package tv.vellator.heiba.im.message;

import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;

/**
 * Module whose payload is a VellatorTestFeedShare.
 */
public class ShareVellatorTestModule extends ModuleBean {
	private VellatorTestFeedShare data;

	public VellatorTestFeedShare getData() {
		return data;
	}

	public void setData(VellatorTestFeedShare data) {
		this.data = data;
	}
}
