/*
 * Holds a gift ranking response: a list of Gift entries plus two diamond totals, on top of
 * whatever BaseBean supplies. The setter stores the list reference itself, so later changes the
 * caller makes to that list show here.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.giftsumary;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 获取礼物排行榜列表
 */
public class GiftContent extends BaseBean
{

	
	private static final long serialVersionUID = 1L;
	//所有礼物信息
	private List<Gift> list;
	private Number totalDiamonds;
	private Number sevenDiamond;
	
	public List<Gift> getList() {
		return list;
	}
	public void setList(List<Gift> list) {
		this.list = list;
	}
	public Number getTotalDiamonds() {
		return totalDiamonds;
	}
	public void setTotalDiamonds(Number totalDiamonds) {
		this.totalDiamonds = totalDiamonds;
	}
	public Number getSevenDiamond() {
		return sevenDiamond;
	}
	public void setSevenDiamond(Number sevenDiamond) {
		this.sevenDiamond = sevenDiamond;
	}
	/**
	 * Gift has no toString of its own, so each list entry prints in Object's class-name@hash form
	 * rather than by its fields.
	 */
	@Override
	public String toString() {
		return "GiftContent [list=" + list + ", totalDiamonds="
				+ totalDiamonds + ", sevenDiamond=" + sevenDiamond + "]";
	}
	
	
}
