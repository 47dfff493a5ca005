/*
 * Runs the shared cashier screen for three order types, and the face-check screens, while logged
 * in through AppRun as the seed user. Results are checked on screen, in toasts and in
 * HarborServer's state. setUp resets that state before each test, so payment counts start from the
 * seed. Helpers build cashier intents, add an unpaid e-mall order, and upload and submit ID data
 * over plain HTTP. They also wait out the 1.5 s double-tap guard before login and pay taps.
 */
package com.ym.butler.module.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.user.MyInfoActivity;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The cashier's pay step shared by the screens that pay and the face check of the real-name
 * certification.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierFaceTest {

    private HarborServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HarborServer.shared();
        // Without the reset, payments and orders from one test would carry into the next and break
        // the payment-count checks.
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Cashier 603 (e-mall order): WeChat is not installed here; Alipay comes back unpaid (6001). */
    @Test
    public void cashierPaysWithWeChatThenAlipay() throws Exception {
        login();
        // Added to the server's state before the cashier opens, so the cashier's order has a
        // record on the server.
        emallOrder("EM20240101000001", "99.50");
        Activity cashier = AppRun.open(cashier(603, "EM20240101000001", "城市通勤头盔 x1", "99.50", "emall_pay"));
        String screen = AppRun.screen(cashier);
        // contains("99.5") passes whether the amount is shown as 99.5 or 99.50.
        assertTrue(screen, screen.contains("收银台") && screen.contains("支付订单号：EM20240101000001")
                && screen.contains("城市通勤头盔 x1") && screen.contains("99.5"));

        // Pays with the cashier's initial choice; the toast shows that WeChat was tried.
        pay(cashier);
        assertTrue(ShadowToast.showedToast("手机未安装微信或微信版本过低"));

        // Tapping the Alipay row moves the tick, leaving exactly one method chosen.
        cashier.findViewById(R.id.pay_aliPay_layout).performClick();
        assertFalse(((CheckBox) cashier.findViewById(R.id.pay_wxPay_checkBox)).isChecked());
        assertTrue(((CheckBox) cashier.findViewById(R.id.pay_aliPay_checkBox)).isChecked());
        pay(cashier);
        // The Alipay result arrives later than settle allows, so the test waits up to 3 s for the
        // toast.
        assertTrue(AppRun.until(() -> ShadowToast.showedToast("付款已取消"), 3000));
        // unpaid: the cashier stays open for another try
        assertFalse(cashier.isFinishing());
        // Both taps reached the server, one payment record per tap in tap order, although neither
        // was paid.
        JsonArray payments = server.state.getAsJsonObject("pay").getAsJsonArray("payments");
        assertEquals(2, payments.size());
        assertEquals(3, payments.get(0).getAsJsonObject().get("pay_type").getAsInt());
        assertEquals(2, payments.get(1).getAsJsonObject().get("pay_type").getAsInt());
    }

    /** Cashier 302 (mall order): the pay info is refused (order no longer unpaid), and a tap on pay then sends nothing. */
    @Test
    public void mallOrderPayWithoutPayInfoSendsNothing() throws Exception {
        login();
        Activity cashier = AppRun.open(new Intent(app, CashierActivity.class).putExtra("isFrom", 302)
                .putExtra("order_id", "3002").putExtra("dopost", "pay"));
        // pay still waits out the guard, so no payment record means the refused pay info stopped
        // the tap, not the double-tap guard.
        pay(cashier);
        assertFalse(cashier.isFinishing());
        assertEquals(0, server.state.getAsJsonObject("pay").getAsJsonArray("payments").size());
    }

    /** Cashier 105 (insurance): the pay button works only while the insurance agreement is ticked. */
    @Test
    public void insurancePayNeedsTheAgreement() throws Exception {
        login();
        Activity cashier = AppRun.open(cashier(105, "ZC1", "车辆保险", "120", "buy_insurance"));
        View button = cashier.findViewById(R.id.pay_order_btu);
        // The button starts disabled while the agreement is unticked.
        assertFalse(button.isEnabled());
        cashier.findViewById(R.id.ll_ins_agree).performClick();
        assertTrue(button.isEnabled() && ((CheckBox) cashier.findViewById(R.id.cb_ins)).isChecked());
        // ButterKnife takes one click per frame
        AppRun.settle();
        cashier.findViewById(R.id.ll_ins_agree).performClick();
        AppRun.settle();
        // The second tap unticks the agreement and disables the button again.
        assertFalse(button.isEnabled());
    }

    /** Face check: after the ID data is in, the check passes and the profile shows the user certified. */
    @Test
    public void faceCheckCertifiesTheUser() throws Exception {
        login();
        // The ID data goes straight to the server first; the retry test below shows the face check
        // failing without it.
        submitIdCard();
        // Granted up front, so the face screens find these permissions already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // as the mall-rental credit check opens it
        Activity ready = AppRun.open(new Intent(app, FaceReadyActivity.class)
                .putExtra("name", "张三").putExtra("id", "440106199001010013"));
        ready.findViewById(R.id.face_ready_start_btu).performClick();
        // The start button starts FaceRecActivity, which followAll then opens.
        Activity rec = AppRun.followAll(ready);
        assertTrue(rec instanceof FaceRecActivity);
        // Waits up to 8 s for the recognition to run and the screen to finish on success.
        assertTrue(AppRun.until(rec::isFinishing, 8000));
        assertTrue(ShadowToast.showedToast("操作成功"));

        // Opened afresh, so the profile loads the certified state from the server.
        Activity info = AppRun.open(new Intent(app, MyInfoActivity.class));
        assertTrue(AppRun.screen(info), AppRun.screen(info).contains("已认证"));
    }

    /** Face check without the ID data: the server refuses (10001) and the screen offers a retry. */
    @Test
    public void faceCheckWithoutIdDataOffersRetry() throws Exception {
        login();
        // Without submitIdCard the server has no ID data for this user.
        Activity rec = AppRun.open(new Intent(app, FaceRecActivity.class).putExtra("isFrom", "FACE_AUTH_TYPE_LEASE"));
        assertTrue(AppRun.screen(rec), AppRun.screen(rec).contains("人脸识别准备失败，请重试"));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.face_rec_retry_btu).getVisibility());
        assertFalse(rec.isFinishing());
    }

    /**
     * The cashier reads order_sn, order_title, money, isFrom and dopost; isFrom selects the
     * cashier type.
     */
    private Intent cashier(int type, String orderSn, String title, String money, String dopost) {
        return new Intent(app, CashierActivity.class).putExtra("order_sn", orderSn).putExtra("order_title", title)
                .putExtra("money", money).putExtra("isFrom", type).putExtra("dopost", dopost);
    }

    /** Taps pay once the cashier's double-tap guard (1.5 s) has passed. */
    private static void pay(Activity cashier) throws InterruptedException {
        // A condition that never holds makes until wait the full 1.6 s, 100 ms past the guard.
        AppRun.until(() -> false, 1600);
        cashier.findViewById(R.id.pay_order_btu).performClick();
        AppRun.settle();
    }

    /** An unpaid e-mall order of the seed user, as the e-mall order step leaves it (EMallApi). */
    private void emallOrder(String orderSn, String money) {
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", orderSn);
        // uid "1" matches the seed user that login checks for, and pay_status 0 keeps the order
        // unpaid.
        order.addProperty("uid", "1");
        order.addProperty("order_money", money);
        order.addProperty("pay_status", 0);
        server.state.getAsJsonObject("emall").getAsJsonArray("orders").add(order);
    }

    /** The ID card's photos uploaded and its data submitted, as the certification screens do. */
    private void submitIdCard() throws Exception {
        String[] images = new String[2];
        // Two uploads give the ids sent as zm_img and fm_img. Each id is taken from the first
        // entry of the reply's data array.
        for (int i = 0; i < 2; i++) {
            images[i] = post("index/upload/uploadPictureBase64s", "data", "aWQtY2FyZA==")
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        }
        JsonObject auth = post("rentcar/index/my", "dopost", "auth", "name", "张三", "sex", "男", "mz", "汉",
                "sfzh", "440106199001010013", "zz", "广东省广州市天河区天河路1号", "qfjg", "广州市公安局天河分局",
                "yxq_s", "2015.01.01", "yxq_e", "2035.01.01", "zm_img", images[0], "fm_img", images[1],
                "mobile", "13800000000", "source_flag", "1", "source_type", "1");
        // Code 1 marks success, and the whole reply becomes the failure message when it isn't.
        assertEquals(auth.toString(), 1, auth.get("code").getAsInt());
    }

    private static JsonObject post(String path, String... pairs) throws Exception {
        // The TreeMap sends fields in key order; a pair whose key is uid or shopid replaces the
        // default.
        Map<String, String> form = new TreeMap<>();
        form.put("uid", "1");
        form.put("shopid", "1");
        // pairs must come in key-value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        // harbor.api.url must be set before this runs, because the path is appended to it
        // directly.
        Request request = new Request.Builder().url(System.getProperty("harbor.api.url") + path).post(body.build()).build();
        // try-with-resources closes the response and its body after the JSON is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Logs in as the seed user, once the login button's double-tap guard (1.5 s) has passed. */
    private static void login() throws Exception {
        AppRun.until(() -> false, 1600);
        AppRun.login("13800000000", "123456");
        // A uid of "1" confirms the login stored the seed user.
        assertEquals("1", CommUtil.getInstance().getUid());
        // Makes shop 1 the default for the screens that read the default shop id.
        CommUtil.getInstance().setDefaultShopId(1);
    }
}
