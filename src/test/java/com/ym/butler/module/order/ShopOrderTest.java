/*
 * Drives the shop-order screens against the shared HarborServer, checking both what each activity
 * shows and what the server's JSON state records. setUp resets the server and logs in the seed
 * user, so every test starts from the same orders, addresses and cart. Each test opens an activity
 * with AppRun.open and reads the intent it starts from the Robolectric shadow. It then opens that
 * intent in turn, chaining create order to cashier, or my orders to detail to refund. Taps on
 * buttons behind CommUtil's double-click guard are each preceded by waitOutDoubleClick. Without
 * it, a second guarded tap within the window would be dropped.
 */
package com.ym.butler.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.order.fragment.AllOrderFragment;
import com.ym.butler.server.HarborServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Create a shop order and reach the cashier, my shop orders, a refund. A tall screen shows whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShopOrderTest {

    /**
     * The shared server whose state the tests read and edit directly; edits last until the next
     * reset in setUp.
     */
    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        // Reset comes before login, so the login is answered from seed data and no order or cart
        // change made by an earlier test is visible.
        server = HarborServer.shared();
        server.reset();
        AppRun.login("13800000000", "123456");
    }

    @Test
    public void buyNowCreatesUnpaidOrderAndOpensCashier() throws Exception {
        // Buy-now of goods 12, spec 102, quantity 1 from shop 1, with the extras the product page
        // sends.
        Activity create = AppRun.open(buyNow("12", "102", 1));
        String screen = AppRun.screen(create);
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("48V锂电池") && screen.contains("20Ah"));
        // the default address of the address book, the first delivery option, the total
        assertTrue(screen, screen.contains("张三 13800000000") && screen.contains("广东省广州市天河区天河路1号501室"));
        assertTrue(screen, screen.contains("快递配送") && screen.contains("¥899"));

        // The quantity buttons and the submit button are behind the double-click guard, so a pause
        // must separate each guarded tap from the last one.
        waitOutDoubleClick();
        // The goods row sits at adapter position 1 of the product list. One tap on add takes the
        // quantity from 1 to 2, so the total becomes 2 × 899 = 1798.
        clickInRow(create.findViewById(R.id.create_order_product_recyclerView), 1, R.id.create_product_num_add_item);
        assertEquals("¥1798", text(create, R.id.create_order_total_money));

        waitOutDoubleClick();
        create.findViewById(R.id.create_order_submit_btu).performClick();
        // Submitting starts the cashier instead of staying on this screen. isFrom 301 marks the
        // create screen as the source, while the detail's pay button sends 302.
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, next.getIntExtra("isFrom", 0));
        Activity cashier = AppRun.open(next);

        // The new order is appended to the end of the server's orders array, so the last entry is
        // the one just submitted. Status 0 is unpaid, and goods_number 2 shows the incremented
        // quantity reached the server.
        JsonArray orders = shopOrders().getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(0, order.get("order_status").getAsInt());
        assertEquals(2, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_number").getAsInt());
        screen = AppRun.screen(cashier);
        // The cashier must show the order number the server assigned, together with the doubled
        // amount.
        assertTrue(screen, screen.contains(order.get("order_sn").getAsString()) && screen.contains("1798"));
    }

    @Test
    public void myOrdersListSearchAndCancelUnpaidOrder() throws Exception {
        // The all-orders tab lists every seed order, whatever its status.
        Activity orders = openMyOrders();
        String screen = AppRun.screen(orders);
        assertTrue(screen, screen.contains("城市通勤电动车") && screen.contains("48V锂电池") && screen.contains("60V铅酸电池"));

        EditText search = orders.findViewById(R.id.search_editText);
        search.setText("锂电池");
        // The search runs on the keyboard's search action rather than on text change, so the
        // action is fired by hand and then settled.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        screen = AppRun.screen(orders);
        assertTrue(screen, screen.contains("48V锂电池") && !screen.contains("城市通勤电动车"));

        // the unpaid tab, then its order
        ((ViewPager) orders.findViewById(R.id.my_orders_viewPager)).setCurrentItem(1);
        AppRun.settle();
        // The tab is found by its order_status argument "0", the same value as an unpaid order's
        // status in server state. A tab the pager has not created yet fails here.
        RecyclerView list = tabList(orders, "0");
        screen = AppRun.texts(list);
        assertTrue(screen, screen.contains("城市通勤电动车") && screen.contains("待付款") && !screen.contains("48V锂电池"));
        // A tap on the row starts the detail activity, which is then opened from the recorded
        // intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppRun.open(shadowOf(orders).getNextStartedActivity());
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("待付款"));

        waitOutDoubleClick();
        // Cancelling asks for confirmation in a dialog; nothing changes until its confirm button
        // is tapped.
        detail.findViewById(R.id.btn_cancel_order).performClick();
        confirmDialog();
        AppRun.settle();
        // After the cancel, the status text changes and the whole bottom button bar is hidden.
        assertEquals("已取消", text(detail, R.id.tv_order_status));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        // -1 is the status the server stores for order 3003 once it is cancelled.
        assertEquals(-1, order(3003).get("order_status").getAsInt());
    }

    @Test
    public void refundOfReceivingItemWaitsForShop() throws Exception {
        // Order 3001 is awaiting receipt, which is the state in which its goods offer a refund.
        Activity detail = openDetail(3001);
        RecyclerView goods = detail.findViewById(R.id.rv_goods);
        clickInRow(goods, 0, R.id.tv_refund);
        Activity refund = AppRun.open(shadowOf(detail).getNextStartedActivity());
        String screen = AppRun.screen(refund);
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("48V锂电池") && screen.contains("x1"));
        // The refund amount is prefilled with the line price, 899, rendered as a double "899.0".
        assertEquals("899.0", text(refund, R.id.et_refund_money));

        // The form is submitted unchanged; success shows a toast and finishes the refund screen.
        refund.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("申请退款成功，等待商家审核", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());

        // Reopening the refund screen for the same order and goods 12 shows the pending request:
        // the button is disabled with its waiting text, and the form section is hidden.
        refund = AppRun.open(refundIntent(3001, 12));
        assertEquals("等待审核", text(refund, R.id.btn_submit));
        assertFalse(refund.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(View.GONE, refund.findViewById(R.id.ll_refund).getVisibility());
    }

    // ---- rules ----

    @Test
    public void orderNeedsAddressAndKeepsQuantityAtLeastOne() throws Exception {
        // without an address book entry the screen asks for an address and opens no cashier
        server.state.getAsJsonObject("account").add("addresses", new JsonArray());
        // The address list is emptied before the screen opens, because the create screen loads the
        // default address while starting.
        Activity create = AppRun.open(buyNow("11", "101", 1));
        assertEquals(View.VISIBLE, create.findViewById(R.id.create_order_add_address).getVisibility());
        waitOutDoubleClick();
        // At quantity 1, the decrease button only shows a toast; the quantity never drops below
        // one.
        clickInRow(create.findViewById(R.id.create_order_product_recyclerView), 1, R.id.create_product_num_dec_item);
        assertEquals("商品数量已不能再减", ShadowToast.getTextOfLatestToast());
        waitOutDoubleClick();
        create.findViewById(R.id.create_order_submit_btu).performClick();
        // Submitting without an address is refused with a toast, and no cashier is started, so the
        // next started activity is null.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void cartCheckoutOrdersTheCartRowsAndEmptiesThem() throws Exception {
        // Cart checkout sends an empty cid and no gspe_id or num, unlike buyNow. The order lines
        // come from the cart rows of goods 12 instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class);
        intent.putExtra("dopost", "order");
        intent.putExtra("cid", "");
        intent.putExtra("gids", "12");
        intent.putExtra("shop_id", 1);
        intent.putExtra("isFrom", "shopping_car");
        Activity create = AppRun.open(intent);
        String screen = AppRun.screen(create);
        assertTrue(screen, screen.contains("48V锂电池") && screen.contains("x1") && screen.contains("¥899"));
        waitOutDoubleClick();
        create.findViewById(R.id.create_order_submit_btu).performClick();
        AppRun.open(shadowOf(create).getNextStartedActivity());
        // Submitting empties the server cart, and the new order's line carries the cart row's spec
        // 102.
        assertEquals(0, server.state.getAsJsonObject("shopmall").getAsJsonArray("cart").size());
        JsonArray orders = shopOrders().getAsJsonArray("orders");
        JsonObject line = orders.get(orders.size() - 1).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(102, line.get("gspe_id").getAsInt());
    }

    @Test
    public void detailButtonsFollowOrderStatus() throws Exception {
        // Order 3001, awaiting receipt, offers confirm-receipt and hides the pay button.
        Activity receiving = openDetail(3001);
        assertEquals(View.VISIBLE, receiving.findViewById(R.id.btn_confirm_receipt).getVisibility());
        assertEquals(View.GONE, receiving.findViewById(R.id.btn_go_pay).getVisibility());
        waitOutDoubleClick();
        receiving.findViewById(R.id.btn_confirm_receipt).performClick();
        confirmDialog();
        AppRun.settle();
        assertEquals("已完成", text(receiving, R.id.tv_order_status));
        assertEquals(View.GONE, receiving.findViewById(R.id.ll_bottom).getVisibility());
        // a completed order offers no refund any more
        RecyclerView goods = receiving.findViewById(R.id.rv_goods);
        // isShown is used rather than visibility, so a hidden ancestor also counts as not shown.
        assertFalse(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_refund).isShown());

        // Order 3003 is unpaid, so it shows the pay button instead.
        Activity unpaid = openDetail(3003);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_go_pay).getVisibility());
        waitOutDoubleClick();
        unpaid.findViewById(R.id.btn_go_pay).performClick();
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        // 302 is the source code for paying from the detail screen, against 301 from order
        // creation.
        assertEquals(302, pay.getIntExtra("isFrom", 0));
        String screen = AppRun.screen(AppRun.open(pay));
        // The cashier shows order 3003's number and its amount, 2599.
        assertTrue(screen, screen.contains("SO202405041120303003") && screen.contains("2599"));
    }

    // ---- helpers ----

    private static Intent buyNow(String goodsId, String specId, int num) {
        // Extras as the product page sends them for buy-now: cid "-1", one goods id with its spec
        // and quantity, shop 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class);
        intent.putExtra("dopost", "order");
        intent.putExtra("cid", "-1");
        intent.putExtra("gids", goodsId);
        intent.putExtra("gspe_id", specId);
        intent.putExtra("num", num);
        intent.putExtra("shop_id", 1);
        intent.putExtra("isFrom", "product_info");
        return intent;
    }

    private static Intent refundIntent(int orderId, int goodsId) {
        // Both ids are put as String extras, the same form that openDetail uses for order_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderRefundActivity.class);
        intent.putExtra("order_id", String.valueOf(orderId));
        intent.putExtra("goods_id", String.valueOf(goodsId));
        return intent;
    }

    /** My orders as the Mine tab opens them. */
    private static Activity openMyOrders() throws Exception {
        // The path a user takes: the Mine tab, then the my-orders entry. followAll opens what the
        // tap started and returns that screen.
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_tab_mine).performClick();
        AppRun.settle();
        main.findViewById(R.id.tv_my_orders).performClick();
        return AppRun.followAll(main);
    }

    /** An order's detail as a tap on its row in my orders opens it. */
    private static Activity openDetail(int orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class);
        intent.putExtra("order_id", String.valueOf(orderId));
        return AppRun.open(intent);
    }

    /** The list of the order tab that filters by this status. */
    private static RecyclerView tabList(Activity orders, String status) {
        // Tabs are matched by the order_status argument in their fragment arguments, not by pager
        // position. An AssertionError names the missing status.
        for (Fragment tab : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (tab instanceof AllOrderFragment && status.equals(tab.getArguments().getString("order_status"))) {
                return tab.getView().findViewById(R.id.app_refresh_RecyclerView);
            }
        }
        throw new AssertionError("no order tab " + status);
    }

    private static void clickInRow(RecyclerView list, int position, int viewId) throws Exception {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which ends
        // in a NullPointerException. The tall screen keeps the rows laid out.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        AppRun.settle();
    }

    private static void confirmDialog() {
        // Relies on the confirmation being the most recent dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
    }

    /** CommUtil.isFastDoubleClick ignores a second guarded tap within 1.5 s of real time. */
    private static void waitOutDoubleClick() throws Exception {
        // The condition never holds, so this just waits the full 1600 ms, 100 ms past the guard's
        // window.
        AppRun.until(() -> false, 1600);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject shopOrders() {
        // Returns the live state object, so reads after a UI action see the server's changes.
        return server.state.getAsJsonObject("shoporders");
    }

    private JsonObject order(int id) {
        // A linear scan by order_id; it returns null when no order matches.
        for (int i = 0; i < shopOrders().getAsJsonArray("orders").size(); i++) {
            JsonObject order = shopOrders().getAsJsonArray("orders").get(i).getAsJsonObject();
            if (order.get("order_id").getAsInt() == id) {
                return order;
            }
        }
        return null;
    }
}
