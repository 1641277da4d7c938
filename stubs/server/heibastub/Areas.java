/*
 * Stand-in for the app's server (tv.vellator.heiba): the list of its API areas.
 */
package heibastub;

import java.util.Arrays;
import java.util.List;

/**
 * Every area the server serves. A new area is a new class implementing {@link Area}, added here.
 */
final class Areas {

	private Areas() {
	}

	static List<Area> all() {
		return Arrays.<Area>asList(
				new StartApi(),
				new FileApi(),
				new AccountApi(),
				new UserApi(),
				new GroupApi(),
				new FriendApi(),
				new DiscoveryApi(),
				new ClubApi(),
				new BombApi(),
				new GiftApi(),
				new PeopleApi(),
				new CommentApi(),
				new HomeGiftApi(),
				new MasterApi(),
				new MapApi(),
				new MeApi(),
				new ChatApi(),
				new GroupTalkApi(),
				new GroupCardApi(),
				new ShareApi(),
				new TrainApi(),
				new FeedApi(),
				new ArticleApi(),
				new ActivityApi(),
				new DateApi(),
				new WalletApi());
	}
}
