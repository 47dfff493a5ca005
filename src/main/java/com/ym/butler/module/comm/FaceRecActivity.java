/*
 * Runs a face check in two requests with a countdown between them. startFaceAuth asks the
 * presenter for the check parameters and keeps the returned faceId. showFaceAuthResult then starts
 * a countdown, and onCountdownFinished sends the result with that faceId and the user's name and
 * id number. A success posts FaceCheckSuccess, opens the lease result screen when the check came
 * from the lease flow, and closes the check screens. Either failure shows a retry button, and the
 * retry always restarts from the first request.
 */
package com.ym.butler.module.comm;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.FaceAuthEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.module.comm.presenter.FaceRecPresenter;
import com.ym.butler.module.comm.presenter.FaceRecView;
import com.ym.butler.module.lease.RealNameCertificationResultActivity;
import com.ym.butler.module.ymzw.CreditCertificationActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//人脸识别
public class FaceRecActivity extends BaseActivity implements FaceRecView {

    /**
     * The "isFrom" value that RealNameCertificationActivity (credit lease) passes through
     * FaceReadyActivity. Without it the check comes from CreditCertificationActivity.
     */
    private static final String FACE_AUTH_TYPE_LEASE = "FACE_AUTH_TYPE_LEASE";
    /**
     * Seconds the user holds still before the result is submitted.
     */
    private static final int COUNTDOWN_SECONDS = 3;
    /**
     * dopost values of the two rentcar/index/my requests, and the source_flag every
     * certification request of the app sends.
     */
    private static final String DOPOST_FACE_AUTH = "faceid";
    private static final String DOPOST_FACE_RESULT = "face";
    private static final int SOURCE_FLAG = 1;

    private TextView faceRecCountdownTv;
    private TextView faceRecTipTv;
    private Button faceRecRetryBtu;

    private FaceRecPresenter presenter;
    /**
     * name, idNumber, fromSource and isFromUserClick come from FaceReadyActivity under the keys
     * "name", "id", "isFrom" and "isFromUserClick". The lease flow passes no name and id.
     */
    private String name;
    private String idNumber;
    private String fromSource;
    private boolean isFromUserClick = false;
    /**
     * Returned by the first request and sent back with the result.
     */
    private String faceId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.face_rec_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("人脸识别");
        name = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("id");
        fromSource = getIntent().getStringExtra("isFrom");
        isFromUserClick = getIntent().getBooleanExtra("isFromUserClick", false);
        faceRecCountdownTv = findViewById(R.id.face_rec_countdown_tv);
        faceRecTipTv = findViewById(R.id.face_rec_tip_tv);
        faceRecRetryBtu = findViewById(R.id.face_rec_retry_btu);
        faceRecRetryBtu.setOnClickListener(v -> startFaceAuth());
        presenter = new FaceRecPresenter(this, this);
    }

    @Override
    protected void initData() {
        startFaceAuth();
    }

    /**
     * 获取人脸识别参数
     */
    private void startFaceAuth() {
        // Hides the retry button and clears the old countdown and tip first, so a retry starts
        // from the same screen state as the first attempt.
        faceRecRetryBtu.setVisibility(View.GONE);
        faceRecCountdownTv.setText("");
        faceRecTipTv.setText("正在准备人脸识别");
        // The lease flow passes no name, so an empty string is sent rather than null.
        presenter.submitFaceAuth(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(),
                StringUtil.nullToEmpty(name), DOPOST_FACE_AUTH, SOURCE_FLAG);
    }

    @Override
    public void showFaceAuthResult(FaceAuthEntity faceAuthEntity) {
        // When the response has no data, faceId keeps its current value, which is "" on the first
        // attempt, and the countdown still starts.
        if (faceAuthEntity != null && faceAuthEntity.getData() != null) {
            faceId = StringUtil.nullToEmpty(faceAuthEntity.getData().getFace_id());
        }
        faceRecTipTv.setText("请正对屏幕，保持面部在框内");
        presenter.startCountdown(COUNTDOWN_SECONDS);
    }

    @Override
    public void showCountdown(Integer count) {
        // Only mirrors the number it is given, so the countdown values shown depend entirely on
        // what is passed in here.
        faceRecCountdownTv.setText(String.valueOf(count));
    }

    /**
     * The countdown has run out: the result is submitted.
     */
    @Override
    public void onCountdownFinished() {
        faceRecCountdownTv.setText("");
        faceRecTipTv.setText("正在提交识别结果");
        // faceId must come from the first request, so this submit is only reached after
        // showFaceAuthResult has started the countdown. Missing name and id are sent as "".
        presenter.submitFaceData(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(),
                StringUtil.nullToEmpty(name), StringUtil.nullToEmpty(idNumber), faceId, DOPOST_FACE_RESULT, SOURCE_FLAG);
    }

    /**
     * The lease flow goes on to RealNameCertificationResultActivity: the result view when the user
     * started the certification from the lease index, the emergency-contact form otherwise. The
     * screens of the check that registered with AppManager are closed.
     */
    @Override
    public void showSubmitResult(NomalEntity nomalEntity) {
        String msg = nomalEntity == null ? "" : StringUtil.nullToEmpty(nomalEntity.getMsg());
        ToastUtils.show(StringUtil.isEmpty(msg) ? "人脸识别成功" : msg);
        // Posted for every successful check, whichever flow opened the screen, before any
        // navigation.
        EventBus.getDefault().post(new EventModel.FaceCheckSuccess());
        // The constant is on the left, so a null "isFrom" counts as the credit flow and opens
        // nothing.
        if (FACE_AUTH_TYPE_LEASE.equals(fromSource)) {
            Intent intent = new Intent(this, RealNameCertificationResultActivity.class);
            // The flag is inverted: when the user started from the lease index (isFromUserClick
            // true), isShowAddContact is false and the result view opens. Otherwise the contact
            // form opens.
            intent.putExtra("isShowAddContact", !isFromUserClick);
            startActivity(intent);
        }
        finishActivity(FaceReadyActivity.class);
        finishActivity(CreditCertificationActivity.class);
        finish();
    }

    @Override
    public void onFaceAuthError() {
        showRetry("人脸识别准备失败，请重试");
    }

    @Override
    public void onSubmitError() {
        showRetry("人脸识别未通过，请重试");
    }

    /**
     * Shared by both failures. Only the tip text differs, and the button then reruns the whole
     * sequence, including a new faceId request.
     */
    private void showRetry(String tip) {
        faceRecCountdownTv.setText("");
        faceRecTipTv.setText(tip);
        faceRecRetryBtu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and calls unsubscribeAll before the base class teardown. The
        // presenter is created in initViews, so it is set by then.
        presenter.cancelCountdown();
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
