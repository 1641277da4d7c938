/*
 * Drives the app through the user's own-profile screens under Robolectric, then checks what the
 * screens, toasts and server show afterwards. Most tests start from meTab with a phone number, tap
 * into a screen, fill fields with d.type, and wait with d.runUntil for a screen or a text, each
 * wait giving up after 5000 ms. Where a result must be seen by someone else, a Peer logs in beside
 * the app and calls the server's protocol directly. Private helpers build server-side state
 * (activities) or device input (camera frames, touch holds, web page bridge messages) for the
 * screens to consume.
 */
package tv.vellator.heiba.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.JSONObject;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.chat.Microphone;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.identity.IdentifyAuthActivity;
import tv.vellator.heiba.ui.activity.buactivity.identity.ModifyMoneyAuthActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.EditPhotoActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MeEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyActionRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyVisitorListActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.RecordLanguageActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.WithDrawalActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.report.ReportActivtiy;
import tv.vellator.heiba.ui.activity.buactivity.shopcity.ReceiveAddressActivity;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;
import tv.vellator.heiba.ui.activity.buactivity.zxing.CaptureActivity;
import tv.vellator.heiba.ui.activity.buactivity.zxing.camera.CameraManager;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" jobs, each from where the user starts it (mostly the Me tab): editing the profile, the
 * album, the QR card and its scan, role and real-name certification, a report, the prize address,
 * the credibility record, the blacklist, the start-up ad and the update check, the voice
 * self-introduction, the payout accounts, the visitors and the activity records.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends MeTestBase {

	@Test
	public void editedNickAndSignatureShowToOthers() {
		meTab("13800000001");
		d.click(R.id.edit_text);
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class) && d.shows("周末约球"), 5000));
		d.type(R.id.name, "杰哥");
		d.type(R.id.my_signature_edit, "今晚九球");
		d.click("完成");
		// The editor closes only after the save request returns, so the latest toast here is the
		// save reply.
		assertTrue(d.runUntil(() -> !d.onScreen(MeEditActivity.class), 5000));
		assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());

		// another user (the app logged out: a new process) opens the home page of 10001
		d.freshProcess();
		// A second account logs in, and the home page of uid 10001 must then show the nick and
		// signature saved above, read back from the server rather than from the first session.
		assertTrue(d.logIn("13800000002", "heiba123"));
		d.run(1000);
		Intent home = new Intent(d.app(), PersonalHomeActivity.class);
		home.putExtra("uid", 10001L);
		d.start(home);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("杰哥") && d.shows("今晚九球"), 5000));
	}

	@Test
	public void albumPhotosAddedShowAndDeletedOneIsGone() throws Exception {
		meTab("13800000001");
		d.click(R.id.edit_text);
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class), 5000));
		// Gives the editor's album list time to load its adapter before the first cell is tapped.
		d.run(500);
		AdapterView<?> album = d.view(R.id.album_horizontal_listview);
		// A click on position 0 with no view is enough for the listener; it opens the photo
		// editor, which starts with one picture.
		album.performItemClick(null, 0, 0);
		assertTrue(d.runUntil(() -> d.onScreen(EditPhotoActivity.class) && photos().size() == 1, 5000));
		// Two rounds with distinct colours, so each upload is a different picture; the round count
		// sets the expected total of three.
		for (int color : new int[] { 0xff3366cc, 0xffcc6633 }) {
			int before = photos().size();
			GridView grid = d.view(R.id.edit_photo_grid);
			// Index before is the trailing camera cell, since photos() counts every cell but the
			// last; with one photo, for example, the camera sits at index 1.
			grid.performItemClick(null, before, 0);
			assertTrue(d.clickInDialog("拍照"));
			// Answers the capture intent and then the crop intent, in the order the app fires
			// them, each with a solid picture of the colour.
			assertTrue(d.answerWithPicture(MediaStore.ACTION_IMAGE_CAPTURE, color));
			assertTrue(d.answerWithPicture("com.android.camera.action.CROP", color));
			assertTrue(d.runUntil(() -> photos().size() == before + 1, 5000));
			assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		}
		List<String> three = photos();
		String deleted = three.get(1);
		GridView grid = d.view(R.id.edit_photo_grid);
		// Deletes the middle one of three photos, so the checks below can tell that only that one
		// went and the last one stayed.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.delete_img).performClick();
		assertTrue(d.dialogTexts().contains("你确定要删除该张图片吗？"));
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> photos().size() == 2, 5000));
		assertFalse(photos().contains(deleted));
		assertTrue(photos().contains(three.get(2)));
	}

	/** The pictures the album grid shows (its last cell is the camera). */
	private List<String> photos() {
		GridView grid = d.view(R.id.edit_photo_grid);
		List<String> out = new ArrayList<>();
		// Stops one short of the adapter count to skip the camera cell, so a grid of three photos
		// has four cells. A missing grid yields an empty list, which lets runUntil keep polling.
		for (int i = 0; grid != null && i < grid.getAdapter().getCount() - 1; i++) {
			out.add((String) grid.getAdapter().getItem(i));
		}
		return out;
	}

	@Test
	public void scanningTheQrCardOpensTheUsersHomePage() throws Exception {
		meTab("13800000001");
		d.click(R.id.code_rel);
		assertTrue(d.runUntil(() -> d.shows("我的二维码"), 5000));
		ImageView card = d.view(R.id.iv_qr_code_carte_qcode);
		Bitmap code = ((BitmapDrawable) card.getDrawable()).getBitmap();

		// the scanner: the host's camera shows the card
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(CaptureActivity.class), 5000));
		CaptureActivity capture = (CaptureActivity) d.current();
		SurfaceView preview = d.view(R.id.preview_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Calling surfaceCreated by hand makes the activity open its camera. A copy of the list is
		// iterated, so a callback that adds or removes callbacks does not break the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		// The camera is read from a private field, which holds it only after surfaceCreated above
		// has run.
		java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(capture.getCameraManager());
		// Feeds one made-up preview frame, with the card laid into the framing rectangle, to the
		// camera's preview callback, as a real camera would.
		shadowOf(camera).invokePreviewCallback(frame(camera, capture.getCameraManager().getFramingRectInPreview(), code));

		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class), 5000));
		// The -1 default makes a missing uid extra fail the check.
		assertEquals(10001L, d.current().getIntent().getLongExtra("uid", -1));
		assertTrue(d.runUntil(() -> d.shows("阿杰"), 5000));
	}

	/**
	 * A preview frame (NV21, sideways as cameras give it) in which the code fills the scanning
	 * square, on white.
	 */
	private static byte[] frame(Camera camera, Rect square, Bitmap code) {
		// Sizes the frame from the preview size in the camera parameters, so it matches what the
		// decoder reads.
		Camera.Size size = camera.getParameters().getPreviewSize();
		int w = size.width;
		int h = size.height;
		// NV21 is a full-size luma plane followed by half as many interleaved chroma bytes, hence
		// w*h*3/2; 640x480, for example, gives 460800 bytes.
		byte[] data = new byte[w * h * 3 / 2];
		// White everywhere, chroma included; only the luma plane is then drawn on.
		java.util.Arrays.fill(data, (byte) 255);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// the upright picture's point (h - 1 - y, x) is the frame's (x, y)
				int ux = h - 1 - y;
				int uy = x;
				// The scanning square is in upright coordinates, so the test is on (ux, uy); with
				// h = 480, frame point (100, 0) is upright (479, 100).
				if (square.contains(ux, uy)) {
					// Scales the square onto the code bitmap: with a 240 px square and a 480 px
					// bitmap, an offset of 50 into the square reads bitmap pixel 100.
					int c = code.getPixel((ux - square.left) * code.getWidth() / square.width(),
							(uy - square.top) * code.getHeight() / square.height());
					// Thresholds the sum of the red, green and blue bytes at 384 into pure white
					// or black luma at x + y*w; a grey of 0x88 per channel sums to 408 and turns
					// white.
					data[x + y * w] = (byte) ((c & 0xff) + ((c >> 8) & 0xff) + ((c >> 16) & 0xff) > 384 ? 255 : 0);
				}
			}
		}
		return data;
	}

	/** From the 我 tab of the given user, 身份认证 → 天使 → 申请认证 → agree, up to the form. */
	private void openAngelApplication(String phone) throws Exception {
		// Ends on the role form with the agreement accepted; callers fill the form from there.
		meTab(phone);
		d.click(R.id.identity_rel);
		assertTrue(d.runUntil(() -> d.onScreen(IdentifyAuthActivity.class), 5000));
		d.click(R.id.stars_angel_root);
		assertTrue(d.click("申请认证"));
		d.click(R.id.identity_agree);
		assertTrue(d.runUntil(() -> d.shows("申请成为天使"), 5000));
	}

	@Test
	public void roleApplicationIsPendingAndCanBeCancelled() throws Exception {
		openAngelApplication("13800000001");
		d.type(R.id.name_edit, "林杰");
		d.type(R.id.card_edit, "310101199005010011");
		d.type(R.id.email_edit, "jie@example.com");
		d.type(R.id.zhifubao_edit, "jie@alipay.example");
		d.type(R.id.fee_edit, "80");
		// The role form needs an identity photo, and the upload must report done before the form
		// is sent.
		d.click(R.id.identity_photo_img);
		assertTrue(d.answerWithPicture(MediaStore.ACTION_IMAGE_CAPTURE, 0xff888888));
		assertTrue(d.runUntil(() -> "图片上传完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
		d.click(R.id.auth_btn);
		assertTrue(d.runUntil(() -> !d.onScreen(IdentifyAuthActivity.class), 5000));
		assertEquals("认证信息已提交，后台审核中!", ShadowToast.getTextOfLatestToast());
		d.settle();

		d.click(R.id.identity_rel);
		assertTrue(d.runUntil(() -> d.onScreen(IdentifyAuthActivity.class), 5000));
		// The role badge reads 审核中 while the application waits; cancelling must bring it back to
		// 未认证 once the server confirms.
		assertEquals("审核中", ((TextView) d.view(R.id.angel_redmark)).getText().toString());
		d.click(R.id.stars_angel_root);
		assertTrue(d.click("取消申请"));
		assertTrue(d.runUntil(() -> "取消身份认证申请成功".equals(ShadowToast.getTextOfLatestToast())
				&& "未认证".equals(((TextView) d.view(R.id.angel_redmark)).getText().toString()), 5000));
	}

	@Test
	public void roleApplicationOfARealNameCertifiedUserIsSubmitted() throws Exception {
		// 小雨's real name is already certified, so only the role request goes out
		openAngelApplication("13800000002");
		// The certified name arrives prefilled, and only email, payout account and fee are typed;
		// no identity card or photo is given.
		assertEquals("王小雨", text(R.id.name_edit));
		d.type(R.id.email_edit, "xiaoyu@example.com");
		d.type(R.id.zhifubao_edit, "xiaoyu@alipay.example");
		d.type(R.id.fee_edit, "60");
		d.click(R.id.auth_btn);
		assertTrue(d.runUntil(() -> "认证信息已提交，后台审核中!".equals(ShadowToast.getTextOfLatestToast())
				&& !d.onScreen(IdentifyAuthActivity.class), 5000));
	}

	@Test
	public void realNameApplicationIsUnderReviewForWithdrawals() throws Exception {
		meTab("13800000005");
		d.click(R.id.identity_rel);
		assertTrue(d.runUntil(() -> d.onScreen(IdentifyAuthActivity.class), 5000));
		d.click(R.id.real_name_img);
		assertTrue(d.click("申请认证"));
		d.click(R.id.identity_agree);
		assertTrue(d.runUntil(() -> d.shows("财务认证"), 5000));
		d.type(R.id.name_edit, "张星");
		d.type(R.id.card_edit, "31010119880707001X");
		d.click(R.id.auth_btn);
		// The form checks the identity photo first and then that at least one payout account is
		// filled; each submit missing one stops with its toast.
		assertEquals("您没有上传身份证", ShadowToast.getTextOfLatestToast());
		d.click(R.id.identity_photo_img);
		assertTrue(d.answerWithPicture(MediaStore.ACTION_IMAGE_CAPTURE, 0xff777777));
		assertTrue(d.runUntil(() -> "图片上传完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
		d.click(R.id.auth_btn);
		assertEquals("财务账号不能全部为空", ShadowToast.getTextOfLatestToast());
		// One account field is enough to pass the all-empty check.
		d.type(R.id.weixin_num_edit, "star_wx");
		d.click(R.id.auth_btn);
		assertTrue(d.runUntil(() -> "认证信息已提交，后台审核中!".equals(ShadowToast.getTextOfLatestToast())
				&& !d.onScreen(IdentifyAuthActivity.class), 5000));
		d.settle();

		// the withdrawal conditions now say the certification is under review
		d.click(R.id.little_money_rel);
		assertTrue(d.runUntil(() -> d.shows("零钱明细"), 5000));
		// With the real-name review pending, the withdrawal button answers with a dialog saying
		// the application is under review.
		d.click(R.id.withdrawal_btn);
		assertTrue(d.runUntil(() -> d.dialogTexts().contains("申请已提交，审核中..."), 5000));
	}

	@Test
	public void reportNeedsAReasonAndANote() {
		meTab("13800000002");
		// The reporting user, logged in through meTab, opens user 10001's home page directly by
		// intent.
		Intent home = new Intent(d.app(), PersonalHomeActivity.class);
		home.putExtra("uid", 10001L);
		d.start(home);
		assertTrue(d.runUntil(() -> d.shows("阿杰"), 5000));
		d.click(R.id.otherprofile_bottom_layout_report);
		assertTrue(d.clickInDialog("举报"));
		assertTrue(d.runUntil(() -> d.onScreen(ReportActivtiy.class), 5000));
		// Three submits cover the checks in order: no reason, a reason but no note, then a full
		// report that asks for confirmation.
		d.click("提交");
		assertEquals("举报原因不能为空", ShadowToast.getTextOfLatestToast());
		d.click(R.id.report_cause_rel);
		assertTrue(d.clickInDialog("骚扰信息"));
		d.click("提交");
		assertEquals("举报说明不能为空", ShadowToast.getTextOfLatestToast());
		d.type(R.id.report_note_edit, "深夜连发骚扰消息");
		d.click("提交");
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> !d.onScreen(ReportActivtiy.class), 5000));
		assertEquals("举报成功，等待管理员排队核查", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void prizeAddressSavesAndComesBack() throws Exception {
		meTab("13800000001");
		d.click(R.id.me_luck_draw_rel);
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class), 5000));
		// the prize page's script asks the app for the address of prize 1
		prizePageAsksForAddress();
		assertTrue(d.runUntil(() -> d.onScreen(ReceiveAddressActivity.class), 5000));
		d.type(R.id.address_user_name_edit, "林杰");
		d.type(R.id.address_user_phone_num_edit, "13800000001");
		d.type(R.id.address_detail_address_edit, "长安街1号");
		d.click("保存");
		// Name, phone and street alone are rejected while the region is unset; confirming the
		// region dialog as it opens fills it.
		assertEquals("省市区信息有误！", ShadowToast.getTextOfLatestToast());
		d.click(R.id.address_rough_address_text);
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		d.click("保存");
		assertTrue(d.runUntil(() -> !d.onScreen(ReceiveAddressActivity.class), 5000));
		assertEquals("地址保存成功！", ShadowToast.getTextOfLatestToast());
		d.settle();

		// A second bridge call must open the form filled with what was saved, the region included.
		prizePageAsksForAddress();
		assertTrue(d.runUntil(() -> d.onScreen(ReceiveAddressActivity.class) && d.shows("长安街1号"), 5000));
		assertTrue(d.shows("林杰"));
		assertTrue(d.shows("北京市 北京市 东城区"));
	}

	/** The prize page calls the app's bridge (HeibaApp.send) to fill in the address of prize 1. */
	private void prizePageAsksForAddress() throws Exception {
		// Posts the JSON message to the current screen's first WebView as if the page's script had
		// sent it.
		d.pageSends(AppDriver.first(d.current().getWindow().getDecorView(), WebView.class),
				"{\"action\":\"HeibaApp/user/goAddress/\",\"data\":{\"sendId\":\"1\"}}");
	}

	@Test
	public void startUpAdOpensItsPageThenTheLogin() {
		d.start(SplashActivity.class);
		// The splash waits for its ad image to be shown, hence the longer 8000 ms wait.
		assertTrue(d.runUntil(() -> d.view(R.id.advertise_img) != null && d.view(R.id.advertise_img).isShown(), 8000));
		d.click(R.id.advertise_img);
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class) && d.shows("广告"), 5000));
		assertTrue(d.current().getIntent().getStringExtra("path").endsWith("/doc/view/?name=ad:1"));
		// not logged in: leaving the ad goes to the login screen
		d.back();
		assertTrue(d.runUntil(() -> d.onScreen(LoginActivity.class), 5000));
	}

	@Test
	public void updateCheckFromTheMeTabSaysLatest() {
		meTab("13800000003");
		assertTrue(d.runUntil(() -> d.shows("当前版本：2.1.0"), 5000));
		d.click(R.id.version_rel);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void credibilityRecordListsTheCommentsOnMe() {
		meTab("13800000003");
		d.click(R.id.credibility_rel);
		assertTrue(d.runUntil(() -> d.shows("专业(1)") && d.shows("守时(1)"), 5000));
		// Rows are read through the adapter, so comments not yet laid out still count.
		assertTrue(d.runUntil(() -> rows().toString().contains("讲解耐心，进步很快"), 5000));
		assertTrue(rows().toString().contains("准时到场"));
	}

	@Test
	public void blacklistedUserIsRemoved() {
		meTab("13800000003");
		d.click(R.id.blacklist_rel);
		assertTrue(d.runUntil(() -> d.shows("星哥"), 5000));
		// Tapping the entry opens a dialog, and removal must take it off the list without the test
		// reloading the screen.
		assertTrue(d.tap("星哥"));
		assertTrue(d.clickInDialog("移除黑名单"));
		assertTrue(d.runUntil(() -> !d.shows("星哥"), 5000));
	}

	/** The texts of the rows the adapter of the screen's list holds. */
	private List<String> rows() {
		List<String> out = new ArrayList<>();
		// Reads only the ListView that AppDriver.first returns for the current window.
		android.widget.ListView v = AppDriver.first(d.current().getWindow().getDecorView(), android.widget.ListView.class);
		android.widget.ListAdapter a = v == null ? null : v.getAdapter();
		// Makes a fresh view for every adapter position, so rows off screen are included; with no
		// list or no adapter the result is empty.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			out.addAll(AppDriver.texts(a.getView(i, null, v)));
		}
		return out;
	}

	/** Holds a finger on the view for ms of the app's clock, then lifts it. */
	private void hold(View v, long ms) {
		// Stamps both events with the app's uptime, so the press lasts ms by the same clock.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Idling the main looper advances Robolectric's clock and runs every timer due within ms
		// while the finger is still down.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
		now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		// A short run lets the release handling finish before the caller checks the views.
		d.run(20);
	}

	/** The intro audio in 林经理's details as another user's phone reads them, or null. */
	private JSONObject introAudio(Peer other) {
		// Asks the server through the peer, so the test sees what other users get; the intro is
		// null once it has been cleared.
		return other.call("/user/moreinfo/", "fUid", "10004").getJSONObject("more")
				.getJSONObject("introAudio");
	}

	@Test
	@Config(shadows = Microphone.class)
	public void voiceIntroIsRecordedSavedAndCleared() throws Exception {
		// a VIP records it from the profile editor
		meTab("13800000004");
		d.click(R.id.edit_text);
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class), 5000));
		d.click(R.id.language_rel);
		assertTrue(d.runUntil(() -> d.onScreen(RecordLanguageActivity.class), 5000));
		// A 500 ms hold is too short: the minimum-length hint shows and no save button appears.
		// The 2600 ms hold that follows counts.
		hold(d.view(R.id.record_ll), 500);
		assertTrue(d.view(R.id.min_time_length).isShown());
		assertFalse(d.view(R.id.save_btn).isShown());
		hold(d.view(R.id.record_ll), 2600);
		assertTrue(d.view(R.id.save_btn).isShown());
		// played back before saving
		List<android.media.MediaPlayer> players = new ArrayList<>();
		// Collects each MediaPlayer the app creates, so the check below sees that exactly one was
		// made and is playing.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The recorded file gets a 2600 ms length for the shadow player, matching the hold.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2600, 0));
		d.click(R.id.record_language_play_img);
		assertTrue(players.size() == 1 && players.get(0).isPlaying());
		// Saving uploads the audio and the same button turns into 清除, so the second tap on it
		// deletes the intro.
		d.click(R.id.save_btn);
		assertTrue(d.runUntil(() -> "语音上传成功".equals(ShadowToast.getTextOfLatestToast())
				&& "清除".equals(text(R.id.save_btn)), 5000));
		Peer other = new Peer(d.server).logIn("13800000001");
		JSONObject audio = introAudio(other);
		// The server reports the 2600 ms recording as 3 seconds.
		assertEquals(3, audio.getIntValue("stime"));
		try (InputStream in = new URL(audio.getString("src")).openStream()) {
			// The first six bytes of the uploaded file must be the AMR header; ISO-8859-1 maps
			// each byte to one char.
			assertEquals("#!AMR\n", new String(in.readAllBytes(), 0, 6, "ISO-8859-1"));
		}
		d.click(R.id.save_btn);
		assertTrue(d.runUntil(() -> "删除语言简介成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertNull(introAudio(other));
	}

	@Test
	public void realNamePayoutAccountIsChanged() {
		// 小雨's real name is certified, with a WeChat account for payouts
		meTab("13800000002");
		d.click(R.id.identity_rel);
		assertTrue(d.runUntil(() -> d.onScreen(IdentifyAuthActivity.class), 5000));
		assertEquals("已认证", text(R.id.real_name_redmark));
		d.click(R.id.change_real_name_auth_btn);
		assertTrue(d.runUntil(() -> d.onScreen(ModifyMoneyAuthActivity.class) && d.shows("修改财务支付账号"), 5000));
		assertEquals("王小雨", text(R.id.name_edit));
		// With no account typed, the change form stops at the all-empty check.
		d.click(R.id.auth_btn);
		assertEquals("财务账号不能全部为空", ShadowToast.getTextOfLatestToast());
		d.type(R.id.zhifubao_edit, "xiaoyu@alipay.example");
		d.click(R.id.auth_btn);
		assertTrue(d.runUntil(() -> "认证信息已提交，后台审核中!".equals(ShadowToast.getTextOfLatestToast())
				&& !d.onScreen(ModifyMoneyAuthActivity.class), 5000));
		d.settle();
		// Goes back from the certification screen to the Me tab, where the small change row is.
		d.back();

		// withdrawals now go to the new Alipay account
		d.click(R.id.little_money_rel);
		assertTrue(d.runUntil(() -> d.shows("零钱明细"), 5000));
		d.click(R.id.withdrawal_btn);
		// The withdrawal form must show the account saved through the change form.
		assertTrue(d.runUntil(() -> d.onScreen(WithDrawalActivity.class)
				&& "xiaoyu@alipay.example".equals(text(R.id.zhifubao_name)), 5000));
	}

	@Test
	public void visitorsShowToAVipAndOpenTheirHomePages() {
		meTab("13800000004");
		d.click(R.id.whoseeme_rel);
		// The list is opened by a VIP account, and tapping a visitor must open that visitor's home
		// page with uid 10001.
		assertTrue(d.runUntil(() -> d.onScreen(MyVisitorListActivity.class) && d.shows("阿杰") && d.shows("小雨"),
				5000));
		assertTrue(d.tap("阿杰"));
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class), 5000));
		assertEquals(10001L, d.current().getIntent().getLongExtra("uid", -1));
	}

	@Test
	public void activitiesJoinedShowInTheRecordsByWhetherTheyAreOver() throws Exception {
		// Keeps the aid of the finished activity, to check which activity the ended row opens.
		String tonight = saturdayOnAndTonightOver();

		meTab("13800000002");
		d.click(R.id.action_rel);
		assertTrue(d.runUntil(() -> d.onScreen(MyActionRecordActivity.class)
				&& rows(R.id.listview_ongoing).toString().contains("周六九球友谊赛"), 5000));
		assertFalse(rows(R.id.listview_ongoing).toString().contains("今晚斯诺克夜赛"));
		assertTrue(d.tap("已结束"));
		assertTrue(d.runUntil(() -> rows(R.id.listview_over).toString().contains("今晚斯诺克夜赛"), 5000));
		assertFalse(rows(R.id.listview_over).toString().contains("周六九球友谊赛"));
		assertTrue(d.tap("今晚斯诺克夜赛"));
		assertTrue(d.runUntil(() -> d.onScreen(InfoActivity.class) && d.shows("今晚斯诺克夜赛"), 5000));
		// The info screen carries the activity's id as a string extra.
		assertEquals(tonight, d.current().getIntent().getStringExtra("aid"));
	}

	@Test
	public void theEndedRecordsPickedWhileTheOngoingLoadListOnlyTheEnded() throws Exception {
		saturdayOnAndTonightOver();

		meTab("13800000002");
		// Holding the server store's lock stalls server requests that need it, so both list
		// requests are still open when the tab changes.
		synchronized (d.server.store()) { // the server answers nothing meanwhile
			d.click(R.id.action_rel);
			assertTrue(d.runUntil(() -> d.onScreen(MyActionRecordActivity.class), 5000));
			d.run(300);
			assertTrue(d.tap("已结束"));
			d.run(300);
		}
		assertTrue(d.runUntil(() -> rows(R.id.listview_over).toString().contains("今晚斯诺克夜赛"), 5000));
		// Gives the ongoing list's late answer time to arrive, so the check below sees whether it
		// landed in the ended list.
		d.run(500);
		assertFalse(rows(R.id.listview_over).toString().contains("周六九球友谊赛"));
		// The ongoing list must still fill when its tab is picked afterwards.
		assertTrue(d.tap("进行中"));
		assertTrue(d.runUntil(() -> rows(R.id.listview_ongoing).toString().contains("周六九球友谊赛"), 5000));
	}

	/**
	 * 阿杰 starts two activities and 小雨 signs up for both, from their phones; the one of tonight,
	 * where she checked in, is over. Its aid.
	 */
	private String saturdayOnAndTonightOver() {
		// Two peers act from their own phones, apart from the app's session.
		Peer jie = new Peer(d.server).logIn("13800000001");
		Peer yu = new Peer(d.server).logIn("13800000002");
		// Starting 24 hours ahead keeps one activity upcoming; starting 30 minutes ahead lets the
		// second one be signed and finished tonight.
		activity(jie, yu, "周六九球友谊赛", 24 * 3600 * 1000L);
		String tonight = activity(jie, yu, "今晚斯诺克夜赛", 1800 * 1000L);
		// A sign-in by the member and a finish by the creator make tonight's activity the ended
		// one; each call must return error_code 0.
		assertEquals(0, yu.call("/activity/sign/", "aid", tonight).getIntValue("error_code"));
		assertEquals(0, jie.call("/activity/finish/", "aid", tonight).getIntValue("error_code"));
		return tonight;
	}

	/** An activity that starts in ms, created by one user's phone and joined by another's; its aid. */
	private String activity(Peer creator, Peer member, String title, long ms) {
		// The begin time is formatted in the JVM's default time zone, ms from now; 1800000 ms
		// gives a time half an hour ahead.
		String begin = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new java.util.Date(System.currentTimeMillis() + ms));
		String aid = creator.call("/activity/create/", "type", "3", "title", title, "beginTime", begin,
				"address", "上海市黄浦区西藏中路120号").getString("aid");
		// The member joins only after creation has returned the aid; a nonzero error_code fails
		// the test.
		assertEquals(0, member.call("/activity/join/", "aid", aid).getIntValue("error_code"));
		return aid;
	}
}
