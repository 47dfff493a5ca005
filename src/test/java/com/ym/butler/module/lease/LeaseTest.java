/*
 * Drives the credit lease screens under Robolectric against the shared HarborServer. It reads, and
 * sometimes rewrites, the server's JSON "leasing" and "cert" sections to seed or check orders,
 * loans, stock, cards and users. Every test starts logged in with the default shop set. It opens
 * screens with open, follows each screen a click starts with next, and clicks through AppRun,
 * which runs the work the click queued. Payment SDK answers are preset with PayTask.setNextResult
 * before the click that pays. certify, locationAvailable and the PhoneBook content provider supply
 * a certified user, a location and device contacts for the flows that need them.
 */
package com.ym.butler.module.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The credit lease (信用租), from the store's module grid, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeaseTest {

    /**
     * The server's whole JSON state. The order, stock and certify helpers reach into its leasing
     * and cert sections, and tests assert on it after the app acts.
     */
    private JsonObject state;

    @Before
    public void setUp() throws Exception {
        // The reference is taken here and used for the whole test; the reset, login and default
        // shop then give each test the same starting point.
        state = HarborServer.shared().state;
        HarborServer.shared().reset();
        AppRun.login("13800000000", "123456");
        // the store tab keeps the shop it shows as the default shop
        CommUtil.getInstance().setDefaultShopId(1);
    }

    /** The lease index from the store grid, a goods' detail, a spec and a cycle, on to the order. */
    @Test
    public void browseShopAndPickSpecAndCycle() throws Exception {
        Activity index = open(IndexActivity.class);
        String screen = AppRun.screen(index);
        // the overdue bill of the seeded loan and the newest running order
        assertTrue(screen, screen.contains("第1期还款") && screen.contains("待付租金"));
        // The shop's goods load onto the same index screen, so the same activity is re-read
        // afterwards.
        click(index, R.id.cv_look_shop_goods);
        assertTrue(AppRun.screen(index), AppRun.screen(index).contains("海港一号店") && AppRun.screen(index).contains("48V锂电池"));

        // AppRun.tap finds the row in the list that shows this text and taps it, which opens the
        // goods detail.
        AppRun.tap(index.findViewById(R.id.rv_goods_list), "城市通勤电动车");
        Activity detail = next(index);
        assertTrue(detail instanceof GoodsDetailActivity);
        screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("￥1000.00") && screen.contains("￥199.00/月起") && screen.contains("用户评价（1）"));

        click(detail, R.id.btn_now_buy);
        // The spec sheet is a dialog. Its root view is taken from a view known to be inside it, so
        // the later taps search only the sheet.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.product_attr_price).getRootView();
        AppRun.tap(sheet, "60V32Ah");
        AppRun.tap(sheet, "3个月");
        // With 60V32Ah and three months chosen, the sheet shows that pair's monthly price and the
        // stock of the chosen value; stock(22) reads the same 2 on the server.
        assertEquals("￥249.00/月", ((TextView) sheet.findViewById(R.id.product_attr_price)).getText().toString());
        assertEquals("库存：2件", ((TextView) sheet.findViewById(R.id.product_inventory_text)).getText().toString());
        AppRun.click(sheet.findViewById(R.id.product_attr_confirm));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        // speid_str lists the chosen spec value ids, each followed by a comma, so values 11 and 22
        // become "11,22,". cycle_id 3 is the three-month cycle tapped above.
        assertEquals("11,22,", order.getStringExtra("speid_str"));
        assertEquals("3", order.getStringExtra("cycle_id"));
    }

    /** The order summary, the agreement, a location fix, then the deposit paid by Alipay. */
    @Test
    public void applyForOrderAndPayDepositByAlipay() throws Exception {
        Activity create = open(CreateOrderActivity.class, "id", "501", "speid_str", "11,22,", "cycle_id", "3");
        String screen = AppRun.screen(create);
        // The total is three months at 249.00: 3 × 249.00 = 747.00.
        assertTrue(screen, screen.contains("珍珠白,60V32Ah") && screen.contains("租期：3个月") && screen.contains("747.00"));
        ((com.kyleduo.switchbutton.SwitchButton) create.findViewById(R.id.sb_zmxy)).setChecked(false);
        click(create, R.id.pay_aliPay_layout);
        click(create, R.id.ll_agree);
        assertEquals("立即支付", ((TextView) create.findViewById(R.id.btn_next)).getText().toString());

        // The location comes before the pay click, because the order is created during that click.
        locationAvailable();
        // The answer is preset before the click so that the SDK call made by the click returns
        // this map.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(create, R.id.btn_next);
        // Creating the order and paying finish asynchronously; the test waits up to 3000 ms for
        // the screen to close before reading the started payment screen.
        AppRun.until(create::isFinishing, 3000);
        Intent pay = shadowOf(create).getNextStartedActivity();
        assertEquals(ChoosePayTypeActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = order(pay.getStringExtra("order_sn"));
        assertEquals(6, order.get("status").getAsInt());
        assertEquals("747.00", order.get("zujin").getAsString());
        assertEquals(1, order.get("yajin_pay_flag").getAsInt());
    }

    /** Rent by the bank loan, approved, then the card payment confirmed by SMS. */
    @Test
    public void payRentWithBankLoan() throws Exception {
        // The card's phone equals the login phone, so the loan is approved here.
        // loanRefusedOnThreeElementsUntilLeasePhoneChanged certifies with another phone and is
        // refused.
        certify("13800000000");
        // isFrom is passed as an Integer, so open stores it as an int extra.
        Activity choose = open(ChoosePayTypeActivity.class, "goods_id", "501", "order_sn", "ZL100005", "isFrom", 1);
        String screen = AppRun.screen(choose);
        assertTrue(screen, screen.contains("嘉银普惠贷") && screen.contains("597.00") && screen.contains("申请租金贷款"));
        // The first press, before the agreement is ticked, must only show the toast and start
        // nothing.
        click(choose, R.id.btn_next);
        assertTrue(ShadowToast.getTextOfLatestToast(), "请先同意协议".equals(ShadowToast.getTextOfLatestToast()));
        click(choose, R.id.ll_agree);
        click(choose, R.id.btn_next);
        Dialog audit = ShadowDialog.getLatestDialog();
        assertEquals("贷款申请通过", ((TextView) audit.findViewById(R.id.tv_title)).getText().toString());
        AppRun.click(audit.findViewById(R.id.btn_confirm));

        Activity bank = next(choose);
        assertTrue(AppRun.screen(bank), AppRun.screen(bank).contains("总租金") && AppRun.screen(bank).contains("中国工商银行(3331)"));
        // A code is requested first; the screen then accepts 000000, and the payment completes
        // within the click, so no wait is needed before checking isFinishing.
        click(bank, R.id.btn_get_code);
        ((EditText) bank.findViewById(R.id.et_code)).setText("000000");
        click(bank, R.id.btn_next);
        assertTrue(bank.isFinishing());
        JsonObject order = order("ZL100005");
        assertEquals(2, order.get("status").getAsInt());
        // The order's first bill entry records the loan as its payment method.
        assertEquals("嘉银普惠贷", order.getAsJsonArray("zd").get(0).getAsJsonObject().get("payment_name").getAsString());
    }

    /** ID card photos read by the OCR stand-in, the ID data submitted, on to the face check. */
    @Test
    public void certifyRealNameWithIdCard() throws Exception {
        Activity index = open(IndexActivity.class);
        click(index, R.id.cv_to_auth);
        Activity cert = next(index);
        assertTrue(cert instanceof RealNameCertificationActivity);
        // The phone field starts filled with the login phone.
        assertEquals("13800000000", ((EditText) cert.findViewById(R.id.et_lease_phone)).getText().toString());
        // The camera permission and mounted storage are given just before the shots, which need a
        // place to save the photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Each side is shot with its own contentType, and the name and ID number fields are filled
        // from what the shots return.
        shoot(cert, R.id.ll_face, "IDCardFront");
        shoot(cert, R.id.ll_back, "IDCardBack");
        assertEquals("张三", ((EditText) cert.findViewById(R.id.et_name)).getText().toString());
        assertEquals("440106199001010013", ((EditText) cert.findViewById(R.id.et_id_card)).getText().toString());

        click(cert, R.id.btn_submit);
        Intent face = shadowOf(cert).getNextStartedActivity();
        assertEquals(com.ym.butler.module.comm.FaceReadyActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("FACE_AUTH_TYPE_LEASE", face.getStringExtra("isFrom"));
        JsonObject auth = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject("1").getAsJsonObject("auth");
        assertEquals("张三", auth.get("name").getAsString());
        // Dots are changed to dashes on both sides, so the check holds whichever separator the
        // server stores.
        assertEquals("2035.01.01".replace(".", "-"), auth.get("yxq_e").getAsString().replace(".", "-"));
    }

    /** My cards from my loan, a card added with the SMS code, then made the default one. */
    @Test
    public void addBankCardAndMakeItDefault() throws Exception {
        certify("13800000000");
        Activity loan = open(MyLoanActivity.class);
        click(loan, R.id.ll_my_bank);
        Activity cards = next(loan);
        assertTrue(AppRun.screen(cards), AppRun.screen(cards).contains("中国工商银行"));
        // The add-card screen is followed from the card list, so finishing it returns to the same
        // list activity.
        click(cards, R.id.ll_add_bank);
        Activity add = next(cards);
        ((EditText) add.findViewById(R.id.et_bank_no)).setText("6217000010000000011");
        ((EditText) add.findViewById(R.id.et_bank_phone)).setText("13800000000");
        click(add, R.id.btn_get_code);
        ((EditText) add.findViewById(R.id.et_bank_code)).setText("000000");
        click(add, R.id.ll_agree);
        click(add, R.id.btn_submit);
        assertTrue(add.isFinishing());
        // Settling lets the list reload after the add screen closes; the new card then appears as
        // row 1.
        AppRun.settle();
        assertTrue(AppRun.screen(cards), AppRun.screen(cards).contains("中国建设银行"));

        // The new card is made the default. The server then flips is_default, so the new card has
        // 1 and the card from certify has 0.
        AppRun.tap(row(cards, R.id.rv_list, 1), "默认扣款");
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        JsonArray banks = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("banks");
        assertEquals(1, banks.get(1).getAsJsonObject().get("is_default").getAsInt());
        assertEquals(0, banks.get(0).getAsJsonObject().get("is_default").getAsInt());
    }

    /** The index's bill paid by card with the SMS code; the index then shows the next period. */
    @Test
    public void payBillByBankCard() throws Exception {
        certify("13800000000");
        Activity index = open(IndexActivity.class);
        AppRun.tap(index.findViewById(R.id.rv_zd_List), "立即还款");
        Activity bank = next(index);
        String screen = AppRun.screen(bank);
        assertTrue(screen, screen.contains("支付订单号：ZL100001") && screen.contains("第1期还款") && screen.contains("199.00"));
        // The hint shows the lease phone masked.
        assertTrue(screen, screen.contains("将向138*******00发送短信验证码"));
        // Pressing pay with no code entered must stop at the toast.
        click(bank, R.id.btn_next);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        click(bank, R.id.btn_get_code);
        ((EditText) bank.findViewById(R.id.et_code)).setText("000000");
        click(bank, R.id.btn_next);
        assertTrue(bank.isFinishing());
        // The bill belongs to the second seeded loan, which now has exactly one repayment
        // recorded.
        assertEquals(1, state.getAsJsonObject("leasing").getAsJsonArray("loans").get(1).getAsJsonObject().getAsJsonArray("repayments").size());
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        AppRun.settle();
        // Settling lets the index reload, and the next period's bill replaces the one just paid.
        assertTrue(AppRun.screen(index), AppRun.screen(index).contains("第2期还款"));
    }

    /** My orders, an order to pick up: its code, a cancel request, then the request withdrawn. */
    @Test
    public void requestOrderCancelAndWithdrawIt() throws Exception {
        Activity index = open(IndexActivity.class);
        click(index, R.id.cv_my_order);
        Activity list = next(index);
        String screen = AppRun.screen(list);
        assertTrue(screen, screen.contains("珍珠白,60V32Ah") && screen.contains("已完成") && screen.contains("租期：3个月"));
        // The order is picked from the list of running orders (rv_list_ing), not from the finished
        // ones that the screen also shows.
        AppRun.tap(list.findViewById(R.id.rv_list_ing), "珍珠白,60V32Ah");
        Activity detail = next(list);
        screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("待取货") && screen.contains("请凭取货码到门店取货") && screen.contains("ZL100003"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_bottom_thcode).getVisibility());
        click(detail, R.id.btn_bottom_thcode);
        // The pickup code dialog is closed before the cancel request, so the next latest dialog is
        // the right one.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.qr_colse));

        click(detail, R.id.btn_bottom_apply_cancel);
        Activity cancel = next(detail);
        assertTrue(AppRun.screen(cancel), AppRun.screen(cancel).contains("1000.00"));
        // Submitting with no cause must stop at the toast.
        click(cancel, R.id.btn_submit);
        assertEquals("请选择退单原因", ShadowToast.getTextOfLatestToast());
        click(cancel, R.id.ll_choose_cause);
        // The cause picker's confirm is found by its text anywhere on the window, which takes the
        // picker's first cause.
        AppRun.tap(cancel.getWindow().getDecorView(), "确定");
        assertEquals("不想租了", ((TextView) cancel.findViewById(R.id.tv_cause)).getText().toString());
        click(cancel, R.id.btn_submit);
        assertTrue(cancel.isFinishing());
        // Settling lets the detail screen reload after the cancel screen closes; the new state
        // then shows, with the button to withdraw the request.
        AppRun.settle();
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("退单审核中"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_bottom_cancel_cancel_order).getVisibility());

        click(detail, R.id.btn_bottom_cancel_cancel_order);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Withdrawing puts the order back to status 2, the status it had while waiting for pickup.
        assertEquals(2, order("ZL100003").get("status").getAsInt());
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("待取货"));
    }

    /** Exit rent of an overdue lease: the fee paid in the cashier first, then the request. */
    @Test
    public void exitRentAfterPayingOverdueFee() throws Exception {
        Activity detail = open(OrderDetailActivity.class, "order_sn", "ZL100002", "order_id", "1002");
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("已超期"));
        click(detail, R.id.btn_bottom_apply_exit);
        Dialog fee = ShadowDialog.getLatestDialog();
        // The overdue fee dialog totals 6.5; confirming it opens the cashier rather than the exit
        // screen.
        assertTrue(((TextView) fee.findViewById(R.id.dialog_content)).getText().toString().contains("共：6.5元"));
        AppRun.click(fee.findViewById(R.id.confirm));
        Activity cashier = next(detail);
        // The cashier gets isFrom 501 and the dopost value chaoshiPay.
        assertEquals(501, cashier.getIntent().getIntExtra("isFrom", 0));
        assertEquals("chaoshiPay", cashier.getIntent().getStringExtra("dopost"));
        payInCashierByAlipay(cashier);
        // Paying the fee marks the overdue time as paid up to today.
        assertEquals(java.time.LocalDate.now().toString(), order("ZL100002").get("yq_paid_until").getAsString());

        // With the fee paid, the same button now opens the exit rent screen.
        click(detail, R.id.btn_bottom_apply_exit);
        Activity exit = next(detail);
        String screen = AppRun.screen(exit);
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("02088886666") && screen.contains("提交退租申请"));
        click(exit, R.id.exit_rent_submit);
        assertTrue(exit.isFinishing());
        // Submitting the exit request stores status 4; after settling, the detail offers to
        // withdraw it.
        assertEquals(4, order("ZL100002").get("status").getAsInt());
        AppRun.settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_bottom_cancel_apply_exit).getVisibility());
    }

    /** Renewal of a running lease: a period, Alipay among the other ways to pay. */
    @Test
    public void renewLeaseByAlipay() throws Exception {
        // The seed keeps end_time as a day offset with a trailing "d". The assertion strips the
        // "d", adds that many days to today and then three months; for example, "30d" gives today
        // plus 30 days plus 3 months.
        String end = order("ZL100001").get("end_time").getAsString();
        Activity detail = open(OrderDetailActivity.class, "order_sn", "ZL100001", "order_id", "1001");
        click(detail, R.id.btn_bottom_renewal);
        Activity renewal = next(detail);
        String screen = AppRun.screen(renewal);
        assertTrue(screen, screen.contains("1个月") && screen.contains("6个月") && screen.contains("申请贷款"));
        AppRun.tap(renewal.findViewById(R.id.renewal_product_recyclerview), "3个月");
        // The three-month period costs 597.00.
        assertTrue(AppRun.screen(renewal), AppRun.screen(renewal).contains("¥597.00"));
        // Alipay is listed only after the other ways to pay are shown.
        click(renewal, R.id.tv_more_ext);
        AppRun.tap(renewal.findViewById(R.id.rv_pay_type), "支付宝");
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(renewal, R.id.btn_next);
        assertTrue(AppRun.until(renewal::isFinishing, 3000));
        JsonObject order = order("ZL100001");
        assertEquals(java.time.LocalDate.now().plusDays(Long.parseLong(end.replace("d", ""))).plusMonths(3).toString(),
                order.get("end_time").getAsString());
        // The total rent becomes 1194.00, which is 597.00 twice: the earlier total plus the
        // three-month renewal.
        assertEquals("1194.00", order.get("total_zujin").getAsString());
    }

    /** Renewal: the more-ways button pressed twice still lists every way to pay, and a tap picks one. */
    @Test
    public void renewalMoreWaysPressedTwiceStillPicksAlipay() throws Exception {
        Activity renewal = open(OrderRenewalActivity.class, "order_sn", "ZL100001");
        // A second press must leave every way to pay listed, so Alipay can still be found and
        // tapped.
        click(renewal, R.id.tv_more_ext);
        click(renewal, R.id.tv_more_ext);
        AppRun.tap(renewal.findViewById(R.id.rv_pay_type), "支付宝");
        // With Alipay picked, the button and total label switch to the direct-payment wording.
        assertEquals("立即支付", ((TextView) renewal.findViewById(R.id.btn_next)).getText().toString());
        assertEquals("合计", ((TextView) renewal.findViewById(R.id.tv_bottom_total_tip)).getText().toString());
    }

    /** My loan, the settled loans and a loan's repayment history. */
    @Test
    public void checkLoanAndRepaymentHistory() throws Exception {
        Activity index = open(IndexActivity.class);
        click(index, R.id.cv_my_loan);
        Activity loan = next(index);
        String screen = AppRun.screen(loan);
        // The running loan shows its number, total, monthly amount and state.
        assertTrue(screen, screen.contains("JX100001") && screen.contains("￥597.00") && screen.contains("￥199.00/月") && screen.contains("还款中"));
        click(loan, R.id.tv_payment_history);
        Activity current = next(loan);
        // The payment history of the running loan shows 0.00.
        assertEquals("0.00", ((TextView) current.findViewById(R.id.tv_money)).getText().toString());
        // The settled loans list opens from the same loan screen; next reads the next started
        // screen, so the order of these clicks matters.
        click(loan, R.id.ll_my_loan_list);
        Activity settled = next(loan);
        assertTrue(AppRun.screen(settled), AppRun.screen(settled).contains("JX100000") && AppRun.screen(settled).contains("已结清"));
        AppRun.tap(settled.findViewById(R.id.rv_list), "还款历史");
        Activity history = next(settled);
        screen = AppRun.screen(history);
        assertTrue(screen, screen.contains("第1期") && screen.contains("￥59.00") && screen.contains("2026-09-01"));
    }

    /** The shop page from the index: reviews, a like and a reply, a new review and a complaint. */
    @Test
    public void reviewsLikesReplyNewReviewAndComplaint() throws Exception {
        Activity index = open(IndexActivity.class);
        click(index, R.id.cv_shop_info);
        Activity shop = next(index);
        String screen = AppRun.screen(shop);
        // The counts, score and shop reply come from the seeded reviews.
        assertTrue(screen, screen.contains("评价（2）") && screen.contains("晒图（1）") && screen.contains("4.5分") && screen.contains("感谢您的支持！"));
        // the oldest review, below the newer one
        AppRun.click(row(shop, R.id.rv_comments, 1).findViewById(R.id.ll_zan));
        // A like on a review without likes raises the count to 1.
        assertEquals("1", ((TextView) row(shop, R.id.rv_comments, 1).findViewById(R.id.tv_zan)).getText().toString());
        AppRun.click(row(shop, R.id.rv_comments, 1).findViewById(R.id.ll_comment));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.comment_dialog_text)).setText("同感，门店很专业");
        AppRun.click(reply.findViewById(R.id.comment_dialog_send));
        // The reply is hidden until the "view all replies" text of that row is tapped.
        AppRun.tap(row(shop, R.id.rv_comments, 1), "查看全部1条回复");
        assertTrue(AppRun.screen(shop), AppRun.screen(shop).contains("同感，门店很专业"));

        click(shop, R.id.cv_add_comment);
        Activity review = next(shop);
        ((com.iarcuschin.simpleratingbar.SimpleRatingBar) review.findViewById(R.id.srb)).setRating(3);
        ((EditText) review.findViewById(R.id.et_remark)).setText("还不错");
        click(review, R.id.btn_submit);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Switching to tab 1 reloads the reviews, so the new one and the count of 3 show.
        click(shop, R.id.rb_tab1);
        assertTrue(AppRun.screen(shop), AppRun.screen(shop).contains("评价（3）") && AppRun.screen(shop).contains("还不错"));

        click(shop, R.id.tv_shop_complaint);
        Activity complaint = next(shop);
        assertTrue(AppRun.screen(complaint), AppRun.screen(complaint).contains("海港一号店"));
        ((EditText) complaint.findViewById(R.id.et_content)).setText("取货排队太久");
        // Content alone is refused with a toast; the remark is required too.
        click(complaint, R.id.btn_submit);
        assertEquals("请输入投诉诉求", ShadowToast.getTextOfLatestToast());
        ((EditText) complaint.findViewById(R.id.et_remark)).setText("希望增加取货窗口");
        click(complaint, R.id.btn_submit);
        assertTrue(complaint.isFinishing());
        // complaints[0] is the only complaint, since reset left the list empty.
        JsonObject stored = state.getAsJsonObject("leasing").getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("希望增加取货窗口", stored.get("remark").getAsString());
    }

    // ------------------------------------------------------------------ rules

    /**
     * Paying rent needs the real name (10001: the certification screen with the lease phone) and
     * then emergency contacts (10005: the contacts screen, filled from the phone book).
     */
    @Test
    public void rentNeedsRealNameThenContacts() throws Exception {
        Activity choose = open(ChoosePayTypeActivity.class, "goods_id", "501", "order_sn", "ZL100005", "isFrom", 1);
        // Alipay is chosen, so the press checks real name and contacts instead of applying for a
        // loan.
        click(choose, R.id.tv_more_ext);
        AppRun.tap(choose.findViewById(R.id.rv_pay_type), "支付宝");
        click(choose, R.id.btn_next);
        // Without a certified user the press shows the real-name dialog, and confirming it opens
        // certification with the lease phone.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请先完成实名认证", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        AppRun.click(ask.findViewById(R.id.confirm));
        Intent cert = shadowOf(choose).getNextStartedActivity();
        assertEquals(RealNameCertificationActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals("13800000000", cert.getStringExtra("phone"));

        certify("13800000000");
        // The user is certified but with no contacts, so the next press asks for contacts.
        state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject("1").add("contacts", new JsonArray());
        click(choose, R.id.btn_next);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        Activity contacts = next(choose);
        assertTrue(AppRun.screen(contacts), AppRun.screen(contacts).contains("添加联系人"));
        // Registering PhoneBook under the contacts authority makes the picker read its three rows.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        String[] picks = {"张建国", "李秀英", "王芳"};
        for (int i = 0; i < picks.length; i++) {
            // For each relation in turn, the relation is tapped first, then the picker is opened
            // from the matching contact row.
            AppRun.tap(contacts.findViewById(R.id.rv_grid), new String[]{"父亲", "母亲", "配偶"}[i]);
            AppRun.click(row(contacts, R.id.rv_list, i).findViewById(R.id.tv_concat));
            Intent pick = shadowOf(contacts).getNextStartedActivity();
            Activity book = AppRun.open(pick);
            String name = picks[i];
            // The picker fills its list asynchronously; the wait needs more than one item before
            // the search is typed.
            AppRun.until(() -> ((RecyclerView) book.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1, 5000);
            ((EditText) book.findViewById(R.id.et_search)).setText(name);
            AppRun.until(() -> AppRun.find(book.findViewById(R.id.rv_list), name) != null, 3000);
            AppRun.tap(book.findViewById(R.id.rv_list), name);
            // Robolectric does not pass results between activities started this way, so the
            // picker's result code and intent are handed to the contacts screen by hand.
            shadowOf(contacts).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
            AppRun.settle();
        }
        // backing out of the phone book keeps the row
        AppRun.click(row(contacts, R.id.rv_list, 0).findViewById(R.id.tv_concat));
        // A cancelled pick with no data must leave the name already in the row.
        shadowOf(contacts).receiveResult(shadowOf(contacts).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("张建国", ((TextView) row(contacts, R.id.rv_list, 0).findViewById(R.id.et_name)).getText().toString());
        // the address picker of the account module hands back the chosen address
        click(contacts, R.id.ll_choose_address);
        // The result code 32 and these extras are what the contacts screen takes as a chosen
        // address.
        shadowOf(contacts).receiveResult(shadowOf(contacts).getNextStartedActivity(), 32, new Intent().putExtra("refreshAddr", true)
                .putExtra("province", "广东省").putExtra("city", "广州市").putExtra("area", "天河区").putExtra("address", "天河路1号"));
        click(contacts, R.id.ll_agree);
        click(contacts, R.id.btn_submit);
        assertTrue(contacts.isFinishing());
        JsonArray saved = state.getAsJsonObject("cert").getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("contacts");
        assertEquals(3, saved.size());
        // The second contact was stored in the phone book as "139-0000-0002" and is saved as
        // 13900000002, so the dashes are dropped.
        assertEquals("13900000002", saved.get(1).getAsJsonObject().get("urgent_phone").getAsString());

        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(choose, R.id.btn_next);
        AppRun.until(choose::isFinishing, 3000);
        // With real name and contacts in place, the same press pays by Alipay and the order
        // reaches status 2.
        assertEquals(2, order("ZL100005").get("status").getAsInt());
    }

    /** The phone book: a search typed and cleared lists everyone again; a letter header picks no one. */
    @Test
    public void phoneBookSearchClearedThenContactPicked() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity book = open(ChooseContactActivity.class);
        // The list loads asynchronously; more than one item means the contacts have arrived.
        AppRun.until(() -> ((RecyclerView) book.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1, 5000);
        ((EditText) book.findViewById(R.id.et_search)).setText("王");
        ((EditText) book.findViewById(R.id.et_search)).setText("");
        AppRun.settle();
        // Tapping the letter header must not return a contact or close the picker.
        AppRun.tap(book.findViewById(R.id.rv_list), "W");
        assertFalse(book.isFinishing());
        AppRun.tap(book.findViewById(R.id.rv_list), "李秀英");
        // The phone comes back without the dashes it has in the phone book.
        assertEquals("13900000002", shadowOf(book).getResultIntent().getStringExtra("phone"));
    }

    /** The bank refuses a loan when the card's phone is not the lease phone (三要素); changing the phone fixes it. */
    @Test
    public void loanRefusedOnThreeElementsUntilLeasePhoneChanged() throws Exception {
        // The card's phone differs from the lease phone, so the loan check is refused.
        certify("13912345678");
        Activity choose = open(ChoosePayTypeActivity.class, "goods_id", "501", "order_sn", "ZL100005", "isFrom", 1);
        click(choose, R.id.ll_agree);
        click(choose, R.id.btn_next);
        Dialog audit = ShadowDialog.getLatestDialog();
        assertEquals("三要素拒绝", ((TextView) audit.findViewById(R.id.tv_title)).getText().toString());
        AppRun.click(audit.findViewById(R.id.btn_confirm));
        Activity phone = next(choose);
        // Confirming the refusal opens the phone change screen.
        assertTrue(phone instanceof EditPhoneActivity);
        ((EditText) phone.findViewById(R.id.et_new_phone)).setText("13912345678");
        click(phone, R.id.btn_get_code);
        ((EditText) phone.findViewById(R.id.et_code)).setText("345678");
        click(phone, R.id.btn_submit);
        assertTrue(phone.isFinishing());
        // The refusal dialog is closed by hand, so that the next latest dialog is the new result.
        audit.dismiss();

        click(choose, R.id.btn_next);
        assertEquals("贷款申请通过", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * A loan period past its due day blocks exit and renewal (50002): the dialog leads to paying
     * the bill by card; an order that is not running refuses the check.
     */
    @Test
    public void unpaidBillBlocksExitRentAndLeadsToBankPay() throws Exception {
        // The running loan's start is moved 40 days back, so a period is past its due day when the
        // order is checked.
        for (JsonElement l : state.getAsJsonObject("leasing").getAsJsonArray("loans")) {
            if (l.getAsJsonObject().get("receipt_id").getAsString().equals("JX100001")) {
                l.getAsJsonObject().addProperty("start", "-40d");
            }
        }
        Activity detail = open(OrderDetailActivity.class, "order_sn", "ZL100001", "order_id", "1001");
        click(detail, R.id.btn_bottom_apply_exit);
        Dialog bill = ShadowDialog.getLatestDialog();
        assertEquals("您有账单未支付，请先支付！", ((TextView) bill.findViewById(R.id.dialog_content)).getText().toString());
        AppRun.click(bill.findViewById(R.id.confirm));
        Intent bank = shadowOf(detail).getNextStartedActivity();
        assertEquals(BankPayActivity.class.getName(), bank.getComponent().getClassName());
        // Confirming opens the card payment with is_zhifu 1.
        assertEquals(1, bank.getIntExtra("is_zhifu", 0));
        // without a bound card the bill screen offers to add one
        Activity pay = AppRun.open(bank);
        // certify is not called, so no card is bound, and the screen shows the add-card row
        // instead of card details.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_bank_add).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.ll_bank_info).getVisibility());

        // ZL100004 is not running, so the exit button is hidden rather than refused on press.
        Activity done = open(OrderDetailActivity.class, "order_sn", "ZL100004", "order_id", "1004");
        assertEquals(View.GONE, done.findViewById(R.id.btn_bottom_apply_exit).getVisibility());
    }

    /** Stock: a sold-out value can't be ordered, an order takes one, cancelling gives it back. */
    @Test
    public void ordersTakeStockAndCancellingGivesItBack() throws Exception {
        // Value 21 is sold out, so this screen refuses the order with the stock toast as it opens.
        open(CreateOrderActivity.class, "id", "501", "speid_str", "12,21,", "cycle_id", "1");
        assertEquals("曜石黑库存不足", ShadowToast.getTextOfLatestToast());

        Activity create = open(CreateOrderActivity.class, "id", "501", "speid_str", "11,22,", "cycle_id", "1");
        click(create, R.id.ll_agree);
        locationAvailable();
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(create, R.id.btn_next);
        AppRun.until(create::isFinishing, 3000);
        String orderSn = shadowOf(create).getNextStartedActivity().getStringExtra("order_sn");
        // Left with sb_zmxy on, the order stores yajin_pay_flag 3.
        assertEquals(3, order(orderSn).get("yajin_pay_flag").getAsInt());
        // Creating the order takes one from value 22, from 2 down to 1.
        assertEquals(1, stock(22));

        Activity detail = open(OrderDetailActivity.class, "order_sn", orderSn, "order_id", order(orderSn).get("order_id").getAsString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_bottom_pay_rent).getVisibility());
        click(detail, R.id.btn_bottom_cancel_order);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Cancelling sets status 1 and returns the stock, so value 22 is back to 2.
        assertEquals(1, order(orderSn).get("status").getAsInt());
        assertEquals(2, stock(22));
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("已取消"));
    }

    // ------------------------------------------------------------------ helpers

    private static Activity open(Class<? extends Activity> type, Object... extras) throws Exception {
        // extras alternate key and value. Integer values are stored as int extras, and any other
        // value is cast to String, so other types throw a ClassCastException and an odd count
        // throws on the missing value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return AppRun.open(intent);
    }

    private static Activity next(Activity from) throws Exception {
        // The started intent is consumed, so a second call sees the next screen started after it;
        // the assertion names the screen that failed to start one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        return AppRun.open(intent);
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        // AppRun.click runs the work the click queues, so the calling tests read results right
        // after.
        AppRun.click(activity.findViewById(id));
    }

    /** The view of a list's row, as laid out now. */
    private static View row(Activity activity, int list, int position) {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null and the call
        // throws.
        return ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes an ID card side with the OCR camera screen: the shot is saved where the screen asked. */
    private static void shoot(Activity cert, int side, String contentType) throws Exception {
        click(cert, side);
        // The camera screen is started for a result; its intent carries outputFilePath, where the
        // photo must be found.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(cert).getNextStartedActivityForResult();
        assertNotNull(camera);
        // A blank 64×40 bitmap is saved as a JPEG at quality 90; what matters is that a file
        // exists at the path the screen gave.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(camera.intent.getStringExtra("outputFilePath"))) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is sent back with RESULT_OK and the side's contentType; settling then lets
        // the read-back fill the form.
        shadowOf(cert).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("contentType", contentType));
        AppRun.settle();
    }

    /** Pays in the cashier with Alipay (the SDK stand-in answering success). */
    private static void payInCashierByAlipay(Activity cashier) throws Exception {
        View alipay = cashier.findViewById(R.id.pay_aliPay_layout);
        AppRun.click(alipay);
        // The answer is set after Alipay is chosen and before the pay press, which is the call
        // that reads it.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(cashier, R.id.pay_order_btu);
        AppRun.until(cashier::isFinishing, 3000);
    }

    private int stock(int valueId) {
        // Walks goods, then specs, then values for the id; the first match wins, and a missing id
        // fails the test with an AssertionError.
        for (JsonElement g : state.getAsJsonObject("leasing").getAsJsonArray("goods")) {
            for (JsonElement spec : g.getAsJsonObject().getAsJsonArray("specs")) {
                for (JsonElement v : spec.getAsJsonObject().getAsJsonArray("vals")) {
                    if (v.getAsJsonObject().get("id").getAsInt() == valueId) {
                        return v.getAsJsonObject().get("store_count").getAsInt();
                    }
                }
            }
        }
        throw new AssertionError("no spec value " + valueId);
    }

    /** The phone book: three contacts in Android's contacts provider. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true makes the provider ready once Robolectric registers it.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same three rows whatever the uri, selection or sort. Each row
            // has two values, so the projection must have exactly two columns, name and number, or
            // addRow throws. The numbers are written with spaces, with dashes and plain, so the
            // picker's cleanup of phone numbers is exercised.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{"张建国", "139 0000 0001"});
            cursor.addRow(new Object[]{"李秀英", "139-0000-0002"});
            cursor.addRow(new Object[]{"王芳", "13900000003"});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The provider is read-only: no type is given, inserts return null, and deletes and
            // updates change no rows.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private JsonObject order(String orderSn) {
        // Unlike the door test's lookup, a missing order fails the test here with an
        // AssertionError instead of returning null.
        for (JsonElement o : state.getAsJsonObject("leasing").getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_sn").getAsString().equals(orderSn)) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderSn);
    }

    /** The seed user certified (ID data and face check), with contacts and an ICBC card whose phone is given. */
    private void certify(String cardPhone) {
        // Replaces user "1" in full: ID data, the face check flag, one contact and one default
        // card whose phone is cardPhone. Tests that need no contacts overwrite that array
        // afterwards.
        JsonObject user = JsonParser.parseString("{\"auth\":{\"name\":\"张三\",\"sfzh\":\"440106199001010013\",\"mobile\":\"13800000000\"},"
                + "\"face\":1,\"contacts\":[{\"id\":1,\"urgent_name\":\"张父\",\"urgent_phone\":\"13900000001\"}],"
                + "\"banks\":[{\"bank_id\":900,\"back_name\":\"中国工商银行\",\"all_card_num\":\"6222021001112223331\",\"card_num\":\"3331\","
                + "\"yltel\":\"" + cardPhone + "\",\"bankimage\":\"\",\"is_default\":1}]}").getAsJsonObject();
        state.getAsJsonObject("cert").getAsJsonObject("users").add("1", user);
    }

    /** A network location fix is to be had, with the permissions granted. */
    private static void locationAvailable() {
        // These coordinates are set as system properties, as in the door test's setUp. Location
        // permissions and the GPS provider are switched on, so a location request can succeed.
        System.setProperty("harbor.location.lat", "23.137");
        System.setProperty("harbor.location.lon", "113.331");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }
}
