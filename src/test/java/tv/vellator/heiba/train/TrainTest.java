package tv.vellator.heiba.train;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TeachCourseActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TestRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TestResultActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainCatalogActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainRecordDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainSpecialActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorLevelTestActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorTrainVideoActivity;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The training tab, from the log-in on: the plan, the catalog, a trained group and the
 * record, the level test and its history, the daily sign-in. Seed: 小雨 (13800000002) has 定杆练习
 * in her plan with one passed group; 阿杰 (13800000001) has no plan and no test result.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTest extends AppTestBase {

	private void openTrainTab(String phone) {
		assertTrue(d.logIn(phone, "heiba123"));
		d.click(R.id.main_tab_train);
	}

	private boolean waitFor(String text) {
		return d.runUntil(() -> d.shows(text), 8000);
	}

	/** The tab shows my plan with its progress, my record and the counts. */
	@Test
	public void trainingTabListsPlanRecordAndCounts() {
		openTrainTab("13800000002");
		assertTrue(d.texts().toString(), waitFor("定杆练习"));
		assertTrue(d.shows("1/3"));
		assertTrue(d.shows("已训练1题"));
		assertTrue(d.shows("1名美女助教"));
		assertTrue(d.shows("1个群组"));
	}

	/** The catalog lists the courses of a knowledge point, and of a level within it. */
	@Test
	public void catalogFiltersByKnowledgePointAndLevel() {
		openTrainTab("13800000001");
		assertTrue(waitFor("添加训练"));
		d.click(R.id.add_train_ll);
		assertTrue(d.runUntil(() -> d.onScreen(TrainCatalogActivity.class) && d.shows("直线中袋练习"), 8000));
		d.tap("走位");
		assertTrue(d.runUntil(() -> d.shows("九球开球走位") && !d.shows("直线中袋练习"), 8000));
		d.click(R.id.taiqiulevel_d_img);
		assertTrue(d.runUntil(() -> !d.shows("九球开球走位"), 8000));
		d.click(R.id.taiqiulevel_c_img);
		assertTrue(d.runUntil(() -> d.shows("九球开球走位"), 8000));
	}

	/** Two courses of a special go into the plan; editing the plan takes one out. */
	@Test
	public void addTwoCoursesFromCatalogThenRemoveOne() {
		openTrainTab("13800000001");
		assertTrue(waitFor("添加训练"));
		d.click(R.id.add_train_ll);
		assertTrue(d.runUntil(() -> d.onScreen(TrainCatalogActivity.class) && d.shows("新手基本功"), 8000));
		d.tap("新手基本功");
		assertTrue(d.runUntil(() -> d.onScreen(TrainSpecialActivity.class) && d.shows("已选择2项，添加训练"), 8000));
		assertTrue(d.shows("直线中袋练习") && d.shows("定杆练习"));
		d.click(R.id.add_train_btn);
		assertTrue(d.runUntil(() -> d.topTexts().contains("添加成功"), 8000));
		d.tapOnTop("再看看");
		d.back();
		d.back();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class) && d.shows("直线中袋练习") && d.shows("定杆练习"), 8000));

		d.click(R.id.train_edit_text);
		assertTrue(d.runUntil(() -> d.onScreen(TrainSpecialActivity.class) && d.shows("编辑训练课程"), 8000));
		d.<android.widget.CheckBox>view(R.id.item_teaching_train_cb).setChecked(true);
		assertTrue(d.shows("已选择1项，删除训练"));
		d.click(R.id.add_train_btn);
		assertTrue(d.runUntil(() -> !d.shows("直线中袋练习"), 8000));
		d.back();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class) && d.shows("定杆练习"), 8000));
		assertFalse(d.shows("直线中袋练习"));
	}

	/** The titles of the courses the teaching course list holds, in its order. */
	private List<String> courseTitles() {
		ListView list = ((PullToRefreshListView) d.view(R.id.sysmsg_refresh_layout)).getRefreshableView();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof TeachingTrainItem) {
				titles.add(((TeachingTrainItem) item).getTitle());
			}
		}
		return titles;
	}

	/** With 23 courses the teaching course list shows 20, and scrolling to its end adds the other 3 once. */
	@Test
	public void teachCourseListLoadsNextPageOnScroll() {
		heibastub.Store.Table courses = d.server.store().table("courses");
		for (int i = 1; i <= 20; i++) {
			JSONObject course = courses.get(1).clone();
			course.put("qid", 100 + i);
			course.put("title", "加练" + i);
			courses.put(course);
		}
		openTrainTab("13800000001");
		assertTrue(waitFor("添加训练"));
		d.start(TeachCourseActivity.class);
		assertTrue(d.runUntil(() -> courseTitles().size() >= 20, 8000));
		PullToRefreshListView pull = d.view(R.id.sysmsg_refresh_layout);
		for (int i = 0; i < 10 && !pull.isPullLoading(); i++) {
			dragUp(pull);
		}
		assertTrue(d.runUntil(() -> courseTitles().size() >= 23 && !pull.isPullLoading(), 8000));
		d.run(500);
		assertEquals(23, courseTitles().size());
		assertEquals(23, new HashSet<String>(courseTitles()).size());
	}

	/** Opened with no plan given, the teaching course list marks the two courses it adds as added. */
	@Test
	public void teachCourseMarksAddedCoursesWithoutPlanGiven() {
		openTrainTab("13800000001");
		assertTrue(waitFor("添加训练"));
		d.start(TeachCourseActivity.class);
		assertTrue(d.runUntil(() -> d.shows("九球开球走位"), 8000));
		d.<android.widget.CheckBox>view(R.id.item_teaching_train_cb).setChecked(false);
		assertTrue(d.shows("已选择2项，添加训练"));
		d.click(R.id.add_train_btn);
		assertTrue(d.runUntil(() -> d.topTexts().contains("添加成功"), 8000));
		d.tapOnTop("再看看");
		assertTrue(d.texts().toString(), d.runUntil(() -> d.texts().stream().filter("已添加"::equals).count() == 2, 8000));
	}

	/**
	 * A group of the course logged with 7 successes of 10 passes, and the record shows it;
	 * submitting with no count chosen is refused with the code's toast.
	 */
	@Test
	public void trainOneGroupThenRecordShowsIt() {
		openTrainTab("13800000002");
		assertTrue(waitFor("定杆练习"));
		d.tap("开始");
		assertTrue(d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows("每组击打10次"), 8000));
		assertTrue(d.shows("已训练1组"));
		// her row among the finishers: 1 of her 1 groups passed
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("100%"), 8000));

		d.click(R.id.add_start_train_btn);
		assertEquals("你重新选择本次击打次数！", ShadowToast.getTextOfLatestToast());

		d.click(R.id.train_video_train_result_text7);
		Button submit = d.view(R.id.add_start_train_btn);
		assertTrue(d.runUntil(submit::isEnabled, 8000));
		assertEquals("本组成功7次", submit.getText().toString());
		d.click(R.id.add_start_train_btn);
		assertTrue(d.runUntil(() -> d.topTexts().contains("再来一组"), 8000));
		assertTrue(d.topTexts().toString(), d.topTexts().contains("您已达标2组，还需达标8组方可完成本题！"));
		d.tapOnTop("结束训练");
		d.settle();

		assertTrue(d.current() + " " + d.texts(), d.runUntil(() -> d.onScreen(HomePageActivity.class) && d.shows("2/3"), 8000));
		d.click(R.id.train_record_ll);
		assertTrue(d.runUntil(() -> d.onScreen(TrainRecordActivity.class) && d.shows("定杆练习"), 8000));
		assertTrue(d.shows("2组"));
		d.tap("定杆练习");
		assertTrue(d.runUntil(() -> d.onScreen(TrainRecordDetailActivity.class), 8000));
		assertEquals(2, d.texts().stream().filter("70%"::equals).count());
	}

	/** A course's add fails with the server out of reach; its add button stays, to be tapped again. */
	@Test
	public void addButtonStaysAfterAddFails() {
		openTrainTab("13800000001");
		assertTrue(waitFor("添加训练"));
		d.click(R.id.add_train_ll);
		assertTrue(d.runUntil(() -> d.onScreen(TrainCatalogActivity.class) && d.shows("直线中袋练习"), 8000));
		d.tap("直线中袋练习");
		assertTrue(d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows("教练老周") && d.shows("0评"), 8000));
		Button add = d.view(R.id.add_start_train_btn);
		assertEquals("添加训练", add.getText().toString());
		d.server.stop();
		ShadowToast.reset();
		d.click(R.id.add_start_train_btn);
		assertTrue(d.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 8000));
		assertTrue(add.isEnabled());
		assertEquals("添加训练", add.getText().toString());
	}

	/**
	 * The level test's six questions answered in turn end with the score and grade the
	 * server computes from the answers (24 of 30 = 80, grade A), shown in the history.
	 */
	@Test
	public void levelTestEndsWithGradeShownInHistory() {
		openTrainTab("13800000001");
		assertTrue(waitFor("测试你的台球等级"));
		d.click(R.id.no_taiqiulevel_test_ll);
		assertTrue(d.runUntil(() -> d.onScreen(VellatorLevelTestActivity.class) && d.shows("尚未进行等级测评"), 8000));
		d.click(R.id.taiqiulevel_test_start_btn);
		int[] answers = { 5, 4, 3, 5, 4, 3 };
		String[] questions = { "直线球", "小角度球", "定杆", "跟杆", "缩杆", "大角度球" };
		for (int i = 0; i < answers.length; i++) {
			String question = questions[i];
			assertTrue(question, d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows(question), 8000));
			int circle = 5 + answers[i];
			d.click(new int[] { R.id.train_video_train_result_text5, R.id.train_video_train_result_text6,
					R.id.train_video_train_result_text7, R.id.train_video_train_result_text8,
					R.id.train_video_train_result_text9, R.id.train_video_train_result_text10 }[answers[i]]);
			Button submit = d.view(R.id.add_start_train_btn);
			assertTrue(d.runUntil(submit::isEnabled, 8000));
			assertEquals("本题成功" + answers[i] + "次", submit.getText().toString());
			d.click(R.id.add_start_train_btn);
		}
		assertTrue(d.runUntil(() -> d.onScreen(TestResultActivity.class) && d.shows("80分，评定为"), 8000));
		assertTrue(d.texts().toString(), d.shows("A级"));
		d.click(R.id.vellator_test_result_record_Btn);
		assertTrue(d.runUntil(() -> d.onScreen(TestRecordActivity.class) && d.shows("80分"), 8000));
	}

	/** The daily sign-in adds its diamonds once; a second one the same day is refused. */
	@Test
	public void dailySignInIsRefusedTheSecondTime() {
		openTrainTab("13800000001");
		assertTrue(d.runUntil(() -> d.view(R.id.sign_img).isShown(), 8000));
		d.click(R.id.sign_img);
		d.click(R.id.sign_img);
		assertTrue(d.runUntil(() -> d.topTexts().contains("签到成功！"), 8000));
		assertTrue(d.topTexts().toString(), d.topTexts().stream().anyMatch(t -> t.startsWith("连续签到1次")));
		assertTrue(d.runUntil(() -> "重复签到".equals(ShadowToast.getTextOfLatestToast()), 8000));
		assertFalse(d.view(R.id.sign_img).isShown());
		// the reward is kept: 500 + 10 diamonds, as the user's phone reads them
		assertEquals(510, new Peer(d.server).logIn("13800000001").call("/account/myinfo/").getJSONObject("uinfo")
				.getLongValue("diamond"));
	}

	/**
	 * A recommended special that is a video opens full screen; off wifi the user is asked
	 * first, then the video the server serves is downloaded and played.
	 */
	@Test
	public void specialIntroVideoPlaysFullScreen() throws Exception {
		openTrainTab("13800000001");
		assertTrue(waitFor("教练老周：走位入门"));
		d.tap("教练老周：走位入门");
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.train.FullScreenActivity.class)
				&& d.topTexts().contains("您正在使用非wifi网络，播放将产生流量费用，是否继续?"), 8000));
		// the phone's decoder: every video it is given lasts 3 s
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
		d.tapOnTop("继续");
		java.io.File file = new java.io.File(tv.vellator.heiba.im.record.VoiceManager.getInstance().getVideoTrainFolaerPath(),
				"special-2.mp4");
		assertTrue(d.runUntil(() -> file.isFile() && file.length() > 0, 8000));
		byte[] served = Peer.fetch(d.server.url("/videos/special-2.mp4"));
		assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(file.toPath())));
		com.download.videoplayerlib.VideoPlayer player = d.view(R.id.jcvideoplayer);
		assertTrue(d.runUntil(() -> player.CURRENT_STATE == com.download.videoplayerlib.VideoPlayer.CURRENT_STATE_PLAYING, 8000));
	}

	/**
	 * The course's video, downloaded and playing, goes full screen; paused there it shows the
	 * pause ad the server gives (area 6), and tapping the ad opens it.
	 */
	@Test
	public void fullScreenPlayerShowsPauseAd() throws Exception {
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
		openTrainTab("13800000002");
		assertTrue(waitFor("定杆练习"));
		d.tap("开始");
		assertTrue(d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows("每组击打10次"), 8000));
		com.download.videoplayerlib.VideoPlayer player = d.view(R.id.videocontroller);
		player.downloadImg.performClick();
		assertTrue(d.runUntil(() -> player.CURRENT_STATE == com.download.videoplayerlib.VideoPlayer.CURRENT_STATE_PLAYING, 8000));
		player.ivFullScreen.performClick();
		assertTrue(d.runUntil(() -> d.onScreen(com.download.videoplayerlib.FullScreenActivity.class), 5000));
		com.download.videoplayerlib.VideoPlayer full = d.view(com.download.videoplayerlib.R.id.jcvideoplayer);
		full.ivStart.performClick();
		assertTrue(d.runUntil(() -> full.advertismentmg.isShown(), 5000));
		full.advertismentmg.performClick();
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.h5.activity.X5WebActivity.class), 5000));
	}

	/** Opens 定杆练习 from 小雨's plan. */
	private void openCourse() {
		openTrainTab("13800000002");
		assertTrue(waitFor("定杆练习"));
		d.tap("开始");
		assertTrue(d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows("每组击打10次"), 8000));
	}

	/** A comment with text written on the course shows under it. */
	@Test
	public void commentOnCourseShowsUnderIt() {
		openCourse();
		assertTrue(d.shows("0评"));
		d.click(R.id.train_video_comment_btn);
		assertTrue(d.tapOnTop("图文评论"));
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity.class)
				&& d.shows("发表评论"), 5000));
		d.type(R.id.activity_dynamic_create_content, "定杆要点：出杆别太快");
		d.tapOnTop("发表");
		assertTrue(d.runUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
		d.settle();
		assertTrue(d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows("1评"), 8000));
		scrollToEnd(((tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshSquareListView) d
				.view(R.id.square_container_pull)).getRefreshableView());
		assertTrue(d.texts().toString(), d.shows("定杆要点：出杆别太快"));
	}

	/** The course shared to my feed with a message shows on my feed list. */
	@Test
	public void shareCourseToFeed() {
		openCourse();
		d.click(R.id.btn_right_base);
		assertTrue(d.tapOnTop("嘿吧动态"));
		assertTrue(d.topTexts().toString(), d.topTexts().contains("D  定杆练习"));
		android.widget.EditText message = (android.widget.EditText) d.topWindow().findViewById(R.id.share_msg_edit);
		message.setText("一起来练定杆");
		d.tapOnTop("分享");
		assertTrue(d.runUntil(() -> d.topTexts().contains("前往动态圈"), 8000));
		d.tapOnTop("前往动态圈");
		assertTrue(d.runUntil(() -> d.shows("一起来练定杆") && d.shows("D  定杆练习"), 8000));
	}

	/**
	 * 直线中袋练习, added to 小雨's plan after 定杆练习 and not trained yet, opened from its share on
	 * the feed shows its own progress, not that of 定杆练习.
	 */
	@Test
	public void sharedCourseShowsItsOwnProgress() {
		new Peer(d.server).logIn("13800000002").callOk("/teaching/usertrain-add/", "qids", "1");
		openTrainTab("13800000002");
		assertTrue(waitFor("添加训练"));
		d.click(R.id.add_train_ll);
		assertTrue(d.runUntil(() -> d.onScreen(TrainCatalogActivity.class) && d.shows("直线中袋练习"), 8000));
		d.tap("直线中袋练习");
		assertTrue(d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows("教练老周"), 8000));
		d.click(R.id.btn_right_base);
		assertTrue(d.tapOnTop("嘿吧动态"));
		d.tapOnTop("分享");
		assertTrue(d.runUntil(() -> d.topTexts().contains("前往动态圈"), 8000));
		d.tapOnTop("前往动态圈");
		assertTrue(d.runUntil(() -> d.shows("D  直线中袋练习"), 8000));
		d.tap("D  直线中袋练习");
		assertTrue(d.runUntil(() -> d.onScreen(VellatorTrainVideoActivity.class) && d.shows("开始训练"), 8000));
		d.click(R.id.add_start_train_btn);
		assertTrue(d.texts().toString(), d.shows("已训练0组      达标0/10组"));
	}

	/** A finger drawn up the view from its bottom edge to its top, then lifted. */
	private static void dragUp(View v) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		float bottom = v.getHeight() - 1;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, bottom * (10 - i) / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, 0, 0));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Scrolls the list down to its last row, as a finger would, and lets it lay out. */
	private static void scrollToEnd(android.widget.ListView list) {
		list.setSelection(list.getCount() - 1);
		list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
