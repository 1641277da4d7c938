/*
 * Serializable gift entry whose identity is its giftId alone. equals and hashCode both look only
 * at giftId, so two gifts with different names or prices but the same id count as one in sets,
 * maps and list lookups.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.giftlist;

import java.io.Serializable;

/**
 * 礼物列表中的一个礼物：id、名称、价格（钻石）、类型和图标。两个对象 giftId 相同即相等。
 */
public class Gift implements Serializable {

    private static final long serialVersionUID = 1L;

    private String giftId;
    private String name;
    /** 价格（钻石数）。 */
    private Integer diamond;
    /** 礼物类型。 */
    private Integer gType;
    private IconUrl iconUrl;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May return null because diamond is an Integer; unboxing it to int without a check would
     * throw.
     */
    public Integer getDiamond() {
        return diamond;
    }

    public void setDiamond(Integer diamond) {
        this.diamond = diamond;
    }

    public Integer getGType() {
        return gType;
    }

    public void setGType(Integer gType) {
        this.gType = gType;
    }

    public IconUrl getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(IconUrl iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The instanceof test lets an instance of a Gift subclass equal a Gift with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Gift)) {
            return false;
        }
        String other = ((Gift) o).giftId;
        // Two null ids count as equal, in step with hashCode giving 0 for a null id.
        return giftId == null ? other == null : giftId.equals(other);
    }

    @Override
    public int hashCode() {
        return giftId == null ? 0 : giftId.hashCode();
    }
}
