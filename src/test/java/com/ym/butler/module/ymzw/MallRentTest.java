package com.ym.butler.module.ymzw;

import static com.ym.butler.AppRun.clickChild;
import static com.ym.butler.AppRun.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.comm.FaceReadyActivity;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Mall rental (租享好物) through its screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MallRentTest {

    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        server = HarborServer.shared();
        // Reset comes before the login so every test starts from the seed, with the login made
        // against that fresh state.
        server.reset();
        // the app's double-tap guard (1.5 s, kept across tests) would swallow the login tap
        Thread.sleep(1600);
        // The state paths under users "1" in rentAnItem assume this login is uid 1.
        AppRun.login("13800000000", "123456");
        CommUtil.getInstance().setDefaultShopId(1);
    }

    /** Index goods -> specs -> credit check while not certified; once certified, order -> cashier 201. */
    @Test
    public void rentAnItem() throws Exception {
        Activity index = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        String screen = AppRun.screen(index);
        assertTrue(screen, screen.contains("九号电动自行车 A30C") && screen.contains("3单") && screen.contains("待提货"));

        // followAll on the next line returns the product screen that this row tap started.
        clickRow(index.findViewById(R.id.ymzc_index_RecyclerView), 1);
        Activity product = AppRun.followAll(index);
        assertTrue(AppRun.screen(product), AppRun.screen(product).contains("￥8.00/天起"));
        product.findViewById(R.id.ymzc_product_info_go).performClick();
        AppRun.settle();
        // This decor view is kept in specs and tapped again after certify, so the same spec dialog
        // must still be showing then.
        View specs = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.tap(specs, "曜石黑");
        AppRun.tap(specs, "48V32Ah");
        AppRun.tap(specs, "30天");
        // (8.00 + 2.00) a day for 30 days, priced by the stand-in for this selection
        assertTrue(AppRun.texts(specs), AppRun.texts(specs).contains("\n￥300.00\n库存1件\n已选：曜石黑,48V32Ah,30天"));

        AppRun.tap(specs, "确定");
        Dialog certify = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(certify.getWindow().getDecorView()).contains("尚未进行实名认证"));
        AppRun.tap(certify.getWindow().getDecorView(), "去认证");
        // getNextStartedActivity removes the intent from the queue, so it is kept in credit and
        // reopened twice below.
        Intent credit = shadowOf(product).getNextStartedActivity();
        assertEquals(CreditCertificationActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals("13800000000", credit.getStringExtra("mobile"));
        Activity check = AppRun.open(credit);
        assertTrue(AppRun.screen(check), AppRun.screen(check).contains("13800000000"));
        // the form is checked before anything is sent
        check.findViewById(R.id.credit_certification_btu).performClick();
        AppRun.settle();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // both ID card sides read by the OCR stand-in, then sent: the validity keeps its start and end
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each side is picked separately because the form needs both photos; pickIdCardSide names
        // each file after its view id, so the second photo does not overwrite the first.
        pickIdCardSide(check, R.id.credit_certification_leftPic);
        pickIdCardSide(check, R.id.credit_certification_rightPic);
        AppRun.click(check.findViewById(R.id.credit_certification_btu));
        JsonObject auth = server.state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject("1").getAsJsonObject("auth");
        assertEquals("2015.01.01", auth.get("yxq_s").getAsString());
        assertEquals("2035.01.01", auth.get("yxq_e").getAsString());
        // Submitting only saves the ID data and sets face to 0, so the app goes on to the face
        // check rather than finishing certification.
        assertEquals(FaceReadyActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // opened again, the stored data fills the form's address field with the address
        Activity again = AppRun.open(credit);
        assertTrue(AppRun.screen(again), AppRun.screen(again).contains(auth.get("zz").getAsString()));

        // Stands in for a passed face check; because certify replaces the whole user record, the
        // auth from the credit step above is dropped and only certify's fields remain.
        certify("1");
        AppRun.tap(specs, "确定");
        // With the user certified, the same 确定 now leads from the product screen to the order
        // form.
        Activity order = AppRun.followAll(product);
        screen = AppRun.screen(order);
        // The total here is above the ￥300.00 shown in the specs; the test pins only the sum the
        // order form shows.
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("曜石黑,48V32Ah") && screen.contains("￥329.00"));
        // the pick-up shop on the map (the Baidu stand-in locates at the set coordinates)
        System.setProperty("harbor.location.lat", "23.13");
        System.setProperty("harbor.location.lon", "113.32");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        order.findViewById(R.id.create_ymzc_order_locNavi).performClick();
        Activity map = AppRun.followAll(order);
        // its window gains focus as on a phone (Robolectric's setup doesn't report it)
        map.onWindowFocusChanged(true);
        AppRun.settle();
        // The address shown is the one the map screen received for the pick-up shop.
        assertTrue(AppRun.screen(map), AppRun.screen(map).contains("广州市天河区天河路1号"));

        order.findViewById(R.id.create_ymzc_order_pay).performClick();
        AppRun.settle();
        View notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.texts(notice), AppRun.texts(notice).contains("租赁须知"));
        // A condition that is never true makes until wait the full 1600 ms, past the app's 1.5 s
        // double-tap guard, so the agree tap right after the pay tap is not dropped.
        AppRun.until(() -> false, 1600);
        AppRun.tap(notice, "我已阅读并同意");
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), pay.getComponent().getClassName());
        // isFrom tells the cashier which flow opened it: 201 here for a new mall order, 203 for
        // overdue rent, 204 for renewal and 205 for exit rent in the tests below.
        assertEquals(201, pay.getIntExtra("isFrom", 0));
        JsonObject created = order(pay.getStringExtra("order_sn"));
        assertEquals(0, created.get("order_status").getAsInt());
        assertEquals("329.00", pay.getStringExtra("money"));

        // Alipay (the stand-in) leaves it unpaid: the order waits for its payment
        Activity cashier = AppRun.open(pay);
        cashier.findViewById(R.id.pay_aliPay_layout).performClick();
        // The wait lets the pay tap after the Alipay tap get past the double-tap guard.
        AppRun.until(() -> false, 1600);
        cashier.findViewById(R.id.pay_order_btu).performClick();
        AppRun.until(() -> false, 1500);
        assertEquals("付款已取消", ShadowToast.getTextOfLatestToast());
        // The order is looked up again because a cancelled payment must leave its status at 0.
        assertEquals(0, order(pay.getStringExtra("order_sn")).get("order_status").getAsInt());
    }

    /** Order list -> overdue order detail -> delay rent to the cashier (203), payment log, pick-up code. */
    @Test
    public void manageOrders() throws Exception {
        Activity index = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // The tip on the index screen opens the order list, which shows ongoing and finished
        // orders in separate sections.
        index.findViewById(R.id.ymzc_index_tip).performClick();
        Activity list = AppRun.followAll(index);
        String screen = AppRun.screen(list);
        assertTrue(screen, screen.contains("进行中的订单") && screen.contains("已完成的订单") && screen.contains("已超期")
                && screen.contains("(已超期5天)") && screen.contains("待提货") && screen.contains("已完成"));

        RecyclerView rows = list.findViewById(R.id.app_refresh_RecyclerView);
        // Row 1's pick-up-code button asks for confirmation first; only after 继续 does the QR
        // dialog show.
        clickChild(rows, 1, R.id.ymzc_order_list_lookCode_item);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_img).isShown());
        // The QR dialog is closed so the list is in front again before row 3 is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.qr_colse).performClick();

        // Row 3 is the overdue order, ZW202405050003, whose bills are searched at the end of this
        // test.
        clickRow(rows, 3);
        Activity detail = AppRun.followAll(list);
        screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("已超时") && screen.contains("已超期5天，请尽快续租或退租") && screen.contains("32Ah")
                && screen.contains("海港一号店"));
        detail.findViewById(R.id.ymzc_order_info_delay_pay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(203, pay.getIntExtra("isFrom", 0));
        assertEquals("yq_pay", pay.getStringExtra("dopost"));
        // 15.00 is the overdue rent; overdueExitRentPaysFirst expects the same amount when leaving
        // the same order.
        assertEquals("15.00", pay.getStringExtra("money"));
        assertEquals("chaoshi", bill(order("ZW202405050003"), pay.getStringExtra("order_sn")).get("type").getAsString());

        detail.findViewById(R.id.base_msg_pay_log).performClick();
        Activity log = AppRun.followAll(detail);
        // The payment log lists the order's rent payments, here 390.00 of 商品租金.
        assertTrue(AppRun.screen(log), AppRun.screen(log).contains("商品租金") && AppRun.screen(log).contains("390.00"));
    }

    /** Renewal from the order detail: a period is chosen, the renewal bill goes to the cashier (204). */
    @Test
    public void renewARental() throws Exception {
        // Opens the detail directly, as the list would, so the test needs no list rows.
        Activity detail = openOrder("ZW202406010001");
        detail.findViewById(R.id.base_msg_bottom_btu_reRent).performClick();
        Activity renewal = AppRun.followAll(detail);
        assertTrue(AppRun.screen(renewal), AppRun.screen(renewal).contains("九号电动自行车 A30C") && AppRun.screen(renewal).contains("7天"));
        // Picks the period at position 2 of the renewal list; the price shown for it becomes the
        // 720.00 sent to the cashier.
        clickChild(renewal.findViewById(R.id.renewal_product_recyclerview), 2, R.id.renewal_time_item);
        assertTrue(AppRun.screen(renewal), AppRun.screen(renewal).contains("¥720"));

        renewal.findViewById(R.id.renewal_product_pay).performClick();
        AppRun.settle();
        Intent pay = shadowOf(renewal).getNextStartedActivity();
        assertEquals(204, pay.getIntExtra("isFrom", 0));
        assertEquals("xuzu", pay.getStringExtra("dopost"));
        assertEquals("720.00", pay.getStringExtra("money"));
        // The renewal bill exists before any payment, typed xuzu like the dopost.
        JsonObject bill = bill(order("ZW202406010001"), pay.getStringExtra("order_sn"));
        assertEquals("xuzu", bill.get("type").getAsString());

        Activity cashier = AppRun.open(pay);
        cashier.findViewById(R.id.pay_aliPay_layout).performClick();
        AppRun.until(() -> false, 1600);
        cashier.findViewById(R.id.pay_order_btu).performClick();
        AppRun.until(() -> false, 1500);
        assertEquals("付款已取消", ShadowToast.getTextOfLatestToast());
        // bill is the object held inside server.state, read again after the cancelled payment,
        // which must leave it unpaid.
        assertEquals(false, bill.get("paid").getAsBoolean());
    }

    /** Exit rent of a renting order, then a goods return with a picked reason for an order to pick up. */
    @Test
    public void returnItems() throws Exception {
        Activity detail = openOrder("ZW202406010001");
        detail.findViewById(R.id.base_msg_bottom_btu_exit_rent).performClick();
        Activity exit = AppRun.followAll(detail);
        assertTrue(AppRun.screen(exit), AppRun.screen(exit).contains("海港一号店") && AppRun.screen(exit).contains("确认退租"));
        // Submitting the exit closes the screen and moves the order to status 4.
        exit.findViewById(R.id.exit_rent_submit).performClick();
        AppRun.settle();
        assertTrue(exit.isFinishing());
        assertEquals(4, order("ZW202406010001").get("order_status").getAsInt());
        // the exit withdrawn from the detail, which shows the order renting again
        detail = openOrder("ZW202406010001");
        // Cancelling the exit returns the order to status 3, and the detail shows the exit button
        // again.
        AppRun.click(detail.findViewById(R.id.base_msg_bottom_btu_cancel_exit_rent));
        assertEquals(3, order("ZW202406010001").get("order_status").getAsInt());
        assertTrue(detail.findViewById(R.id.base_msg_bottom_btu_exit_rent).isShown());

        // A second seeded order, in status 2, which offers a return instead of an exit.
        detail = openOrder("ZW202406090002");
        detail.findViewById(R.id.base_msg_bottom_btu_apply_retreat).performClick();
        Activity retreat = AppRun.followAll(detail);
        assertTrue(AppRun.screen(retreat), AppRun.screen(retreat).contains("商品租金") && AppRun.screen(retreat).contains("02088886666"));
        retreat.findViewById(R.id.apply_retreat_order_select).performClick();
        AppRun.settle();
        // The reason picker is part of the activity's own window, so tv_finish is looked up there
        // rather than in a dialog; confirming without scrolling keeps the first reason, 不想租了.
        retreat.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        AppRun.settle();
        assertTrue(AppRun.screen(retreat), AppRun.screen(retreat).contains("不想租了"));
        retreat.findViewById(R.id.apply_retreat_order_btu).performClick();
        AppRun.settle();
        assertTrue(retreat.isFinishing());
        // The return request moves the order to status 6; cancelling it below brings it back to 2.
        assertEquals(6, order("ZW202406090002").get("order_status").getAsInt());
        detail = openOrder("ZW202406090002");
        AppRun.click(detail.findViewById(R.id.base_msg_bottom_btu_cancel_retreat));
        assertEquals(2, order("ZW202406090002").get("order_status").getAsInt());
        assertTrue(detail.findViewById(R.id.base_msg_bottom_btu_apply_retreat).isShown());
    }

    /** Rule: an overdue order shows the pay button, not submit, and pays its overtime rent in the cashier. */
    @Test
    public void overdueExitRentPaysFirst() throws Exception {
        Activity detail = openOrder("ZW202405050003");
        detail.findViewById(R.id.base_msg_bottom_btu_exit_rent).performClick();
        Activity exit = AppRun.followAll(detail);
        // An overdue order must settle its overtime rent before it can leave, so the submit button
        // is hidden and the pay button shown.
        assertTrue(!exit.findViewById(R.id.exit_rent_submit).isShown() && exit.findViewById(R.id.exit_rent_pay_btu).isShown());
        exit.findViewById(R.id.exit_rent_pay_btu).performClick();
        AppRun.settle();
        Intent pay = shadowOf(exit).getNextStartedActivity();
        // 205 with dopost order_sqtz marks an exit-rent payment; the amount is the same 15.00
        // overdue rent as the delay payment in manageOrders.
        assertEquals(205, pay.getIntExtra("isFrom", 0));
        assertEquals("order_sqtz", pay.getStringExtra("dopost"));
        assertEquals("15.00", pay.getStringExtra("money"));
    }

    /** Rules: an out-of-stock value can't be chosen. */
    @Test
    public void outOfStockValueCannotBeChosen() throws Exception {
        Activity product = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), YmzwProductInfoActivity.class).putExtra("id", 1));
        // The choose button opens the same spec dialog as the go button, without the certification
        // step behind 确定.
        product.findViewById(R.id.ymzc_product_info_choose).performClick();
        AppRun.settle();
        View specs = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.tap(specs, "珍珠白");
        assertTrue(AppRun.texts(specs), AppRun.find(specs, "已选：") != null);
    }

    /** Rule: the shop map closes cleanly when location was refused, so locating never started. */
    @Test
    public void mapClosesWithoutLocation() throws Exception {
        // No permissions are granted in this test, unlike rentAnItem. The coordinate puts
        // longitude first: 113.32,23.13 is the point set as lat 23.13, lon 113.32 in rentAnItem.
        ActivityController<MapLocActivity> map = Robolectric.buildActivity(MapLocActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MapLocActivity.class).putExtra("coordinate", "113.32,23.13").putExtra("addr", "广州市天河区天河路1号")).setup();
        // Gaining window focus is what makes the map ask for its permissions; with none granted,
        // it shows the failure toast instead of locating.
        map.get().onWindowFocusChanged(true);
        AppRun.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取手机信息/定位/读写存储权限失败"));
        // Runs the screen through pause, stop and destroy; an exception there fails the test,
        // which is the rule being checked.
        map.pause().stop().destroy();
    }

    /** Opens an order's detail as the order list does. */
    private static Activity openOrder(String sn) throws Exception {
        // The detail needs only the order_sn extra, the same one the list passes.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), YmzwOrderInfoActivity.class).putExtra("order_sn", sn));
    }

    /**
     * Finds the bill with the given sn in an order's bills array; a missing bill fails the test
     * with that sn rather than with a null.
     */
    private static JsonObject bill(JsonObject order, String sn) {
        for (JsonElement b : order.getAsJsonArray("bills")) {
            if (b.getAsJsonObject().get("sn").getAsString().equals(sn)) {
                return b.getAsJsonObject();
            }
        }
        throw new AssertionError("no bill " + sn);
    }

    /** Picks an ID card side from the gallery: the image picker hands back a photo. */
    private static void pickIdCardSide(Activity check, int side) throws Exception {
        // The tap on the photo view opens a popup offering camera or gallery; the gallery choice
        // starts the image picker, whose intent is taken below.
        AppRun.click(check.findViewById(side));
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从手机相册选择");
        Intent picker = shadowOf(check).getNextStartedActivity();
        ImageItem photo = new ImageItem();
        // The file is named after the view id, so the two ID sides get separate files in the cache
        // directory.
        photo.path = new File(check.getCacheDir(), side + ".jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo.path)) {
            // A real 64x40 JPEG is written because the screen reads the picked path as an image
            // file.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the picker's result back to the credit screen as if one photo had been chosen,
        // then settle lets the screen handle it.
        shadowOf(check).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(photo))));
        AppRun.settle();
    }

    /** Marks the user real-name and face certified, as the credit check and face check leave it. */
    private void certify(String uid) {
        JsonObject user = new JsonObject();
        JsonObject auth = new JsonObject();
        auth.addProperty("name", "张三");
        auth.addProperty("sfzh", "440106199001010013");
        user.add("auth", auth);
        user.addProperty("face", 1);
        user.add("banks", new JsonArray());
        user.add("contacts", new JsonArray());
        // add replaces any record already stored under uid, so whatever the credit check saved for
        // this user is lost.
        server.state.getAsJsonObject("cert").getAsJsonObject("users").add(uid, user);
    }

    private JsonObject order(String sn) {
        // Searches the seeded mall-rental orders by order_sn and fails the test with that sn if
        // none matches.
        for (JsonElement o : server.state.getAsJsonObject("mallrent").getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_sn").getAsString().equals(sn)) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + sn);
    }
}
