/*
 * Drives the shopping-guide screens end to end under Robolectric against HarborServer, whose
 * shared state is reset before each test and read or changed through member() to set the seed
 * user's invitation code, authorisation and balance. Each flow opens a screen with AppRun, taps
 * views, waits with settle or followAll for the next screen, and checks the text shown. The rule
 * tests pin single branches, such as which screen a goods button leads to. Helpers find a list row
 * by its text, the rank fragment, the last window's root and the clipboard text. Tests that need a
 * user call login() first, because it also clears the app's double-tap guard.
 */
package com.ym.butler.module.shoppingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.module.shoppingGuide.fragment.HotSellRankFragment;
import com.ym.butler.module.web.WebActivity;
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

import java.lang.reflect.Field;

/**
 * The shopping guide for Pinduoduo goods, from the home tab to withdrawing earnings;
 * then the rules they rest on (what each show_type asks for, the Pinduoduo app or its web page, the
 * clipboard look-up, withdrawal checks, the invitation poster's code).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp") // a tall screen, so that lists lay out all their rows
public class GuideTest {

    /**
     * HarborServer.shared() is one object for all tests, so without this reset a code bound, a
     * package authorised or money withdrawn in one test would change what the next one sees.
     */
    @Before
    public void reset() throws Exception {
        HarborServer.shared().reset();
    }

    /** Home goods, a sub-category's special list, and the hot-sell rank by hour or by day. */
    @Test
    public void homeOpensCategorySpecialAndHotSellRank() throws Exception {
        Activity main = AppRun.start();
        // a goods' name shows once its platform logo has loaded
        AppRun.until(() -> AppRun.screen(main).contains("家用电动车充电器"), 5000);
        // The result of until is ignored and it gives up after 5000 ms, so this assertion repeats
        // the check and puts the whole screen text in the failure message.
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("家用电动车充电器"));
        // row matches the first laid-out child whose text contains the label, so the tap lands on
        // that sub-category's row.
        row(main.getWindow().getDecorView(), R.id.rv_sub_cat, "骑行装备").performClick();
        String special = AppRun.screen(AppRun.followAll(main));
        assertTrue(special, special.contains("骑行装备") && special.contains("安全帽工厂店") && special.contains("户外用品店"));
        // Goods of the flagship store are on the home list but not in this sub-category, so their
        // absence shows the list was filtered rather than copied.
        assertFalse(special, special.contains("拼多多旗舰店"));

        main.findViewById(R.id.tv_hot_rank).performClick();
        Activity rank = AppRun.followAll(main);
        assertTrue(AppRun.screen(rank), AppRun.screen(rank).contains("电动车配件"));
        // firstRankTab reads only the HotSellRankFragment's views, so the category tabs above it
        // don't affect the order; earlier in the string means higher in the rank.
        String hourly = firstRankTab(rank);
        // The >= 0 test is needed because indexOf gives -1 for missing text, and -1 is less than
        // any other index, so a missing first store would otherwise pass the order check.
        assertTrue(hourly, hourly.indexOf("车品专营店") >= 0 && hourly.indexOf("车品专营店") < hourly.indexOf("拼多多旗舰店"));
        rank.findViewById(R.id.tv_rank_day).performClick();
        // Switching to the daily rank reloads the list, so settle lets that answer arrive before
        // the tab is read again.
        AppRun.settle();
        String daily = firstRankTab(rank);
        // The same two stores in the opposite order show the list was rebuilt from the daily data
        // and not left as it was.
        assertTrue(daily, daily.indexOf("拼多多旗舰店") >= 0 && daily.indexOf("拼多多旗舰店") < daily.indexOf("车品专营店"));
    }

    /** The search box on the home tab; hot words, then the results of a keyword. */
    @Test
    public void searchFindsGoodsByKeyword() throws Exception {
        Activity main = AppRun.start();
        main.findViewById(R.id.tv_home_search).performClick();
        Activity search = AppRun.followAll(main);
        // The hot words show before anything is typed.
        assertTrue(AppRun.screen(search), AppRun.screen(search).contains("充电器"));

        ((EditText) search.findViewById(R.id.et_search)).setText("头盔");
        search.findViewById(R.id.tv_search).performClick();
        AppRun.settle();
        String results = AppRun.screen(search);
        assertTrue(results, results.contains("安全帽工厂店") && results.contains("￥59.00"));
        // The outdoor store's goods don't match the keyword, so their absence shows the results
        // were filtered.
        assertFalse(results, results.contains("户外用品店"));
    }

    /** A bound user authorises Pinduoduo from the goods page, then buys on its web page. */
    @Test
    public void goodsDetailAuthorisesPddThenBuysOnTheWeb() throws Exception {
        login();
        // The code is bound but pdd is left unset, so the buy button takes the authorisation path
        // first.
        member().addProperty("code", "HB2020");
        Activity detail = AppRun.open(goodsIntent("9001"));
        String screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("￥49.00") && screen.contains("销量1.2万") && screen.contains("10元优惠券")
                && screen.contains("拼多多旗舰店") && screen.contains("2.50元") && screen.contains("12.5元"));

        detail.findViewById(R.id.tv_my_buy).performClick();
        AppRun.settle();
        // Authorising both toasts and writes pdd = 1 into the server's member, which the next line
        // checks.
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, member().get("pdd").getAsInt());
        // No app package is installed here, so the buy continues in WebActivity with the goods
        // page link; installedPinduoduoOpensBySchema covers the installed case.
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mobile.pdd.example/goods.html?goods_id=9001", web.getStringExtra("URL_H5"));
    }

    /** Share-buy opens the poster with the earnings, the share text and the invitation code. */
    @Test
    public void shareOpensPosterAndCopiesText() throws Exception {
        login();
        // With a bound code and pdd = 1 the share button goes straight to the poster instead of
        // binding or authorising.
        member().addProperty("code", "HB2020");
        member().addProperty("pdd", 1);
        Activity detail = AppRun.open(goodsIntent("9001"));
        detail.findViewById(R.id.tv_share_buy).performClick();
        AppRun.settle();
        Activity share = AppRun.followAll(detail);
        // Every string contains the empty string, so this picks the first photo row; tapping its
        // image picks that photo for the poster.
        row(share.getWindow().getDecorView(), R.id.rv_photo, "").findViewById(R.id.iv_photo).performClick();
        AppRun.settle();
        String screen = AppRun.screen(share);
        // The poster carries the member's own code HB1001, not HB2020, the code they bound.
        assertTrue(screen, screen.contains("您的奖励预计为：2.50元") && screen.contains("邀请码 HB1001")
                && screen.contains("【券后价】￥49.00"));

        share.findViewById(R.id.btn_copy).performClick();
        AppRun.settle();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy button puts exactly the text of tv_share_txt on the clipboard.
        assertEquals(((TextView) share.findViewById(R.id.tv_share_txt)).getText().toString(), clipboard());
    }

    /** A copied goods title shows the goods dialog on the home tab; share leads to binding a code. */
    @Test
    public void copiedTitleShowsGoodsDialog() throws Exception {
        login();
        // The clipboard is filled before MainActivity opens, because the look-up reads it when the
        // home screen starts.
        copy("【拼多多】家用电动车充电器 快来一起拼");
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = AppRun.texts(dialog.getWindow().getDecorView());
        // The dialog shows the matched goods' price, coupon and share card.
        assertTrue(text, text.contains("￥49.00") && text.contains("10元") && text.contains("分享赚"));

        // The member has no bound code, so the share card leads to binding one instead of sharing.
        dialog.findViewById(R.id.cv_share).performClick();
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(BindInvitationCodeActivity.class.getName(), bind.getComponent().getClassName());
        // The goods id travels with the bind screen so that it can return to this goods
        // afterwards.
        assertEquals("9001", bind.getStringExtra("daogou_goods_id"));
        assertFalse(dialog.isShowing());
    }

    /** Binding an invitation code from the goods dialog returns to that goods. */
    @Test
    public void bindInvitationCodeReturnsToGoods() throws Exception {
        login();
        // isFrom with this value makes the bind screen open the goods detail for daogou_goods_id
        // once a code is bound.
        Activity bind = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BindInvitationCodeActivity.class)
                .putExtra("daogou_goods_id", "9001").putExtra("isFrom", "daogou_next_action_to_goods_detail"));
        type(bind, R.id.et_code, "HB1");
        assertFalse(bind.findViewById(R.id.btn_submit).isEnabled()); // 4 characters at least
        // HB9999 is long enough to enable the button but is refused when sent.
        type(bind, R.id.et_code, "HB9999");
        bind.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("", text(bind, R.id.et_code)); // a refused code is cleared
        ((EditText) bind.findViewById(R.id.et_code)).setText("HB2020");
        bind.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("HB2020", member().get("code").getAsString());
        assertTrue(bind.isFinishing());
        // followAll opens the screen the finished bind screen started, here the goods detail of
        // 9001.
        Activity detail = AppRun.followAll(bind);
        assertTrue(detail instanceof GoodsDetailActivity);
        // bound but not yet authorised: the goods asks to authorise Pinduoduo (show_type 4)
        detail.findViewById(R.id.tv_coupon_receive).performClick();
        AppRun.settle();
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
    }

    /** My earnings from the home tab, then the promotion orders of all states. */
    @Test
    public void earningsAndPromotionOrders() throws Exception {
        // login() returns the screen the app shows after logging in.
        Activity main = login();
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.tv_my_earning).performClick();
        Activity earning = AppRun.followAll(main);
        // The balance shows with two decimals here, while the withdraw field later shows the same
        // 88.5 without a trailing zero.
        assertEquals("88.50", text(earning, R.id.tv_money));
        assertEquals("1", text(earning, R.id.tv_order_num));
        assertEquals("2.50", text(earning, R.id.tv_estimate_money));

        earning.findViewById(R.id.tv_promotion_order).performClick();
        Activity orders = AppRun.followAll(earning);
        String all = AppRun.texts(orders.findViewById(R.id.rv_list));
        // The list holds orders of every state, an invalid one included, so the first and third
        // order numbers and the invalid label all appear.
        assertTrue(all, all.contains("订单编号P20260001") && all.contains("订单编号P20260003") && all.contains("已失效")
                && all.contains("3.20元"));
    }

    /** My friends with the header counts, and the friends a friend invited. */
    @Test
    public void friendsAndTheirInvites() throws Exception {
        login();
        Activity friends = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class));
        // tv_num counts all three friends and tv_today_add those added today, while the bottom
        // line counts only the two direct friends.
        assertEquals("3", text(friends, R.id.tv_num));
        assertEquals("1", text(friends, R.id.tv_today_add));
        assertTrue(text(friends, R.id.tv_bottom_total).contains("直属好友2人"));
        String list = AppRun.texts(friends.findViewById(R.id.rv_list));
        // 孙七 is a friend's invitee, not a direct friend, so it shows only on the invite detail
        // screen.
        assertTrue(list, list.contains("王五") && list.contains("赵六") && !list.contains("孙七"));

        row(friends.getWindow().getDecorView(), R.id.rv_list, "王五").findViewById(R.id.tv_invite_detail).performClick();
        Activity invites = AppRun.followAll(friends);
        String invited = AppRun.screen(invites);
        assertTrue(invited, invited.contains("邀请明细") && invited.contains("孙七"));
    }

    /** The keyboard's search key finds a friend by name. */
    @Test
    public void keyboardSearchFindsAFriend() throws Exception {
        login();
        Activity friends = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class));
        EditText search = friends.findViewById(R.id.et_search);
        search.setText("赵六");
        // Calling onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key,
        // since no keyboard is shown under Robolectric.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        String list = AppRun.texts(friends.findViewById(R.id.rv_list));
        assertTrue(list, list.contains("赵六") && !list.contains("王五"));
    }

    /** No Alipay account yet (30001) leads to binding one, then the balance is withdrawn. */
    @Test
    public void bindAlipayThenWithdraw() throws Exception {
        login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class);
        // The withdraw screen gets answer 30001 for a member with no account and starts
        // BindAliActivity, which followAll opens.
        Activity bindAli = AppRun.followAll(AppRun.open(open));
        assertTrue(bindAli instanceof BindAliActivity);
        type(bindAli, R.id.et_phone, "13800000000");
        // Asking for a code creates the SMS code on the server that the bind request is checked
        // against.
        bindAli.findViewById(R.id.btn_get_code).performClick();
        AppRun.settle();
        type(bindAli, R.id.et_ali_username, "张三");
        type(bindAli, R.id.et_ali_account, "zhangsan@alipay.example");
        type(bindAli, R.id.et_code, "000000"); // the phone's last 6 digits
        bindAli.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bindAli.isFinishing());

        // The same intent opens the withdraw screen again, which now finds the bound account and
        // stays.
        Activity withdraw = AppRun.open(open);
        assertEquals("zhangsan@alipay.example", text(withdraw, R.id.tv_ali_account));
        // The all-money button copies the whole balance into the amount field.
        withdraw.findViewById(R.id.tv_all_money).performClick();
        AppRun.settle();
        assertEquals("88.5", text(withdraw, R.id.et_money));
        withdraw.findViewById(R.id.btn_get_code).performClick();
        AppRun.settle();
        type(withdraw, R.id.et_code, "000000");
        withdraw.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        Activity result = AppRun.followAll(withdraw);
        assertTrue(result instanceof ResultActivity);
        // Withdrawing the whole balance leaves the member's money at zero on the server.
        assertEquals(0.0, member().get("money").getAsDouble(), 0.001);

        Activity history = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WithdrawDetailActivity.class));
        String rows = AppRun.texts(history.findViewById(R.id.rv_list));
        // The history shows the new 88.50 withdrawal as pending next to an older 50.00 row.
        assertTrue(rows, rows.contains("88.50元") && rows.contains("提现中") && rows.contains("50.00元"));
    }

    // ---- rules ----

    /** show_type 2 (logged out) asks to log in, 5 (no invitation code) to bind one. */
    @Test
    public void goodsButtonsFollowShowType() throws Exception {
        // Logged out, the goods asks for login (show_type 2), so the buy button starts
        // LoginActivity.
        Activity guest = AppRun.open(goodsIntent("9001"));
        guest.findViewById(R.id.tv_my_buy).performClick();
        AppRun.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Logged in but with no invitation code (show_type 5), the share button starts the bind
        // screen instead.
        login();
        Activity member = AppRun.open(goodsIntent("9001"));
        member.findViewById(R.id.tv_share_buy).performClick();
        AppRun.settle();
        assertEquals(BindInvitationCodeActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the Pinduoduo app installed, taking the coupon opens it by its schema link. */
    @Test
    public void installedPinduoduoOpensBySchema() throws Exception {
        login();
        member().addProperty("code", "HB2020");
        // The code and pdd are both set, so taking the coupon skips binding and authorising.
        member().addProperty("pdd", 1);
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        // installPackage registers the package with the shadow package manager, so the app's
        // installed check finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
        Activity detail = AppRun.open(goodsIntent("9004"));
        detail.findViewById(R.id.tv_coupon_receive).performClick();
        AppRun.settle();
        Intent app = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        // With the app installed the coupon opens a VIEW intent on the schema link carrying goods
        // id 9004, not the web page.
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=9004", app.getDataString());
    }

    /** Copied text is looked up once, from 4 characters; unknown text offers a search for it. */
    @Test
    public void clipboardLookUpNeedsFourNewCharacters() throws Exception {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Three characters are under the four the look-up needs, so no dialog is shown.
        copy("充电器");
        AppRun.open(main);
        assertEquals(0, lookUpDialogs());

        // Text that matches no goods still shows a dialog, which offers to search for it.
        copy("今天天气不错");
        Activity home = AppRun.open(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("今天天气不错"));
        dialog.findViewById(R.id.cv_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the copied text as its keyword.
        assertEquals("今天天气不错", search.getStringExtra("keyword"));

        // Opening the home screen again with the same clipboard text shows no new dialog, so the
        // count stays at the one dialog from before.
        AppRun.open(main);
        assertEquals(1, lookUpDialogs());
    }

    /** A withdrawal needs an amount before anything is sent. */
    @Test
    public void withdrawNeedsAnAmount() throws Exception {
        login();
        // An account is set here so the screen skips binding and shows the form.
        member().addProperty("alipay_account", "zhangsan@alipay.example");
        Activity withdraw = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class));
        withdraw.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // The empty amount is caught before any request: the button stays enabled and the balance
        // is untouched.
        assertTrue(withdraw.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(88.5, member().get("money").getAsDouble(), 0.001);
    }

    /** The filter menu narrows the friends to the authorised ones (is_auth). */
    @Test
    public void friendFilterShowsAuthorisedOnly() throws Exception {
        login();
        Activity friends = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class));
        // ll_type5 opens a popup menu in its own window, which lastWindow reaches.
        friends.findViewById(R.id.ll_type5).performClick();
        AppRun.settle();
        View menu = lastWindow();
        row(menu, R.id.rv_list, "已授权").performClick();
        AppRun.settle();
        String list = AppRun.texts(friends.findViewById(R.id.rv_list));
        assertTrue(list, list.contains("王五") && !list.contains("赵六"));
        // Choosing an entry dismisses the menu, so its root view is no longer attached.
        assertFalse(menu.isAttachedToWindow());
    }

    /** The invitation poster needs a bound invitation code (30002), then carries the own code. */
    @Test
    public void invitePosterNeedsBoundCode() throws Exception {
        login();
        Intent poster = new Intent(RuntimeEnvironment.getApplication(), ShareFriendActivity.class);
        // Without a bound code the poster screen gets 30002, finishes and starts the bind screen.
        Activity share = AppRun.open(poster);
        assertTrue(share.isFinishing());
        assertEquals(BindInvitationCodeActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        member().addProperty("code", "HB2020");
        // Once a code is bound the poster opens and carries the member's own code.
        String screen = AppRun.screen(AppRun.open(poster));
        assertTrue(screen, screen.contains("HB1001"));
    }

    /**
     * Logs in as the seed user. The login button ignores a tap within 1.5 s of the last one
     * (CommUtil.isFastDoubleClick, a static time that outlives each test while Robolectric's clock
     * starts again), so the last tap is forgotten first.
     */
    private static Activity login() throws Exception {
        // lastClickTime is a static field, so it is read by reflection and set with a null target.
        Field last = CommUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE keeps a difference such as now minus this value from overflowing:
        // with now = 1000, 1000 - Long.MIN_VALUE wraps to a negative number, while 1000 -
        // Long.MIN_VALUE / 2 is about 4.6e18.
        last.setLong(null, Long.MIN_VALUE / 2);
        return AppRun.login("13800000000", "123456");
    }

    /** The goods dialogs of the clipboard look-up shown so far (found or not found). */
    private static long lookUpDialogs() {
        // getShownDialogs holds every dialog shown during the test, not only open ones; the two
        // cards mark the look-up dialogs among them.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.cv_search) != null || d.findViewById(R.id.cv_share) != null).count();
    }

    private static JsonObject member() throws Exception {
        // Members are keyed by user id, and "1" is the seed user that login() signs in.
        return HarborServer.shared().state.getAsJsonObject("guide").getAsJsonObject("members").getAsJsonObject("1");
    }

    private static Intent goodsIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
    }

    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private static String clipboard() {
        // getPrimaryClip is read without a null check, so this assumes something was copied
        // before.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The goods of the first rank tab, in their order. */
    private static String firstRankTab(Activity rank) {
        // The rank screen may hold several fragments; only the first HotSellRankFragment found is
        // read.
        for (Fragment fragment : ((FragmentActivity) rank).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HotSellRankFragment) {
                return AppRun.texts(fragment.getView());
            }
        }
        // Fails the test when the rank screen has no rank tab at all.
        throw new AssertionError("no rank tab");
    }

    /** The root view of the window shown last (a popup menu has no other handle in the app). */
    private static View lastWindow() throws Exception {
        // WindowManagerGlobal is not public API, so it is reached by reflection.
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        Object global = type.getMethod("getInstance").invoke(null);
        String[] names = (String[]) type.getMethod("getViewRootNames").invoke(global);
        // Roots are listed in the order they were added, so the last name is the window shown most
        // recently.
        return (View) type.getMethod("getRootView", String.class).invoke(global, names[names.length - 1]);
    }

    /** The row of a list that shows the text. */
    private static View row(View root, int listId, String text) {
        // Only children the RecyclerView has laid out are searched, which is why the class asks
        // for a tall screen.
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists the whole text of the list to show what was there instead.
        throw new AssertionError(text + " not in" + AppRun.texts(list));
    }
}
