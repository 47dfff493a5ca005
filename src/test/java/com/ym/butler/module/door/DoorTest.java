/*
 * Drives the door-service screens under Robolectric against HarborServer, a shared server whose
 * JSON state each test resets first and then reads back to check what the app sent, such as the
 * last booked order or payment. AppRun opens screens, clicks through them and settles them, and
 * followAll steps into whatever activity a tap started. The location comes from harbor.location
 * system properties that setUp sets and tearDown clears. The Microphone shadow replaces
 * MediaRecorder so that a recording finishes with a non-empty file. The logged-in session lives in
 * CommUtil and can outlast a test, so login only signs in when no session exists.
 */
package com.ym.butler.module.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.door.service.TimeService;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.AppManager;
import com.ym.butler.utils.CommUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** Book a door service at my location, then track, cancel, pay and rate door orders. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DoorTest.Microphone.class)
public class DoorTest {

    /** A microphone that hears someone speak, and leaves what it recorded in the output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * A constant level of 2000 means any amplitude read during recording sees sound rather
         * than silence.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return 2000;
        }

        @Override
        @Implementation
        protected void stop() {
            // The real stop runs first and only then is the output file written, so whatever reads
            // the file after stop finds content at getOutputPath.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                // Written as US-ASCII bytes, so the file content does not depend on the platform's
                // default charset.
                out.write("#!AMR\nvoice note of the fault".getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                // stop cannot declare IOException, so it is rethrown unchecked; the test then
                // fails instead of going on with an empty file.
                throw new IllegalStateException(e);
            }
        }
    }

    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        // shared returns the one server every test uses, so reset is needed to return its state to
        // the start before this test's orders and payments are counted.
        server = HarborServer.shared();
        server.reset();
        // screens an earlier test left open would take the timer's ticks
        AppManager.getInstance().finishAllActivities();
        // The app's location for the booking comes from these properties; the booking test checks
        // that lat and lon reach the order and that addr reaches the screen.
        System.setProperty("harbor.location.lat", "23.1402");
        System.setProperty("harbor.location.lon", "113.3275");
        System.setProperty("harbor.location.addr", "广东省广州市天河区体育东路1号");
        // Granted up front so no permission prompt stands between the taps and the location or
        // recording they start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Marks GPS as enabled so that any check for an enabled provider passes.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() throws Exception {
        // Drains pending tasks before the properties are cleared, so nothing the test queued reads
        // a missing location.
        AppRun.settle();
        for (String key : new String[]{"lat", "lon", "addr"}) {
            System.clearProperty("harbor.location." + key);
        }
    }

    /** Located on the map, a voice note recorded, "一键服务" uploads it and books the order; the order screen waits for a technician with its timer. */
    @Test
    public void bookWithVoiceNoteAndWaitForTechnician() throws Exception {
        Activity door = openDoorService();
        assertEquals("广东省广州市天河区体育东路1号", text(door, R.id.door_service_addr));

        // A tap on the tip starts recording; the tip text then confirms that the recorder is
        // listening.
        door.findViewById(R.id.door_service_mcf_tip).performClick();
        AppRun.settle();
        assertEquals("请说,我在听...", text(door, R.id.door_service_mcf_tip));
        // Finishing calls stop, where Microphone writes the file; the neighbouring button then
        // offers playback.
        door.findViewById(R.id.door_service_finishAndRec).performClick();
        AppRun.settle();
        assertEquals("录音完成", text(door, R.id.door_service_mcf_tip));
        assertEquals("播放", text(door, R.id.door_service_cancelAndPlay));

        Activity info = send(door);
        assertTrue(info instanceof DoorServiceInfoActivity);
        JsonObject order = lastOrder();
        // The order object is the server's own state, so its order_sn must match the extra the
        // info screen was started with.
        assertEquals(order.get("order_sn").getAsString(), info.getIntent().getStringExtra("order_sn"));
        assertEquals("113.3275", order.get("lon").getAsString());
        assertEquals("23.1402", order.get("lat").getAsString());
        // The recorded file is uploaded and the order stores a URL ending in .mp3; the URL itself
        // is the failure message, so a failure shows it.
        assertTrue(order.get("voiceurl").getAsString(), order.get("voiceurl").getAsString().endsWith(".mp3"));
        String screen = AppRun.screen(info);
        assertTrue(screen, screen.contains("待接单") && screen.contains("广东省广州市天河区体育东路1号"));

        // the elapsed-time service ticks into the screen through UITimeReceiver
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeService.class.getName(), timer.getComponent().getClassName());
        Robolectric.buildService(TimeService.class, timer).create();
        // until polls for up to 3000 ms for the first tick to reach wait_time.
        assertTrue(AppRun.until(() -> text(info, R.id.wait_time).startsWith("等待技师接单 "), 3000));
    }

    /** A wait begun at 09:00 and read in the afternoon counts the hours between. */
    @Test
    public void waitBegunInTheMorningReadInTheAfternoon() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // a zone in which it is now 15 o'clock
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            CommUtil.getInstance().savePreference("STARTTIME", "09:00:00");
            String elapsed = CommUtil.getInstance().getStartTimeElapsed();
            // From 09:00:00 to 15:mm gives 06:mm. 07: is also accepted, in case the hour rolls
            // over between setting the zone and reading the elapsed time.
            assertTrue(elapsed, elapsed.startsWith("06:") || elapsed.startsWith("07:"));
        } finally {
            // Restored in finally because the default zone and STARTTIME are process-wide and
            // would skew later tests.
            TimeZone.setDefault(zone);
            CommUtil.getInstance().savePreference("STARTTIME", "");
        }
    }

    /** The recorded voice note plays back, and "停止" stops it. */
    @Test
    public void voiceNotePlaysThenStops() throws Exception {
        // Every media source reports a length of 60000 ms and no preparation delay, so playback is
        // still running when stop is tapped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity door = openDoorService();
        AppRun.click(door.findViewById(R.id.door_service_mcf_tip));
        AppRun.click(door.findViewById(R.id.door_service_finishAndRec));
        AppRun.click(door.findViewById(R.id.door_service_cancelAndPlay));
        assertEquals("停止", text(door, R.id.door_service_cancelAndPlay));
        AppRun.click(door.findViewById(R.id.door_service_cancelAndPlay));
        assertEquals("播放", text(door, R.id.door_service_cancelAndPlay));
    }

    /** A booking without a voice note, cancelled from the waiting screen with a chosen reason. */
    @Test
    public void bookWithoutVoiceThenCancelWithReason() throws Exception {
        Activity info = send(openDoorService());
        JsonObject order = lastOrder();
        // Without a recording the order is booked with an empty voiceurl, not a missing one, since
        // getAsString succeeds.
        assertEquals("", order.get("voiceurl").getAsString());

        info.findViewById(R.id.door_service_btu).performClick();
        AppRun.settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // the second reason, picked as a tap on its row does
        BaseQuickAdapter reasonRows = (BaseQuickAdapter) ((RecyclerView) reasons.findViewById(R.id.dialog_RecyclerView)).getAdapter();
        assertEquals(4, reasonRows.getItemCount());
        // each reason row is as tall as its content, so all four show
        assertEquals(4, ((RecyclerView) reasons.findViewById(R.id.dialog_RecyclerView)).getChildCount());
        // Calling the item listener directly with position 1 picks the second reason without any
        // view; null is passed where the clicked view would go.
        reasonRows.getOnItemClickListener().onItemClick(reasonRows, null, 1);
        reasons.findViewById(R.id.confirm).performClick();
        AppRun.settle();
        // order still points at the server's live object, so the cancel shows as status -1 without
        // fetching the order again.
        assertEquals(-1, order.get("status").getAsInt());
        assertEquals("等待时间太长", order.get("cancelmsg").getAsString());
        assertTrue(AppRun.screen(info), AppRun.screen(info).contains("已取消"));
    }

    /** From the user centre to the order list; the order to pay goes through the cashier (type 401) to WeChat Pay's parameters. */
    @Test
    public void orderListThenPayThroughCashier() throws Exception {
        Activity door = openDoorService();
        door.findViewById(R.id.user_icon).performClick();
        Activity user = AppRun.followAll(door);
        String screen = AppRun.screen(user);
        assertTrue(screen, screen.contains("张三") && screen.contains("13800000000") && screen.contains("进行中 >"));

        user.findViewById(R.id.user_info_next).performClick();
        Activity orders = AppRun.followAll(user);
        screen = AppRun.screen(orders);
        assertTrue(screen, screen.contains("天河北路88号") && screen.contains("待付款") && screen.contains("李师傅")
                && screen.contains("海港一号店"));
        // both orders show, each row as tall as its content
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.app_refresh_RecyclerView)).getChildCount());

        // Row 0 is the order awaiting payment; row relies on findViewHolderForAdapterPosition,
        // which needs the row to be laid out.
        row(orders, 0).performClick();
        Activity info = AppRun.followAll(orders);
        screen = AppRun.screen(info);
        assertTrue(screen, screen.contains("待付款") && screen.contains("2024-05-01 10:00"));
        info.findViewById(R.id.door_service_info_pay_btu).performClick();
        Activity cashier = AppRun.followAll(info);
        assertTrue(cashier instanceof CashierActivity);
        screen = AppRun.screen(cashier);
        assertTrue(screen, screen.contains("支付订单号：SM20240501100000002") && screen.contains("88"));

        // Taps close together are refused as double clicks, so the static last-click time is reset
        // before paying.
        waitOutDoubleClick();
        cashier.findViewById(R.id.pay_order_btu).performClick();
        AppRun.settle();
        JsonArray payments = server.state.getAsJsonObject("pay").getAsJsonArray("payments");
        // The newest payment is the one just made, since reset removed earlier ones.
        JsonObject pay = payments.get(payments.size() - 1).getAsJsonObject();
        assertEquals("SM20240501100000002", pay.get("order_sn").getAsString());
        assertEquals("smfwPay", pay.get("fee_type").getAsString());
        // The amount arrives formatted with two decimals: 88.00 for the 88 shown on the screen.
        assertEquals("88.00", pay.get("amount").getAsString());
    }

    /** A finished order is rated from its screen, which then shows it done. */
    @Test
    public void rateFinishedOrder() throws Exception {
        login();
        Activity info = openOrder("SM20240420090000001");
        String screen = AppRun.screen(info);
        assertTrue(screen, screen.contains("待评价") && screen.contains("王师傅") && screen.contains("后胎扎钉漏气"));

        info.findViewById(R.id.door_service_info_evaluate_look_evauBtu).performClick();
        AppRun.settle();
        ((SimpleRatingBar) info.findViewById(R.id.door_service_info_evaluate_evau_RatingBar)).setRating(4.5f);
        info.findViewById(R.id.door_service_info_evaluate_evau_submit).performClick();
        AppRun.settle();
        assertEquals(4, order("SM20240420090000001").get("score").getAsInt());
        assertTrue(AppRun.screen(info), AppRun.screen(info).contains("已完成"));
    }

    private Activity openDoorService() throws Exception {
        // login also sets the shop id and eid to 1 before the screen opens.
        login();
        // as StoreFragment's module grid opens it (flag SMFW)
        Activity door = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), DoorServiceActivity.class));
        AppRun.settle();
        return door;
    }

    private void login() throws Exception {
        // Signs in only when no session exists, since a session can carry over from an earlier
        // test; the ids below are set every time.
        if (!CommUtil.getInstance().isLogin()) {
            AppRun.login("13800000000", "123456");
        }
        // the store home records the shop and its company when it shows the shop
        CommUtil.getInstance().setDefaultShopId(1);
        CommUtil.getInstance().setEid(1);
    }

    private Activity openOrder(String orderSn) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorServiceInfoActivity.class);
        intent.putExtra("order_sn", orderSn);
        return AppRun.open(intent);
    }

    /** "一键服务", then "发送服务" in the confirmation; returns the screen it opens. */
    private static Activity send(Activity door) throws Exception {
        sendDialog(door);
        // The order is booked after a server round trip, so this waits up to 5000 ms for the next
        // screen to start; the result of the wait is not checked here.
        AppRun.until(() -> shadowOf(door).peekNextStartedActivity() != null, 5000);
        return AppRun.followAll(door);
    }

    private static void sendDialog(Activity door) throws Exception {
        door.findViewById(R.id.door_service_btu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation must be showing before confirm is tapped and gone afterwards, which
        // proves that the tap was handled.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm).performClick();
        AppRun.settle();
        assertFalse(dialog.isShowing());
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.state.getAsJsonObject("door").getAsJsonArray("orders");
        // Throws when the server holds no orders, since index -1 is out of range.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private JsonObject order(String sn) {
        for (com.google.gson.JsonElement o : server.state.getAsJsonObject("door").getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_sn").getAsString().equals(sn)) {
                return o.getAsJsonObject();
            }
        }
        // Null when no order has that number; callers then fail on their next get.
        return null;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.app_refresh_RecyclerView);
        // A null holder means the row is not laid out, and itemView then throws; callers pick
        // positions that are already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitOutDoubleClick() throws Exception {
        // The field is static, so setLong takes null as its target; the value 0 makes the next tap
        // look long after the last one.
        java.lang.reflect.Field last = CommUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
