/*
 * Holds a list of ProductsInfo in a BaseBean subclass with a fixed version id.
 */
package tv.vellator.heiba.protocol.clazz.mall;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class ProductsBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list, so getProducts returns non-null until setProducts replaces it,
	 * possibly with null.
	 */
	private ArrayList<ProductsInfo> products = new ArrayList<ProductsInfo>();

	public ArrayList<ProductsInfo> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<ProductsInfo> products) {
		this.products = products;
	}

}
