/*
 * Declares the follow, unfollow and relation lookup operations that FocuseModel provides for its
 * target user.
 */
package tv.vellator.heiba.ui.models.focuse;

import tv.vellator.heiba.protocol.clazz.friendrelations.FriendRelations;

/**
 * 关注model接口
 */
public interface IFocuseModel {

	public void doFocuseAdd();

	public void doFocuseCancel();

	public FriendRelations getFriendRelations();
}
