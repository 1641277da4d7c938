package tv.vellator.heiba.club;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.nearby.NearbyFiltActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.NearbyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Nearby people and groups, and the filter of nearby people, from the club
 * tab, logged in at the stand-in's location. A tall screen, so that the lists show every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NearbyTest extends AppTestBase {

	/** Nearby people lists the other users, nearest first; nearby groups lists the group near by. */
	@Test
	public void nearbyPeopleByDistanceAndGroups() {
		Steps.clubTab(d, "13800000001");
		d.click(R.id.nearby_people_btn);
		assertTrue(d.runUntil(() -> d.onScreen(NearbyActivity.class) && d.shows("星哥"), 5000));
		assertTrue(d.shows("附近的人") && d.shows("我自己"));
		int[] at = Steps.order(d, "我自己", "小雨", "教练老周", "林经理", "星哥");
		for (int i = 1; i < at.length; i++) {
			assertTrue(d.texts().toString(), at[i - 1] < at[i]);
		}
		assertTrue(d.shows("837m") && d.shows("1925m"));
		Steps.home(d);
		d.click(R.id.nearby_group_btn);
		assertTrue(d.runUntil(() -> d.onScreen(NearbyActivity.class) && d.shows("上海九球交流群"), 5000));
		assertTrue(d.shows("附近的群"));
	}

	/** A filter for women keeps only them (and me); "恢复默认" brings everyone back. */
	@Test
	public void filterKeepsMatchingPeople() {
		Steps.clubTab(d, "13800000001");
		d.click(R.id.nearby_people_btn);
		assertTrue(d.runUntil(() -> d.shows("星哥"), 5000));
		d.click("筛选");
		assertTrue(d.runUntil(() -> d.onScreen(NearbyFiltActivity.class), 3000));
		d.click(R.id.sex_woman);
		d.click(R.id.btn_conform);
		assertTrue(d.runUntil(() -> !d.onScreen(NearbyFiltActivity.class), 5000));
		assertEquals(1, d.deliverResults());
		assertTrue(d.runUntil(() -> d.shows("恢复默认") && !d.shows("星哥"), 5000));
		assertTrue(d.shows("小雨") && d.shows("我自己"));
		assertFalse(d.shows("教练老周"));
		d.click("恢复默认");
		assertTrue(d.runUntil(() -> d.shows("星哥") && d.shows("筛选"), 5000));
	}
}
