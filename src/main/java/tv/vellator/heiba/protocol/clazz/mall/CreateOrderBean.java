/*
 * A Serializable wrapper that holds one CreateOrderData under data, with no logic beyond its
 * getter and setter.
 */
package tv.vellator.heiba.protocol.clazz.mall;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private CreateOrderData data;

	public CreateOrderData getData() {
		return data;
	}

	public void setData(CreateOrderData data) {
		this.data = data;
	}
}
