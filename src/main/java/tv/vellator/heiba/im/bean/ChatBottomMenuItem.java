/*
 * Describes one entry of the chat screen's extra menu: a fixed position and icon resource, plus a
 * name that can be changed. Items sort by position alone through compareTo.
 */
package tv.vellator.heiba.im.bean;

/**
 * 聊天页底部“更多”菜单的一项：位置序号、名称和图标；按位置序号排序。
 */
public class ChatBottomMenuItem implements Comparable<ChatBottomMenuItem> {

    private final int position;
    private String menuName;
    private final int menuResId;

    public int getPosition() {
        return position;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuResId() {
        return menuResId;
    }

    /**
     * Only the name can change afterwards; position and icon stay fixed.
     */
    public ChatBottomMenuItem(int position, String menuName, int menuResId) {
        this.position = position;
        this.menuName = menuName;
        this.menuResId = menuResId;
    }

    @Override
    public int compareTo(ChatBottomMenuItem another) {
        // The three-way test avoids the overflow a subtraction would give, for example
        // Integer.MIN_VALUE minus 1. Equal positions compare as 0 even when names or icons differ.
        return position < another.position ? -1 : (position == another.position ? 0 : 1);
    }
}
