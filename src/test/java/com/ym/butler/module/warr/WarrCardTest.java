/*
 * Drives the warranty-card screens under Robolectric against the shared HarborServer, whose JSON
 * state is reset before each test and read back to check what the screens saved. Each test logs in
 * and opens the card list through openList, follows each started activity with AppRun.followAll,
 * and checks visible text with AppRun.screen. After reset the state holds exactly one card, which
 * addFormNeedsACode counts on; seedCard returns that card as a live object, so a test can change
 * it before opening the list. lastCard reads whatever a save appended.
 */
package com.ym.butler.module.warr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Warranty cards — add one from a product code, list, view, apply for after-sales service, cancel. */
@RunWith(RobolectricTestRunner.class)
public class WarrCardTest {

    /**
     * Shared server instance; the helpers read and edit its state JSON directly, so the assertions
     * check what the app actually sent.
     */
    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        server = HarborServer.shared();
        // HarborServer.shared() hands back the same instance to every test, so without this reset
        // a cancel or service request from an earlier test would change the counts asserted here.
        server.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Lets pending work finish so its callbacks don't run during the next test.
        AppRun.settle();
    }

    /** The list, "添加" with the default shop and a typed product code, a purchase date, save; the list shows the new card. */
    @Test
    public void addCardFromProductCode() throws Exception {
        Activity list = openList();
        String screen = AppRun.screen(list);
        // Before anything is added, the list shows only the seeded card, with its two batteries.
        assertTrue(screen, screen.contains("48V20Ah锂电池组") && screen.contains("已过保") && screen.contains("电池只数：2")
                && screen.contains("购买日期：2020-03-15"));

        list.findViewById(R.id.add_warr_card_btu).performClick();
        // The add button starts the add form, and followAll moves on to that started activity.
        Activity add = AppRun.followAll(list);
        // The shop name comes from the default shop id 1 that openList sets.
        assertEquals("海港一号店", text(add, R.id.tv_shop_name));
        EditText code = add.findViewById(R.id.add_warr_card_qrcode);
        // another shop's code is refused, and the form clears it
        code.setText("BT60B0001");
        // The IME "done" action starts the code lookup; settle waits for the reply before the
        // field is checked.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.settle();
        assertEquals("", code.getText().toString());
        code.setText("BT48A0002");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.settle();
        screen = AppRun.screen(add);
        assertTrue(screen, screen.contains("48V20Ah锂电池组") && screen.contains("3个月") && screen.contains("6个月")
                && screen.contains("12个月") && screen.contains("BT48A0001"));
        // Three rows: BT48A0002 belongs to a pack of three codes, BT48A0001 to BT48A0003.
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.add_warr_card_code_recy)).getAdapter().getItemCount());
        // BT48A0011's pack is on the seed card already; this pack is all free, and the typed code is picked
        add.findViewById(R.id.add_warr_card_checkbox_layout).performClick();
        AppRun.settle();

        add.findViewById(R.id.add_warr_card_time_click).performClick();
        AppRun.settle();
        // Confirms the picker on the value it opens with, so the field ends up holding today.
        AppRun.tap(add.getWindow().getDecorView(), "确定");
        // the picker offers dates up to today, and starts on it
        String date = text(add, R.id.add_warr_card_time);
        // daysAgo(0) formats today as yyyy-MM-dd, the same form the field uses.
        assertEquals(daysAgo(0), date);

        add.findViewById(R.id.add_warr_card_btu).performClick();
        // The form closes only after the save reply arrives, so this polls isFinishing for up to
        // 5000 ms instead of settling once.
        assertTrue(AppRun.until(add::isFinishing, 5000));
        JsonObject card = lastCard();
        // The new card is appended last; its did of "1" is the default shop id set in openList.
        assertEquals("1", card.get("did").getAsString());
        assertEquals(date, card.get("buy_date").getAsString());
        // Compared as serialized JSON, so both the order and the set of codes must match.
        assertEquals("[\"BT48A0001\",\"BT48A0002\",\"BT48A0003\"]", card.get("qrcodes").toString());

        // The list does not reload by itself; resuming it makes it fetch again, as coming back
        // from the form would.
        new Instrumentation().callActivityOnResume(list);
        AppRun.settle();
        // both cards show, each row as tall as its content
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.app_refresh_RecyclerView)).getChildCount());
        assertTrue(AppRun.screen(list), AppRun.screen(list).contains("电池只数：3"));
    }

    /** A scanned product code is looked up in the default shop, so its pack is listed. */
    @Test
    public void scannedCodeListsItsPack() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.add_warr_card_btu).performClick();
        Activity add = AppRun.followAll(list);
        // Granted first so the scan click is not held up by a camera permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.add_warr_card_scan_code).performClick();
        // Returns a scan result to the form with request code 21 and the CodeUtils success extras;
        // it is the same code as in the typed test, so the same three-code pack is expected.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 21,
                new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "BT48A0002"));
        AppRun.settle();
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.add_warr_card_code_recy)).getAdapter().getItemCount());
    }

    /** A card under warranty is viewed, after-sales service is applied for with a reason, and the detail then offers no second request. */
    @Test
    public void viewCardAndApplyForService() throws Exception {
        // Buying 30 days ago puts the seeded card inside its three-month free-replacement term.
        // The date is set before the list opens so the list and the detail both read it.
        seedCard().addProperty("buy_date", daysAgo(30));
        Activity list = openList();
        // Row 0 is the seeded card, the only one in the list.
        row(list, 0).performClick();
        Activity info = AppRun.followAll(list);
        assertTrue(info instanceof WarrCardInfoActivity);
        String screen = AppRun.screen(info);
        assertTrue(screen, screen.contains("保修中") && screen.contains("免费换新：购买后3个月内")
                && screen.contains("BT48A0011"));
        // Two rows, one for each battery code on the seeded card.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.warr_card_info_recy)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, info.findViewById(R.id.warr_card_apply_btu).getVisibility());

        info.findViewById(R.id.warr_card_apply_btu).performClick();
        Activity apply = AppRun.followAll(info);
        screen = AppRun.screen(apply);
        assertTrue(screen, screen.contains("广州市天河区天河路1号") && screen.contains("02088886666") && screen.contains("BT48A0011"));
        ((EditText) apply.findViewById(R.id.warr_card_apply_service_reason)).setText("续航 只有一半");
        apply.findViewById(R.id.warr_card_apply_btu).performClick();
        AppRun.settle();
        assertTrue(apply.isFinishing());
        // apply_status changes from its seeded value to 1 once the request is sent.
        assertEquals(1, seedCard().get("apply_status").getAsInt());
        assertEquals("续航只有一半", seedCard().get("after_remark").getAsString());

        // Resuming the detail makes it refetch, so it now shows the in-progress status and hides
        // the apply button.
        new Instrumentation().callActivityOnResume(info);
        AppRun.settle();
        assertTrue(AppRun.screen(info), AppRun.screen(info).contains("保修中（售后处理中）"));
        assertEquals(View.GONE, info.findViewById(R.id.warr_card_apply_btu).getVisibility());
    }

    /** A card is cancelled from its row after confirming, and the list reloads without it. */
    @Test
    public void cancelCardFromList() throws Exception {
        Activity list = openList();
        // The cancel button sits inside the row, so it is found from the row's view and not from
        // the activity.
        row(list, 0).findViewById(R.id.warr_card_apply_cancel_item).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog's text is checked before confirming, to make sure it is the
        // cancel prompt.
        assertEquals("确定取消申请保修卡吗", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        AppRun.settle();
        // A cancelled card keeps its entry in the state with status -1 rather than being removed.
        assertEquals(-1, seedCard().get("status").getAsInt());
        // emptyRows subtracts the placeholder row the adapter shows when nothing is left: count 1,
        // minus 1, gives 0 real cards.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.app_refresh_RecyclerView)).getAdapter().getItemCount() - emptyRows(list));
    }

    /** The add form's own check: no save without a product code. */
    @Test
    public void addFormNeedsACode() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.add_warr_card_btu).performClick();
        Activity add = AppRun.followAll(list);
        // Saves with the code field still empty.
        add.findViewById(R.id.add_warr_card_btu).performClick();
        AppRun.settle();
        assertEquals("请输入编码", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The count stays at the single seeded card, so the check stops the save before anything
        // reaches the server.
        assertEquals(1, server.state.getAsJsonObject("warranty").getAsJsonArray("cards").size());
    }

    /**
     * Logs in and sets default shop 1 before the list opens; the add form reads that shop id for
     * its shop name and for the card's did.
     */
    private Activity openList() throws Exception {
        AppRun.login("13800000000", "123456");
        CommUtil.getInstance().setDefaultShopId(1);
        // as StoreFragment's module grid opens it (flag BXK)
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WarrCardActivity.class));
    }

    private JsonObject seedCard() {
        // Returns the live JSON object, so addProperty on it changes the server's state directly.
        return server.state.getAsJsonObject("warranty").getAsJsonArray("cards").get(0).getAsJsonObject();
    }

    private JsonObject lastCard() {
        JsonArray cards = server.state.getAsJsonObject("warranty").getAsJsonArray("cards");
        // The newest card is last because a save appends it.
        return cards.get(cards.size() - 1).getAsJsonObject();
    }

    /**
     * Goes back the given number of days from now and formats the result as yyyy-MM-dd; for
     * example, 0 gives today and 30 gives the date 30 days earlier, crossing month boundaries as
     * Calendar does.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static int emptyRows(Activity list) {
        RecyclerView rows = list.findViewById(R.id.app_refresh_RecyclerView);
        // Returns 1 only when the adapter has a single item and no card-type view exists in the
        // list, which means that item is the empty placeholder; in every other case it returns 0.
        return rows.getAdapter().getItemCount() == 1 && rows.findViewById(R.id.warr_card_type_item) == null ? 1 : 0;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.app_refresh_RecyclerView);
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the row
        // must be on screen or this throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        // Reads the text of a TextView with the given id in the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
