/*
 * Plain holder for four int totals. The post_ and get_ prefixes split them, and each side has a
 * bomb count and a diamond count.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

public class BombTotalInfo {

	/**
	 * All four totals are int, while BombInfo keeps its diamond amount as a long. A total above
	 * Integer.MAX_VALUE (2147483647) therefore cannot be held here.
	 */
	private int post_boomCount;
	private int post_diamondCount;
	private int get_boomCount;
	private int get_diamondCount;
	
	public int getPost_boomCount() {
		return post_boomCount;
	}
	
	public void setPost_boomCount(int post_boomCount) {
		this.post_boomCount = post_boomCount;
	}
	
	public int getPost_diamondCount() {
		return post_diamondCount;
	}
	
	public void setPost_diamondCount(int post_diamondCount) {
		this.post_diamondCount = post_diamondCount;
	}
	
	public int getGet_boomCount() {
		return get_boomCount;
	}
	
	public void setGet_boomCount(int get_boomCount) {
		this.get_boomCount = get_boomCount;
	}
	
	public int getGet_diamondCount() {
		return get_diamondCount;
	}
	
	public void setGet_diamondCount(int get_diamondCount) {
		this.get_diamondCount = get_diamondCount;
	}

	/**
	 * Prints all four totals in declaration order.
	 */
	@Override
	public String toString() {
		return "Data [post_boomCount=" + post_boomCount
				+ ", post_diamondCount=" + post_diamondCount
				+ ", get_boomCount=" + get_boomCount + ", get_diamondCount="
				+ get_diamondCount + "]";
	}
	
	
	
	
}
