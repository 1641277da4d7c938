package tv.vellator.heiba.chat;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;

import tv.vellator.heiba.DevicePictures;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.view.ReceiveImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The network layer joined to the stand-in server: HTTP calls, a picture uploaded by
 * one user and fetched by the other, and the IM socket's connect, log-in and chat both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends ChatBase {

	@Test
	public void httpUploadAndSocketBetweenTwoUsers() throws Exception {
		// HTTP: the log-in (https), then the socket connects and logs in with the session token
		logInA();
		// the chat screen's HTTP look-up of B (USER_INFOS) names the chat
		openChatWithB();
		assertTrue(d.runUntil(() -> d.shows("小雨"), 5000));

		// socket round trip: A's text reaches B, B's answer reaches A's screen
		d.type(R.id.chat_input_editor, "在吗");
		d.click(R.id.chat_input_send_btn);
		JSONObject got = receivedByB();
		assertEquals("在吗", got.getString("content"));
		assertEquals("p_10001_10002", got.getString("gid"));
		b.chat(A, 0, "在的");
		assertTrue(d.runUntil(() -> d.shows("在的"), 5000));

		// B uploads a picture and sends it; A's screen fetches and shows it
		JSONObject info = b.upload("/chat/uploadimg/", "uploadimg", "p.png", DevicePictures.png(120, 90)).getJSONObject("imgInfo");
		b.chat(A, 1, info.toJSONString());
		assertTrue(d.runUntil(() -> picture() != null && picture().getIntrinsicWidth() == 120, 8000));
		assertEquals(90, picture().getIntrinsicHeight());
	}

	/** The picture of the last received picture message, once loaded. */
	private Drawable picture() {
		Drawable d = null;
		for (ReceiveImageView v : views(ReceiveImageView.class)) {
			ViewGroup content = v.findViewById(R.id.view_msg_content);
			d = ((ImageView) content.getChildAt(0)).getDrawable();
		}
		return d instanceof BitmapDrawable ? d : null;
	}
}
