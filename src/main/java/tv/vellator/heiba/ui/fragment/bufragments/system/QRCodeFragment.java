/*
 * Shows the signed-in user's own QR card. localOnCreate sets the layout and calls initUI, which
 * looks up the views and reads the last account info held by MyInfoUtil. It fills the profile
 * header through bindCommonData2UI and draws a QR bitmap that encodes the user's uid. The QR
 * payload is a QRDataBean of type "uid", whose toString text is passed to QRUtils.encodeAsBitmap.
 * The right title button opens CaptureActivity for scanning and tags the intent with
 * FROM_QRCODE_FRAGMENT.
 */
package tv.vellator.heiba.ui.fragment.bufragments.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotor.uilib.appmodule.ScaleImageView;
import com.google.zxing.WriterException;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.QRDataBean;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.zxing.CaptureActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util.QRUtils;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class QRCodeFragment extends BaseFragment {
    private ScaleImageView mQrcodeBottomIv;
    private ScaleImageView mImgUser;

    private RoundImageViewByXfermode icon;
    private ImageView identityBg;
    private TextView name;
    private TextView hid;
    private TextView age;
    private TextView identity;
    private TextView vellatorLevel;

    /**
     * Value of the "from" extra on the scanner intent; it is public so code that receives the
     * intent can compare against it.
     */
    public static final String FROM_QRCODE_FRAGMENT = "from_qrcode_fragment";

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // The content view must be set before initUI, because initUI finds every widget with
        // findViewById.
        setContentView(R.layout.fragment_qrcode);
        initUI();
    }

    private void initUI() {
        setTitle(R.string.my_qrcode);
        setLeft(null);
        // The right title button gets the QR icon; clicks on it arrive in onRightClick.
        getRightButton().setImageResource(R.drawable.qr_code_bg);
        setRight(null);

        mQrcodeBottomIv = (ScaleImageView) findViewById(R.id.iv_qr_code_carte_qcode);
        mQrcodeBottomIv.setImageWidth(1000);
        mQrcodeBottomIv.setImageHeight(1000);
        mImgUser = (ScaleImageView) findViewById(R.id.iv_qr_code_carte_qcode_avatar);
        mImgUser.setRadius(4);

        icon = (RoundImageViewByXfermode) findViewById(R.id.head_img);
        identityBg = (ImageView) findViewById(R.id.identity_icon_img);
        name = (TextView) findViewById(R.id.name_text);
        hid = (TextView) findViewById(R.id.HID_text);
        age = (TextView) findViewById(R.id.sex_text);
        identity = (TextView) findViewById(R.id.type_text);
        vellatorLevel = (TextView) findViewById(R.id.skill_level);

        // The profile can be null; bindCommonData2UI then leaves the header as the layout defines
        // it.
        final AccountMyinfo myinfo = MyInfoUtil.getInstance().getLastMyInfoData();
        final Uinfo uinfo = MyInfoUtil.getUinfo(myinfo);
        bindCommonData2UI(uinfo);

        QRDataBean qrDataBean = new QRDataBean();
        qrDataBean.setQr_type("uid");
        // Concatenating with an empty string turns the uid into the text that becomes the QR info.
        qrDataBean.setQr_info(""+Util_Uinfo.getUid(uinfo));
        String qr_code = qrDataBean.toString();

        // On a WriterException the QR image stays empty and a short error toast is shown; a null
        // bitmap is also skipped without any message.
        try {
            Bitmap bitmap = QRUtils.encodeAsBitmap(qr_code);
            if (bitmap != null)
                mQrcodeBottomIv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Toast.makeText(getContext(), "创建二维码出错", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from uinfo and does nothing when uinfo is null. An empty nickname falls
     * back to the HID, an empty thumbnail falls back to the launcher icon as background, and a
     * non-empty identity also recolours the name text to the badge colour.
     */
    private void bindCommonData2UI(Uinfo uinfo) {
        if (uinfo != null) {

            String nickName = Util_Uinfo.getNick(uinfo);
            String thumb = Util_Uinfo.getThumb(uinfo);

            if (!TextUtils.isEmpty(nickName)) {
                name.setText(nickName);
            } else {
                name.setText(Util_Uinfo.getHid(uinfo));
            }

            if (!TextUtils.isEmpty(thumb)) {
                PictureLoader.getInstance().loadImImage(thumb, icon);
            } else {
                icon.setBackgroundResource(R.drawable.ic_launcher);
            }

            icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));

            // -1 means there is no identity icon; INVISIBLE rather than GONE keeps the space that
            // icon takes in the layout.
            int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
            if(resId!=-1) identityBg.setImageResource(resId);
            else
            identityBg.setVisibility(View.INVISIBLE);

            int gender = Util_Uinfo.getGender(uinfo);
            age.setText(""+Util_Uinfo.getAged(uinfo));
            // Gender 0 picks the male background; any other value picks the female one.
            age.setBackgroundResource(gender == 0 ? R.drawable.sex_male : R.drawable.sex_female);

            // An empty skill level shows a fixed placeholder; otherwise the level text follows a
            // fixed prefix.
            vellatorLevel.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级" : "球技" + Util_Uinfo.getSkillLevel(uinfo));

            if (TextUtils.isEmpty(Util_Uinfo.getIdentify(uinfo))) {
                identity.setVisibility(View.GONE);
            } else {
                identity.setVisibility(View.VISIBLE);
                identity.setText(Util_Uinfo.getIdentify(uinfo));
                // The cast requires the badge background to be a GradientDrawable, so its fill can
                // take the same colour resource as the name.
                GradientDrawable gradientDrawable = (GradientDrawable) identity.getBackground();
                name.setTextColor(getColor(Util_Uinfo.getBeforColorResId(uinfo)));
                gradientDrawable.setColor(getColor(Util_Uinfo.getBeforColorResId(uinfo)));
            }
            hid.setText(Util_Uinfo.getHid(uinfo));

        }
    }
    /**
     * Runs super.onRightClick first, then starts the scanner with the "from" extra set to
     * FROM_QRCODE_FRAGMENT.
     */
    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        intent.putExtra("from", FROM_QRCODE_FRAGMENT);
        getContext().startActivity(intent);
    }
}
