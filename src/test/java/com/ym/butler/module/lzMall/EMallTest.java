/*
 * Drives the mall module end to end under Robolectric: each test starts the app through AppRun,
 * usually switches MainActivity to the mall tab, clicks through screens and reads what they show,
 * then checks its effects in the shared HarborServer state under the "emall" object. setUp resets
 * that state before every test, so seeded members, coupons, orders and stock start the same each
 * time. forgetLocation clears the location properties that locateAt sets. Screens started for a
 * result are opened from the captured intent, and their result is handed back with receiveResult
 * and then AppRun.settle. The helpers lay out RecyclerViews by hand so that rows have holders
 * before they are clicked.
 */
package com.ym.butler.module.lzMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.entity.NearServiceSiteEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lzMall.fragment.MyOrderListFragment;
import com.ym.butler.server.HarborServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;

/** The e-mall, from its tab in MainActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EMallTest {

    @Before
    public void setUp() throws Exception {
        // Tests change orders, coupons, balances and stock, so resetting first keeps every test
        // independent of run order.
        HarborServer.shared().reset();
    }

    @After
    public void forgetLocation() {
        // locateAt sets these as JVM-wide system properties, so clearing them stops one test's
        // location fix from reaching tests that expect none.
        for (String key : new String[]{"lat", "lon", "city"}) {
            System.clearProperty("harbor.location." + key);
        }
    }

    /** The mall tab shows the served home and its popup; its banner opens the topic, whose sort reorders the goods, whose goods open, and whose ad opens the exchange topic. */
    @Test
    public void homeBannerOpensTopicSortedByPrice() throws Exception {
        // mallTab returns the same activity it was given, so main stays MainActivity with the mall
        // tab selected.
        Activity main = mallTab(AppRun.start());
        String home = AppRun.screen(main);
        assertTrue(home, home.contains("骑行头盔") && home.contains("券后 ￥2499.00"));
        // the served popup shows over the home, and its image opens its target
        clickInDialog(R.id.iv_pop);
        assertTrue(AppRun.followAll(main) instanceof TopicActivity);

        // The banner's clickable view sits somewhere inside it, so clickFirstClickable walks
        // depth-first to the first view that has a listener.
        clickFirstClickable(main.findViewById(R.id.banner));
        Activity topic = AppRun.followAll(main);
        assertTrue(topic instanceof TopicActivity);
        assertTrue(AppRun.screen(topic).contains("新人专享"));

        RecyclerView goods = topic.findViewById(R.id.rv_goods_list);
        assertEquals("智能锂电电动车S1", rowText(goods, 0, R.id.tv_goods_name));
        // The sort is checked by the first row changing: before the tap row 0 is the S1 scooter
        // and after it the battery, so a sort that leaves the order unchanged fails here.
        click(topic, R.id.ll_type2);
        assertEquals("48V20Ah锂电池", rowText(goods, 0, R.id.tv_goods_name));
        clickRow(goods, 0);
        String product = AppRun.screen(AppRun.followAll(topic));
        assertTrue(product, product.contains("48V20Ah锂电池"));

        // the topic's ad opens the battery-exchange topic page
        assertTrue(clickFirstClickable(topic.findViewById(R.id.rv_ad_row)));
        Activity exchange = AppRun.followAll(topic);
        assertTrue(exchange instanceof ChangeNewTopicActivity);
        assertTrue(AppRun.screen(exchange), AppRun.screen(exchange).contains("电池199换新"));
    }

    /** A goods row opens the product; a coupon is received and the reviews open with their counts. */
    @Test
    public void productCouponAndReviews() throws Exception {
        Activity main = mallTab(AppRun.login("13800000000", "123456"));
        // closing the popup is sent, so that it is not served again
        clickInDialog(R.id.iv_close);
        // The close is checked on the server side: member 1's closed_pops array must now hold
        // popup id 1.
        assertTrue(member("1").getAsJsonArray("closed_pops").contains(new JsonPrimitive(1)));
        Activity goods = openRideGoods(main);
        assertTrue(AppRun.screen(goods), AppRun.screen(goods).contains("智能锂电电动车S1"));

        RecyclerView coupons = goods.findViewById(R.id.rv_coupon);
        AppRun.click(coupons.getChildAt(0).findViewById(R.id.tv_coupon_receive));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // heldCoupons counts every user_coupons entry for uid 1, used or not, and the receive must
        // bring it to 2.
        assertEquals(2, heldCoupons("1"));

        click(goods, R.id.ll_more_comments);
        Activity comments = AppRun.followAll(goods);
        String reviews = AppRun.screen(comments);
        // The counts come from the review screen's tabs: two reviews in all, one of them with
        // pictures.
        assertTrue(reviews, reviews.contains("全部(2)") && reviews.contains("有图(1)") && reviews.contains("续航很扎实"));
    }

    /** Buy from the spec sheet (logging in from there), price a door delivery, pick a pick-up site, submit: the order exists unpaid and the cashier opens. */
    @Test
    public void createOrderForPickUpAndReachCashier() throws Exception {
        Activity goods = openRideGoods(mallTab(AppRun.start()));
        click(goods, R.id.btn_now_buy);
        // The same dialog object is reused for the second confirm after login.
        Dialog spec = ShadowDialog.getLatestDialog();
        AppRun.click(spec.findViewById(R.id.product_attr_confirm));
        // logged out, the login screen opens to come back here
        assertEquals("emall_nextaction_back", shadowOf(goods).getNextStartedActivity().getStringExtra("isFrom"));
        // Login goes through AppRun rather than through the login screen that was started, and
        // confirm is then tapped again on the still-open spec sheet.
        AppRun.login("13800000000", "123456");
        AppRun.click(spec.findViewById(R.id.product_attr_confirm));
        Activity order = AppRun.followAll(goods);
        assertTrue(order instanceof CreateOrderActivity);
        // 120 points (¥1.20) go against ¥2599
        assertTrue(AppRun.screen(order), AppRun.screen(order).contains("2597.8"));

        // door delivery: the chosen address is priced from the phone's position (¥15 door fee)
        chooseDoorDelivery(order);
        // 2597.8 plus the 15 door fee gives 2612.8, so the points deduction still applies after
        // the switch to door delivery.
        assertEquals("2612.8", text(order, R.id.tv_bottom_total_money));

        // Tab 1 is pick-up, which the later check expects to be stored as shipping_type 2.
        clickRow(order.findViewById(R.id.rv_top_tab), 1);
        click(order, R.id.ll_since_address_info);
        // The site list is started for a result, so it is opened from the captured intent and its
        // result is given back to the order screen by hand.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        Activity sites = AppRun.open(pick.intent);
        assertTrue(AppRun.screen(sites), AppRun.screen(sites).contains("海港一号店"));
        clickRow(sites.findViewById(R.id.rv_list), 0);
        shadowOf(order).receiveResult(pick.intent, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
        // settle lets the order screen finish its work from onActivityResult before submit is
        // tapped.
        AppRun.settle();

        click(order, R.id.btn_next);
        Intent cashier = shadowOf(order).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // lastOrder takes the final element of the orders array, so the new order must be appended
        // at the end.
        JsonObject created = lastOrder();
        assertEquals(cashier.getStringExtra("order_sn"), created.get("order_sn").getAsString());
        assertEquals(0, created.get("pay_status").getAsInt());
        assertEquals(2, created.get("shipping_type").getAsInt());
        assertTrue(AppRun.screen(AppRun.open(cashier)).contains("支付订单号：" + created.get("order_sn").getAsString()));
    }


    /** The orders list opens an order in transit; its parcel is tracked and its receipt confirmed (gift points credited). */
    @Test
    public void trackOrderAndConfirmReceipt() throws Exception {
        Activity list = openFromMall(AppRun.login("13800000000", "123456"), R.id.tv_mall_orders);
        RecyclerView rows = firstPageList(list);
        // newest first: 7002 (header, goods, footer), then 7001
        clickRow(rows, 3);
        // With that layout, row 3 is the header of order 7001, and tapping it opens that order's
        // detail.
        Activity detail = AppRun.followAll(list);
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("待收货"));

        click(detail, R.id.ll_logistics);
        Activity parcel = AppRun.followAll(detail);
        assertTrue(AppRun.screen(parcel), AppRun.screen(parcel).contains("快递公司：顺丰速运"));

        // Confirming receipt takes two taps: the button, then the confirm view of the dialog it
        // shows.
        click(detail, R.id.btn_confirm_receipt);
        clickInDialog(R.id.confirm);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("待评价"));
        // Member 1 goes from the seeded 120 points to 129, so the receipt credits 9 gift points.
        assertEquals(129, member("1").get("jifen").getAsInt());

        // back on the list, the order shows its new status
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppRun.settle();
        layout(rows);
        assertTrue(AppRun.texts(rows), !AppRun.texts(rows).contains("待收货"));
    }

    /** An order waiting for review is reviewed; the review then shows on the product. */
    @Test
    public void reviewOrderShowsOnProduct() throws Exception {
        Activity list = openFromMall(AppRun.login("13800000000", "123456"), R.id.tv_mall_orders);
        // Row 0 of the "all" list is taken as the order awaiting review.
        clickRow(firstPageList(list), 0);
        Activity detail = AppRun.followAll(list);
        click(detail, R.id.btn_comment);
        // The review screen is opened from the captured intent, so its result can later be passed
        // back with that same intent.
        Intent review = shadowOf(detail).getNextStartedActivity();
        Activity comment = AppRun.open(review);
        click(comment, R.id.btn_submit);
        // An empty submit is refused with a toast; only after text is set does submit finish the
        // screen.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_content)).setText("头盔很轻，戴着舒服");
        click(comment, R.id.btn_submit);
        assertTrue(comment.isFinishing());
        // the detail takes the review's answer and shows the order done
        shadowOf(detail).receiveResult(review, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        AppRun.settle();
        // Both the status text and the hidden review button are checked, so a detail that updates
        // its text but keeps the button fails.
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("已完成") && !detail.findViewById(R.id.btn_comment).isShown());

        clickRow(detail.findViewById(R.id.rv_goods), 0);
        Activity goods = AppRun.followAll(detail);
        assertTrue(AppRun.screen(goods), AppRun.screen(goods).contains("头盔很轻，戴着舒服"));
    }

    /** Sign in today, do the browse task on its product, and read both in the points log. */
    @Test
    public void signInBrowseTaskAndPointsLog() throws Exception {
        Activity sign = openFromMall(AppRun.login("13800000000", "123456"), R.id.tv_mall_sign_in);
        // 120 is member 1's seeded point total after the reset in setUp.
        assertEquals("120", text(sign, R.id.tv_toatal_jf));
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so subtracting one
        // gives row 0 on Monday and row 6 on Sunday; this taps today's cell when the list starts
        // on Monday.
        clickRow(sign.findViewById(R.id.rv_sign_list), LocalDate.now().getDayOfWeek().getValue() - 1);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Signing in adds 5 points, so 120 becomes 125, and the streak shows one day.
        assertEquals("125", text(sign, R.id.tv_toatal_jf));
        assertEquals("1天", text(sign, R.id.tv_sign_day));

        RecyclerView tasks = sign.findViewById(R.id.rv_task_list);
        layout(tasks);
        // Task row 1 is the browse task; its button starts a product screen, and once followAll
        // has opened it the toast reports the task as done.
        AppRun.click(tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_next));
        AppRun.followAll(sign);
        assertEquals("浏览任务已完成", ShadowToast.getTextOfLatestToast());
        // The browse task adds 10, so 125 becomes 135.
        assertEquals("135", text(sign, R.id.tv_toatal_jf));

        click(sign, R.id.ll_my_integral);
        String log = AppRun.screen(AppRun.followAll(sign));
        assertTrue(log, log.contains("浏览商品") && log.contains("+10") && log.contains("每日签到") && log.contains("+5"));
    }

    /** The topic's invite button shows the invitation code and invited friends; the payouts open from the title bar. */
    @Test
    public void inviteFriendsAndPayouts() throws Exception {
        Activity main = mallTab(AppRun.login("13800000000", "123456"));
        clickFirstClickable(main.findViewById(R.id.banner));
        Activity topic = AppRun.followAll(main);
        click(topic, R.id.iv_mall_invitation);
        Activity invite = AppRun.followAll(topic);
        String screen = AppRun.screen(invite);
        // Besides the code, the friend's masked name and the invite's state text must both be on
        // screen.
        assertTrue(screen, screen.contains("我的邀请码：HB7919") && screen.contains("李*龙") && screen.contains("待好友下单"));

        click(invite, R.id.activity_right_tv);
        String payouts = AppRun.screen(AppRun.followAll(invite));
        assertTrue(payouts, payouts.contains("￥20.00") && payouts.contains("已打款(邀请好友返款)"));
    }

    /** Withdrawing needs an account; once it is set, the balance goes down by the amount. */
    @Test
    public void setAccountThenWithdraw() throws Exception {
        Activity wallet = openFromMall(AppRun.login("13800000000", "123456"), R.id.tv_mall_wallet);
        // Member 1's seeded balance is 128.5.
        assertTrue(AppRun.screen(wallet).contains("账号余额￥128.5"));
        type(wallet, R.id.et_money, "50");
        // Typing 50 updates the fee tip straight away, and for 50 it shows 0.3.
        assertEquals("手续费￥0.3", text(wallet, R.id.tv_monty_tip));
        click(wallet, R.id.btn_submit);
        assertEquals("请先设置提现账号", ShadowToast.getTextOfLatestToast());

        click(wallet, R.id.tv_set);
        Activity account = AppRun.followAll(wallet);
        type(account, R.id.et_name, "张三");
        type(account, R.id.et_no, "6222020200112233445");
        type(account, R.id.et_open_name, "工商银行天河支行");
        click(account, R.id.btn_submit);
        // With all three fields filled, submit finishes the account screen; withdrawalRules shows
        // that the bank field is required.
        assertTrue(account.isFinishing());

        type(wallet, R.id.et_money, "50");
        click(wallet, R.id.btn_submit);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The same tv_monty_tip view now shows the balance: 128.5 − 50 = 78.5, so the 0.3 fee is
        // not taken from this shown balance.
        assertEquals("账号余额￥78.5", text(wallet, R.id.tv_monty_tip));
    }

    /** Located in Tianhe, the service-site map takes the fix and its nearest site's card shows the distance from it. */
    @Test
    public void serviceSitesAroundMe() throws Exception {
        // The fix is set before the screen opens, so the map has it from the start.
        locateAt(23.135, 113.33);
        Activity sites = openFromMall(AppRun.start(), R.id.tv_mall_sites);
        // the stand-in map takes no taps on markers: the card is shown as a tap on the nearest site's marker shows it
        Field loaded = ServiceSiteActivity.class.getDeclaredField("siteList");
        loaded.setAccessible(true);
        Method card = ServiceSiteActivity.class.getDeclaredMethod("showSiteInfo", NearServiceSiteEntity.DataBean.class);
        card.setAccessible(true);
        // Element 0 of the loaded list is taken as the nearest site; its card must show its name
        // and a distance of 245m from the fix.
        card.invoke(sites, ((List<?>) loaded.get(sites)).get(0));
        assertEquals("海港一号店", text(sites, R.id.tv_name));
        assertEquals("距你245m", text(sites, R.id.tv_distance));
    }


    // ------------------------------------------------------------------ rules

    /** Coupons: the picker offers only those that fit the goods and the amount; a rate coupon takes its share. */
    @Test
    public void couponPickerAndDiscountRate() throws Exception {
        JsonObject held = new JsonObject();
        held.addProperty("uid", "1");
        held.addProperty("cid", 1);
        held.addProperty("used", 0);
        // The extra held coupon (cid 1, unused, member 1) is added before the order screen opens,
        // so the picker loads it along with the rest.
        emall().getAsJsonArray("user_coupons").add(held);
        // Goods 602 with gids 6021 comes to 899 in this test.
        Activity order = createOrder("13800000000", 602, "6021");

        click(order, R.id.ll_coupon);
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        Activity coupons = AppRun.open(pick.intent);
        String screen = AppRun.screen(coupons);
        // 满1000减100 does not fit ¥899
        assertTrue(screen, screen.contains("可使用（1）") && screen.contains("不可用（1）"));
        // The picker has several pages, each with an rv_list; findList walks from the decor view
        // and returns the first one that is shown, which is the usable page.
        RecyclerView usable = findList(coupons.getWindow().getDecorView(), R.id.rv_list);
        layout(usable);
        usable.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_use).performClick();
        shadowOf(order).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        AppRun.settle();
        // The rate coupon takes 10% of 899, which is 89.9, so the total drops to 899 − 89.9 =
        // 809.1.
        assertEquals("-￥89.9", text(order, R.id.tv_coupon));
        assertEquals("809.1", text(order, R.id.tv_bottom_total_money));
    }

    /** Activity (group-buy) goods take no coupon: the picker does not open. */
    @Test
    public void activityGoodsTakeNoCoupon() throws Exception {
        Activity order = createOrder("13800000000", 603, "6031");
        assertEquals("59", text(order, R.id.tv_bottom_total_money));
        click(order, R.id.ll_coupon);
        assertEquals("活动商品不可使用优惠券！", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the coupon picker never opened.
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    /** Without location, a door delivery is still priced for the chosen address, and its submit asks for the location. */
    @Test
    public void doorDeliveryWithoutLocation() throws Exception {
        // With both location permissions denied, no fix is available when the order is submitted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity order = createOrder("13800000000", 601, "6011");
        chooseDoorDelivery(order);
        // The price matches the located case of 2612.8, so pricing the address does not depend on
        // the phone's position.
        assertEquals("2612.8", text(order, R.id.tv_bottom_total_money));
        click(order, R.id.btn_next);
        assertEquals("送货上门需要您的定位", ShadowToast.getTextOfLatestToast());
    }

    /** A pick-up order needs its site; the same goods again lead to the unpaid order, and cancelling it gives back points and stock. */
    @Test
    public void unpaidOrderIsReusedAndCancelGivesBack() throws Exception {
        Activity order = createOrder("13800000000", 601, "6011");
        clickRow(order.findViewById(R.id.rv_top_tab), 1);
        click(order, R.id.btn_next);
        assertEquals("请选择自提门店", ShadowToast.getTextOfLatestToast());
        // Tab 0 needs neither address nor site here, so submit reaches the cashier.
        clickRow(order.findViewById(R.id.rv_top_tab), 0);
        click(order, R.id.btn_next);
        assertEquals(CashierActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The order spends all 120 of member 1's points, leaving 0.
        assertEquals(0, member("1").get("jifen").getAsInt());

        // mobile is null, so the earlier login is kept and the same member orders the same goods
        // again.
        Activity again = createOrder(null, 601, "6011");
        click(again, R.id.btn_next);
        // A dialog appears for the existing unpaid order, and confirming it opens that order's
        // detail.
        clickInDialog(R.id.confirm);
        Activity detail = AppRun.followAll(again);
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("待付款"));
        click(detail, R.id.btn_cancel_order);
        clickInDialog(R.id.confirm);
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("已取消"));
        // Cancelling returns the 120 points that were spent.
        assertEquals(120, member("1").get("jifen").getAsInt());
        // goods[0].gspe[0] holds the stock for this spec; 8 is its count after the cancelled unit
        // is given back.
        assertEquals(8, emall().getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("gspe").get(0).getAsJsonObject().get("store_count").getAsInt());
    }

    /** Withdrawal: no more than the balance, no less than the minimum; a bank card account needs its bank. */
    @Test
    public void withdrawalRules() throws Exception {
        Activity wallet = openFromMall(AppRun.login("13800000000", "123456"), R.id.tv_mall_wallet);
        click(wallet, R.id.tv_set);
        Activity account = AppRun.followAll(wallet);
        type(account, R.id.et_name, "张三");
        type(account, R.id.et_no, "6222020200112233445");
        click(account, R.id.btn_submit);
        // A name and number without the bank name are refused with this toast.
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        type(account, R.id.et_open_name, "工商银行天河支行");
        click(account, R.id.btn_submit);

        type(wallet, R.id.et_money, "200");
        click(wallet, R.id.btn_submit);
        // 200 is more than the 128.5 balance.
        assertEquals("提现金额不能大于账号余额", ShadowToast.getTextOfLatestToast());
        type(wallet, R.id.et_money, "0.5");
        click(wallet, R.id.btn_submit);
        // 0.5 is under the 1.00 minimum.
        assertEquals("单笔提现不能少于1.00元", ShadowToast.getTextOfLatestToast());
        // Neither refused withdrawal changed the server balance; the double is compared within
        // 0.001.
        assertEquals(128.5, member("1").get("money").getAsDouble(), 0.001);
    }

    // ------------------------------------------------------------------ helpers

    /** The order screen as the product's spec sheet opens it (logged in first when a mobile is given). */
    private static Activity createOrder(String mobile, int goodsId, String gids) throws Exception {
        // Passing null skips login, so the caller's current session is used.
        if (mobile != null) {
            AppRun.login(mobile, "123456");
        }
        // Opens CreateOrderActivity directly with goods_id, gids and a quantity of 1 as extras.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class)
                .putExtra("goods_id", goodsId).putExtra("gids", gids).putExtra("num", 1));
    }

    /** Door delivery to the first of the user's addresses, picked as the address list returns it. */
    private static void chooseDoorDelivery(Activity order) throws Exception {
        // Tab 2 of the top tabs is door delivery.
        clickRow(order.findViewById(R.id.rv_top_tab), 2);
        click(order, R.id.ll_mail_address_info);
        ShadowActivity.IntentForResult choose = shadowOf(order).getNextStartedActivityForResult();
        Activity addresses = AppRun.open(choose.intent);
        clickRow(addresses.findViewById(R.id.my_address_recyclerView), 0);
        // The address list's result code and intent are delivered to the order screen, then settle
        // lets it price the address.
        shadowOf(order).receiveResult(choose.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppRun.settle();
    }

    /**
     * Searches depth-first from view for a shown view with the given id and returns null when
     * there is none; the cast fails if the match is not a RecyclerView.
     */
    private static RecyclerView findList(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Selects the mall tab, taps the entry view by id and returns the screen that tap starts.
     */
    private static Activity openFromMall(Activity main, int entry) throws Exception {
        mallTab(main);
        click(main, entry);
        return AppRun.followAll(main);
    }

    /** The list of the first page of a screen's view pager (the "all" tab). */
    private static RecyclerView firstPageList(Activity activity) {
        for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only the order-list fragment whose order_status argument is "-1" is taken; every
            // other fragment is skipped.
            if (page instanceof MyOrderListFragment && "-1".equals(page.getArguments().getString("order_status"))) {
                return page.getView().findViewById(R.id.app_refresh_RecyclerView);
            }
        }
        throw new AssertionError("no first page");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires any text watchers, and settle then lets the work they post finish before the
     * caller reads results.
     */
    private static void type(Activity activity, int id, String value) throws Exception {
        ((EditText) activity.findViewById(id)).setText(value);
        AppRun.settle();
    }

    /**
     * Lays the list out first so the row has a holder; a position outside the laid-out rows gives
     * a null holder and a NullPointerException.
     */
    private static String rowText(RecyclerView list, int position, int id) throws Exception {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static JsonObject member(String uid) throws Exception {
        // Members are keyed by uid as a string under emall.members.
        return emall().getAsJsonObject("members").getAsJsonObject(uid);
    }

    private static Activity mallTab(Activity main) throws Exception {
        AppRun.click(main.findViewById(R.id.tv_tab_mall));
        return main;
    }

    /** The first goods of the mall home's cycling zone. */
    private static Activity openRideGoods(Activity main) throws Exception {
        clickRow(main.findViewById(R.id.rv_cycling_goods), 0);
        return AppRun.followAll(main);
    }

    private static void click(Activity activity, int id) throws Exception {
        AppRun.click(activity.findViewById(id));
    }

    /**
     * Rows only get holders after measure and layout; the width is fixed at 1080 and the height
     * capped at 4000, so rows below that height are not bound and cannot be found by position.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // layout uses the measured size, so measure must run first.
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    private static void clickRow(RecyclerView list, int position) throws Exception {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was not laid out, and the message names the row.
        assertNotNull("row " + position, holder);
        AppRun.click(holder.itemView);
    }

    private static void clickInDialog(int id) throws Exception {
        // Uses whichever dialog was shown last, so an earlier dialog would be used if the expected
        // one never appeared.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static boolean clickFirstClickable(View view) throws Exception {
        // The view itself is tried before its children, so a clickable container wins over a
        // clickable child.
        if (view.hasOnClickListeners()) {
            AppRun.click(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void locateAt(double lat, double lon) {
        System.setProperty("harbor.location.lat", String.valueOf(lat));
        System.setProperty("harbor.location.lon", String.valueOf(lon));
        System.setProperty("harbor.location.city", "广州市");
        // The location permissions are granted and the GPS provider is enabled so that a location
        // request can succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static JsonObject emall() throws Exception {
        // All mall data sits under the "emall" key of the server state, which setUp resets.
        return HarborServer.shared().state.getAsJsonObject("emall");
    }

    private static int heldCoupons(String uid) throws Exception {
        int n = 0;
        for (JsonElement e : emall().getAsJsonArray("user_coupons")) {
            // Every entry for the uid is counted, whether used or not.
            n += e.getAsJsonObject().get("uid").getAsString().equals(uid) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject lastOrder() throws Exception {
        JsonArray orders = emall().getAsJsonArray("orders");
        // Throws when orders is empty, because index -1 is out of range.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
