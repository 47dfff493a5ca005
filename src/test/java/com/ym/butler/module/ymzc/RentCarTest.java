/*
 * Drives the car-rental screens under Robolectric against HarborServer, whose JSON state is reset
 * and logged into before each test. Each test opens an activity, clicks views, follows the
 * activities it starts through AppRun.followAll, and asserts on screen text, toasts, dialogs,
 * started intents and the server's order records. The helpers bill, order and certify read or edit
 * server.state in place, so edits made before an activity opens shape what it shows, and lookups
 * after a click read what the app sent. The tall screen qualifier lets lists lay out rows as deep
 * as index 4.
 */
package com.ym.butler.module.ymzc;

import static com.ym.butler.AppRun.clickChild;
import static com.ym.butler.AppRun.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzw.CreditCertificationActivity;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car rental (星途出行) through its screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RentCarTest {

    /**
     * Shared server instance; tests edit its state directly, so setUp must reset it before each
     * test.
     */
    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        server = HarborServer.shared();
        // Reset comes before login so every test starts from the same seeded orders, packages and
        // users.
        server.reset();
        // the app's double-tap guard (1.5 s, kept across tests) would swallow the login tap
        Thread.sleep(1600);
        AppRun.login("13800000000", "123456");
        // Set after login so every screen opened by a test starts with shop 1 as the default.
        CommUtil.getInstance().setDefaultShopId(1);
    }

    /** Index -> deposit-lease package -> certification asked, then agreements -> order -> cashier 101. */
    @Test
    public void applyForAPackage() throws Exception {
        Activity index = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), IndexRentActivity.class));
        String screen = AppRun.screen(index);
        assertTrue(screen, screen.contains("雅迪电动车押金月租") && screen.contains("九号电动车信用月租") && screen.contains("待提车"));

        // Row 2 of the index list is the deposit-lease package asserted on the next screen.
        clickRow(index.findViewById(R.id.app_refresh_RecyclerView), 2);
        Activity info = AppRun.followAll(index);
        screen = AppRun.screen(info);
        assertTrue(screen, screen.contains("雅迪电动车押金月租") && screen.contains("支付1500.00,租金月付") && screen.contains("6个月自动续租，随时可退"));

        info.findViewById(R.id.product_detail_lease_layout).performClick();
        AppRun.settle();
        // The user is not yet certified, so leasing first brings up a dialog; its button only
        // starts CreditCertificationActivity, which is checked and never opened.
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证");
        assertEquals(CreditCertificationActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // Writes a certified record for user id "1" with two contacts straight into the server, so
        // the second lease tap below goes on to the agreement screen.
        certify("1", 2);
        // The condition is never true, so this lets the app run for the full 1000 ms before the
        // next tap.
        AppRun.until(() -> false, 1000);
        info.findViewById(R.id.product_detail_lease_layout).performClick();
        AppRun.settle();
        Activity read = AppRun.followAll(info);
        assertTrue(AppRun.screen(read), AppRun.screen(read).contains("我已阅读并同意《租赁协议》"));
        read.findViewById(R.id.read_argument_submit).performClick();
        AppRun.settle();
        // Submitting before ticking the agreement must be refused with this toast.
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        clickChild(read.findViewById(R.id.read_argument_recy), 0, R.id.read_argument_checkbox_item);
        read.findViewById(R.id.read_argument_submit).performClick();
        Activity order = AppRun.followAll(read);
        screen = AppRun.screen(order);
        // The order screen totals the two amounts: 199.00 plus the 1500.00 deposit gives 1699.
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("¥199.00") && screen.contains("¥1500.00") && screen.contains("¥1699"));

        order.findViewById(R.id.create_new_order_checkbox_layout).performClick();
        // 1600 ms outlasts the 1.5 s double-tap guard, so the pay tap right after the checkbox tap
        // is not swallowed.
        AppRun.until(() -> false, 1600);
        order.findViewById(R.id.create_new_order_pay_layout).performClick();
        AppRun.settle();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), pay.getComponent().getClassName());
        // Cashier origin 101 marks a new lease order; status 1 is the unpaid state that is checked
        // again after the failed payment.
        assertEquals(101, pay.getIntExtra("isFrom", 0));
        assertEquals("1699.00", pay.getStringExtra("money"));
        assertEquals(1, order(pay.getStringExtra("order_sn")).get("order_status").getAsInt());
        Activity cashier = AppRun.open(pay);
        assertTrue(AppRun.screen(cashier), AppRun.screen(cashier).contains("1699") && AppRun.screen(cashier).contains(pay.getStringExtra("order_sn")));
        // Alipay (the stand-in) leaves it unpaid: the order still waits for its first payment
        cashier.findViewById(R.id.pay_aliPay_layout).performClick();
        AppRun.until(() -> false, 1600);
        cashier.findViewById(R.id.pay_order_btu).performClick();
        AppRun.until(() -> false, 1500);
        // The cancelled payment must leave the order's status at 1.
        assertEquals("付款已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order(pay.getStringExtra("order_sn")).get("order_status").getAsInt());
    }

    /** Index -> order list -> overdue order detail -> rent list and bill, delivery -> end lease -> settlement (102). */
    @Test
    public void manageOrders() throws Exception {
        Activity index = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), IndexRentActivity.class));
        index.findViewById(R.id.ll_order).performClick();
        Activity list = AppRun.followAll(index);
        String screen = AppRun.screen(list);
        assertTrue(screen, screen.contains("租金逾期") && screen.contains("第2期租金已逾期8天，请尽快支付") && screen.contains("待提车")
                && screen.contains("已完成") && screen.contains("立即评价"));

        // Row 2 of the order list is the overdue credit lease, period 2 of 12 overdue by 8 days.
        clickRow(list.findViewById(R.id.app_refresh_RecyclerView), 2);
        Activity detail = AppRun.followAll(list);
        screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("九号电动车信用月租") && screen.contains("本期租金：￥299.00") && screen.contains("信用租（嘉兴银行授信）"));

        detail.findViewById(R.id.ll_rent_list).performClick();
        Activity rents = AppRun.followAll(detail);
        screen = AppRun.screen(rents);
        assertTrue(screen, screen.contains("第1期 已支付") && screen.contains("第2期 已逾期") && screen.contains("已逾期8天"));
        // Row 0 is period 1, which is paid, so its bill reads as repaid at 1/12.
        clickChild(rents.findViewById(R.id.app_refresh_RecyclerView), 0, R.id.tv_detail);
        Activity bill = AppRun.followAll(rents);
        assertTrue(AppRun.screen(bill), AppRun.screen(bill).contains("已还款") && AppRun.screen(bill).contains("1/12"));

        // The detail activity is still open, so its other entries can be tapped after the rent
        // list and bill.
        detail.findViewById(R.id.ll_delivery).performClick();
        Activity delivery = AppRun.followAll(detail);
        assertTrue(AppRun.screen(delivery), AppRun.screen(delivery).contains("NB-A30C-240501") && AppRun.screen(delivery).contains("车架号"));

        // On an overdue order the more button leads to the overdue settlement rather than to
        // ending the lease.
        detail.findViewById(R.id.ll_more).performClick();
        AppRun.settle();
        Activity settle = AppRun.followAll(detail);
        screen = AppRun.screen(settle);
        assertTrue(screen, screen.contains("租金逾期") && screen.contains("8天") && screen.contains("￥299.0"));
        settle.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(settle).getNextStartedActivity();
        assertEquals(102, pay.getIntExtra("isFrom", 0));
        assertEquals("yuqiPay", pay.getStringExtra("dopost"));
        // The settlement hands the cashier the amount as "299.0", one decimal, unlike the "299.00"
        // shown on the detail screen.
        assertEquals("299.0", pay.getStringExtra("money"));
    }

    /** Without the order waiting for pick-up, the index heads with the running lease: its current period and rent. */
    @Test
    public void indexHeadsWithTheRunningPeriodAndRent() throws Exception {
        // Drops the second seeded order, the one waiting for pick-up, so the index heads with the
        // running lease instead.
        server.state.getAsJsonObject("rentcar").getAsJsonArray("orders").remove(1);
        Activity index = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), IndexRentActivity.class));
        String screen = AppRun.screen(index);
        assertTrue(screen, screen.contains("九号电动车信用月租") && screen.contains("当前期数：2/12") && screen.contains("本期租金：299.00"));
    }

    /** Account screens, a bank card added with its SMS code, then the overdue rent paid by that card. */
    @Test
    public void accountCardsAndCardPayment() throws Exception {
        Activity index = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), IndexRentActivity.class));
        index.findViewById(R.id.iv_right).performClick();
        Activity user = AppRun.followAll(index);
        user.findViewById(R.id.user_info_acco).performClick();
        Activity account = AppRun.followAll(user);
        // No certify call here, so the account shows as not certified with nothing added.
        assertTrue(AppRun.screen(account), AppRun.screen(account).contains("未认证") && AppRun.screen(account).contains("未添加"));

        account.findViewById(R.id.ll_concat).performClick();
        Activity contacts = AppRun.followAll(account);
        contacts.findViewById(R.id.btn_add).performClick();
        AppRun.settle();
        View add = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) add.findViewById(R.id.et_name)).setText("李四");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13900000001");
        add.findViewById(R.id.confirm).performClick();
        AppRun.settle();
        // The new contact must show on the contacts list once the dialog is confirmed.
        assertTrue(AppRun.screen(contacts), AppRun.screen(contacts).contains("李四") && AppRun.screen(contacts).contains("13900000001"));

        user.findViewById(R.id.user_info_bank_card).performClick();
        Activity banks = AppRun.followAll(user);
        banks.findViewById(R.id.btn_add).performClick();
        Activity addBank = AppRun.followAll(banks);
        ((TextView) addBank.findViewById(R.id.et_card_no)).setText("6222021001112223331");
        ((TextView) addBank.findViewById(R.id.et_card_phone)).setText("13800000000");
        // Asks for a code for 13800000000, whose last six digits 000000 are the code entered
        // below.
        addBank.findViewById(R.id.btn_get_code).performClick();
        AppRun.settle();
        // the stand-in's SMS code is the phone's last 6 digits
        ((TextView) addBank.findViewById(R.id.et_card_phone_code)).setText("000000");
        addBank.findViewById(R.id.add_bank_agree_layout).performClick();
        AppRun.settle();
        addBank.findViewById(R.id.bt_submit).performClick();
        AppRun.settle();
        // A finished activity is the sign that the card was accepted.
        assertTrue(addBank.isFinishing());

        // Opens the rent list of the overdue lease directly; row 1 is period 2, the overdue one.
        Activity rents = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderRentListActivity.class)
                .putExtra("order_sn", "ZC202405010001").putExtra("rent_type", 1));
        clickChild(rents.findViewById(R.id.app_refresh_RecyclerView), 1, R.id.btn_next_pay);
        Activity cardPay = AppRun.followAll(rents);
        // The card added above ends in 3331, so it is offered here with the 299.00 rent.
        assertTrue(AppRun.screen(cardPay), AppRun.screen(cardPay).contains("中国工商银行（3331）") && AppRun.screen(cardPay).contains("￥299.00"));
        cardPay.findViewById(R.id.btn_get_code).performClick();
        AppRun.settle();
        ((TextView) cardPay.findViewById(R.id.et_card_phone_code)).setText("000000");
        cardPay.findViewById(R.id.btn_pay).performClick();
        AppRun.settle();
        assertTrue(cardPay.isFinishing());
        JsonObject second = bill(order("ZC202405010001"), 2);
        // Paying by card must mark period 2's bill as paid in the server.
        assertTrue(second.get("paid").getAsBoolean());
    }

    /** Rules: a second credit lease is refused by the audit, which offers the deposit lease instead. */
    @Test
    public void creditAuditOffersDepositLease() throws Exception {
        // The user must already be certified for the lease tap to reach the credit audit rather
        // than the certification dialog.
        certify("1", 2);
        Activity info = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RentInfoActivity.class)
                .putExtra("name", "九号电动车信用月租").putExtra("package_id", 1));
        assertTrue(AppRun.screen(info), AppRun.screen(info).contains("押金全免,由嘉兴银行提供授信"));
        // a credit lease needs the authorisation ticked
        info.findViewById(R.id.product_detail_checkbox_layout).performClick();
        AppRun.settle();
        info.findViewById(R.id.product_detail_lease_layout).performClick();
        AppRun.settle();
        View audit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(audit), AppRun.texts(audit).contains("信用额度不足"));
        AppRun.tap(audit, "押金租赁");
        // Choosing the deposit lease goes on to the agreements with lease_type 2, the same type
        // the deposit-lease order form is opened with below.
        Intent read = shadowOf(info).getNextStartedActivity();
        assertEquals(ReadArgumentActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra("lease_type", 0));
    }

    /** Rules: an order awaiting pick-up buys its insurance (105) and is cancelled only with a cause and a refund account. */
    @Test
    public void orderAwaitingPickUp() throws Exception {
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("order_sn", "ZC202406080002"));
        // The awaiting-pick-up order shows its 69.00 insurance, which the cashier below must show
        // too.
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("待提车") && AppRun.screen(detail).contains("￥69.00"));
        detail.findViewById(R.id.btn_buy_ins).performClick();
        Activity cashier = AppRun.followAll(detail);
        assertTrue(AppRun.screen(cashier), AppRun.screen(cashier).contains("雅迪电动车押金月租 车辆保险") && AppRun.screen(cashier).contains("69"));

        detail.findViewById(R.id.ll_more).performClick();
        // For this order the more button opens the cancel form, listing the 1699.00 paid and the
        // causes.
        Activity cancel = AppRun.followAll(detail);
        assertTrue(AppRun.screen(cancel), AppRun.screen(cancel).contains("￥1699.00") && AppRun.screen(cancel).contains("车型选错了"));
        cancel.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        // Submitting with no cause picked must be refused with this toast.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // Row 1 is the cause that must come back as the order's remark.
        clickRow(cancel.findViewById(R.id.rv_cause), 1);
        ((TextView) cancel.findViewById(R.id.et_ali_username)).setText("张三");
        ((TextView) cancel.findViewById(R.id.et_ali_account)).setText("13800000000");
        cancel.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        // A cancelled order ends with status 6 and keeps the chosen cause.
        assertEquals(6, order("ZC202406080002").get("order_status").getAsInt());
        assertEquals("车型选错了", order("ZC202406080002").get("remark").getAsString());
    }

    /** Rules: with the rent paid up, ending the lease goes to the end-lease form; cancelling it returns to renting. */
    @Test
    public void endLeaseWhenPaidUp() throws Exception {
        // Marks period 2 paid now, with the time in seconds, so no rent is overdue and the detail
        // offers to end the lease.
        JsonObject second = bill(order("ZC202405010001"), 2);
        second.addProperty("paid", true);
        second.addProperty("pay", System.currentTimeMillis() / 1000);
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("order_sn", "ZC202405010001"));
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("结束租赁"));
        detail.findViewById(R.id.ll_more).performClick();
        AppRun.settle();
        Activity end = AppRun.followAll(detail);
        assertTrue(AppRun.screen(end), AppRun.screen(end).contains("车辆不满足使用需求") && AppRun.screen(end).contains("海港一号店"));
        // Row 1 of the end-lease causes is picked so the submit goes through.
        clickRow(end.findViewById(R.id.rv_cause), 1);
        end.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        // Status 4 is the pending end of lease that makes the reopened detail offer to cancel it.
        assertEquals(4, order("ZC202405010001").get("order_status").getAsInt());

        detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("order_sn", "ZC202405010001"));
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("取消退租"));
        detail.findViewById(R.id.ll_more).performClick();
        AppRun.settle();
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the cancel puts the order back to status 3, renting.
        assertEquals(3, order("ZC202405010001").get("order_status").getAsInt());
    }

    /** Rules: a finished order is reviewed from the list; the review needs a shop rating and is kept once. */
    @Test
    public void reviewFinishedOrder() throws Exception {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class));
        // Row 4 is the finished order; the tall screen keeps that row laid out so its button can
        // be clicked.
        clickChild(list.findViewById(R.id.app_refresh_RecyclerView), 4, R.id.btn_evaluation);
        Activity review = AppRun.followAll(list);
        assertTrue(AppRun.screen(review), AppRun.screen(review).contains("海港一号店") && AppRun.screen(review).contains("雅迪电动车押金月租"));
        review.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        // Submitting with no shop rating must be refused with this toast.
        assertEquals("请为门店评分", ShadowToast.getTextOfLatestToast());
        ((com.iarcuschin.simpleratingbar.SimpleRatingBar) review.findViewById(R.id.srb_shop)).setRating(5);
        ((TextView) review.findViewById(R.id.et_content)).setText("提车很快");
        review.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals(1, order("ZC202312010003").get("is_comment").getAsInt());
        // The review is saved on the order with is_comment set to 1 and its text kept.
        assertEquals("提车很快", order("ZC202312010003").getAsJsonObject("comment").get("content").getAsString());
    }

    /** Rule: a deposit-lease order form whose package has no deposit amount yet is still filled in. */
    @Test
    public void depositLeaseWithoutDepositAmount() throws Exception {
        // Blanks the deposit amount of the second package entry before its order form opens.
        server.state.getAsJsonObject("rentcar").getAsJsonArray("packages").get(1).getAsJsonObject().addProperty("deposit_money", "");
        Activity order = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CreateNewLeaseOrderActivity.class)
                .putExtra("package_id", 2).putExtra("lease_type", 2).putExtra("ext_id", ""));
        String screen = AppRun.screen(order);
        // The form must still show the 199.00 amount and the contract terms with no deposit set.
        assertTrue(screen, screen.contains("¥199.00") && screen.contains("租赁商品随时可退，最大合同期6个月"));
    }

    /**
     * Finds the rent bill of one period by scanning the order's bills for type "rent" and that
     * period. It returns the live object from server.state, so setting fields on it changes what
     * the app reads next. An order with no such bill fails the test with the period in the
     * message.
     */
    private static JsonObject bill(JsonObject order, int period) {
        for (JsonElement b : order.getAsJsonArray("bills")) {
            JsonObject bill = b.getAsJsonObject();
            if ("rent".equals(bill.get("type").getAsString()) && bill.get("period").getAsInt() == period) {
                return bill;
            }
        }
        throw new AssertionError("no period " + period);
    }

    /** Marks the user certified (as the credit check and face check leave it) with this many emergency contacts. */
    private void certify(String uid, int contacts) {
        // Builds the certified user record as the credit check and face check leave it: name and
        // ID number under auth, face set to 1, no bank cards.
        JsonObject user = new JsonObject();
        JsonObject auth = new JsonObject();
        auth.addProperty("name", "张三");
        auth.addProperty("sfzh", "440106199001010013");
        user.add("auth", auth);
        user.addProperty("face", 1);
        user.add("banks", new JsonArray());
        JsonArray list = new JsonArray();
        // Contacts get ids from 900 and phones ending in their index, so two contacts are 900 with
        // 13900000000 and 901 with 13900000001.
        for (int i = 0; i < contacts; i++) {
            JsonObject contact = new JsonObject();
            contact.addProperty("id", 900 + i);
            contact.addProperty("urgent_name", "联系人" + i);
            contact.addProperty("urgent_phone", "1390000000" + i);
            list.add(contact);
        }
        user.add("contacts", list);
        // Adding under the same uid replaces any earlier record for that user.
        server.state.getAsJsonObject("cert").getAsJsonObject("users").add(uid, user);
    }

    /**
     * Finds an order by its order_sn in a linear scan of the server's orders and returns the live
     * object, so reads after a click see what the app sent. An unknown order_sn fails the test.
     */
    private JsonObject order(String sn) {
        for (JsonElement o : server.state.getAsJsonObject("rentcar").getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_sn").getAsString().equals(sn)) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + sn);
    }
}
