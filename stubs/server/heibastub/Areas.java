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
				new GiftApi(),
				new MapApi());
	}
}
