/*
 * Robolectric tests that drive the shop screens as a user would and check both the rendered text
 * and the fake server's stored JSON. Each test starts from the same seeded server data, because
 * setUp resets the shared HarborServer, logs in and picks shop 1. A test opens an activity with
 * AppRun.open, taps views, then calls AppRun.settle before any assertion so that the screen's
 * async work has finished. The helpers read rows out of laid-out RecyclerView holders and read
 * server data through shopOrders and post.
 */
package com.ym.butler.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.main.fragment.ActiveFragment;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.comment.CommentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Followed shops and shop pages, the dynamics feed, footprints, shop points. A tall screen shows whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShopSocialTest {

    /**
     * Shared singleton handle; shopOrders reads its state directly to check what a screen sent to
     * the server.
     */
    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        server = HarborServer.shared();
        // The reset must come before login so that earlier tests' likes, comments and deletions
        // never leak into this one.
        server.reset();
        AppRun.login("13800000000", "123456");
        // the shop the user has chosen in the store tab
        CommUtil.getInstance().setDefaultShopId(1);
    }

    @Test
    public void followedShopsPinAShopAndShopPagesShowIt() throws Exception {
        // the shop page as a search result opens it, the recommends as the store banner opens them
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class);
        // This activity reads the key "shop_id", while ActiveInfoActivity below reads "shopid".
        page.putExtra("shop_id", 1);
        String screen = AppRun.screen(AppRun.open(page));
        // Passing the screen dump as the message prints the whole visible text when the check
        // fails.
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("48V锂电池") && screen.contains("60V铅酸电池"));
        screen = AppRun.screen(AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopRecommendsActivity.class)));
        // The recommends list is a subset: it shows the lithium battery but not the lead-acid one
        // that the shop page lists.
        assertTrue(screen, screen.contains("城市通勤电动车") && screen.contains("48V锂电池") && !screen.contains("60V铅酸电池"));

        Activity focus = fromMine(R.id.tv_focus_shop);
        RecyclerView shops = focus.findViewById(R.id.swipeRecyclerView);
        assertEquals("海港一号店", rowText(shops, 0, R.id.focus_shop_name_item));
        // Only the row of the default shop (1, from setUp) carries the pinned label, so pinning
        // and the default shop id are one value.
        assertEquals("置顶的店铺", rowText(shops, 0, R.id.tv_title));
        assertEquals("3件商品在售", rowText(shops, 0, R.id.tv_shop_goods_count));
        assertEquals("海港二号店", rowText(shops, 1, R.id.focus_shop_name_item));

        // Pinning the second row asks for confirmation; after confirm and settle the default shop
        // id becomes 2 and the two rows swap places.
        shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_top).performClick();
        confirmDialog();
        AppRun.settle();
        assertEquals(2, CommUtil.getInstance().getDefaultShopId());
        assertEquals("海港二号店", rowText(shops, 0, R.id.focus_shop_name_item));
        assertEquals("海港一号店", rowText(shops, 1, R.id.focus_shop_name_item));
    }

    @Test
    public void dynamicsFeedLikeAndComment() throws Exception {
        // the shop is picked after the main screen opened
        CommUtil.getInstance().setDefaultShopId(0);
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The feed must read the shop id when the tab is shown, not when MainActivity was created
        // with shop 0.
        CommUtil.getInstance().setDefaultShopId(1);
        main.findViewById(R.id.tv_tab_active).performClick();
        AppRun.settle();
        String screen = AppRun.screen(main);
        assertTrue(screen, screen.contains("五一电池以旧换新") && screen.contains("新到一批城市通勤电动车，欢迎到店试骑。"));
        assertTrue(screen, screen.contains("王五：旧电池要带发票吗？"));

        RecyclerView posts = main.findViewById(R.id.rv_list);
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.active_fragment_zan_item).performClick();
        AppRun.settle();
        // The comment button opens a CommentDialog in ActiveFragment's child fragment manager
        // under the tag "dialog", so the lookup below goes through that fragment.
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.active_fragment_comment_item).performClick();
        AppRun.settle();
        Fragment feed = fragment(main, ActiveFragment.class);
        CommentDialog dialog = (CommentDialog) feed.getChildFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.comment_dialog_text)).setText("周末有试骑活动吗");
        dialog.getView().findViewById(R.id.comment_dialog_send).performClick();
        AppRun.settle();
        screen = AppRun.screen(main);
        assertTrue(screen, screen.contains("张三：周末有试骑活动吗"));
        // The check is made on the post's own row rather than the whole screen, so the new name
        // must show inside the liked and commented post.
        assertTrue(AppRun.texts(posts.findViewHolderForAdapterPosition(0).itemView), AppRun.texts(posts.findViewHolderForAdapterPosition(0).itemView).contains("张三"));

        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the row tap fired, and AppRun.open starts it
        // so the detail can be inspected.
        Activity detail = AppRun.open(shadowOf(main).getNextStartedActivity());
        screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("周末有试骑活动吗"));
        // The like made in the feed carries over to the detail, so the count starts at 1.
        assertEquals("1", text(detail, R.id.active_info_zan_num));
        // a second like from the detail takes the like back
        detail.findViewById(R.id.ll_zan).performClick();
        AppRun.settle();
        assertEquals("0", text(detail, R.id.active_info_zan_num));
    }

    @Test
    public void footprintsGroupedByDayAndDeleted() throws Exception {
        Activity trace = fromMine(R.id.tv_access_trace);
        String screen = AppRun.screen(trace);
        assertTrue(screen, screen.indexOf("2024-05-03") < screen.indexOf("城市通勤电动车")
                && screen.indexOf("城市通勤电动车") < screen.indexOf("2024-05-01")
                && screen.indexOf("2024-05-01") < screen.indexOf("头盔"));

        RecyclerView rows = trace.findViewById(R.id.app_refresh_RecyclerView);
        // day, shop, then the goods seen there, newest first
        rows.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AppRun.settle();
        assertEquals("删除足迹成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRun.screen(trace).contains("48V锂电池"));
        // The deletion reaches the server: the tracks array is left with 2 entries.
        assertEquals(2, shopOrders().getAsJsonArray("tracks").size());
    }

    @Test
    public void pointsBalanceGoodsAndRecords() throws Exception {
        Activity points = fromMine(R.id.tv_my_integral);
        assertEquals("150", text(points, R.id.my_integral_num));
        String screen = AppRun.screen(points);
        // The points shop lists a 200-point item even though the balance is 150, so goods are not
        // filtered by what the user can afford.
        assertTrue(screen, screen.contains("60V铅酸电池") && screen.contains("200积分") && !screen.contains("48V锂电池"));

        points.findViewById(R.id.my_integral_log).performClick();
        Activity log = AppRun.open(shadowOf(points).getNextStartedActivity());
        screen = AppRun.screen(log);
        // Records appear with the exchange above the shopping reward, and spent points show with a
        // minus sign.
        assertTrue(screen, screen.indexOf("积分兑换商品") < screen.indexOf("购物赠送积分") && screen.contains("-50"));
        assertFalse(screen, screen.contains("关注店铺奖励"));

        points.findViewById(R.id.my_integral_shop_share).performClick();
        Activity material = AppRun.open(shadowOf(points).getNextStartedActivity());
        screen = AppRun.screen(material);
        // The share material carries the shop's name, contact person, phone and in-store note.
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("李明") && screen.contains("02088886666")
                && screen.contains("支持到店购买"));
    }

    // ---- rules ----

    @Test
    public void blankCommentIsNotSentAndOnlyOwnCommentsAreDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveInfoActivity.class);
        intent.putExtra("shopid", 1);
        intent.putExtra("id", 1);
        Activity detail = AppRun.open(intent);
        // The seeded read count for post 1 is 26.
        assertEquals("26", text(detail, R.id.active_info_read));
        detail.findViewById(R.id.tv_comments).performClick();
        AppRun.settle();
        CommentDialog dialog = (CommentDialog) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.comment_dialog_text)).setText("   ");
        // The text holds only spaces, so sending must be refused; the server's comment count for
        // post 1 must stay at 2.
        dialog.getView().findViewById(R.id.comment_dialog_send).performClick();
        AppRun.settle();
        assertEquals(2, post(1).getAsJsonArray("comments").size());

        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_tab_active).performClick();
        AppRun.settle();
        RecyclerView posts = main.findViewById(R.id.rv_list);
        // 王五's comment offers nothing
        int dialogs = ShadowDialog.getShownDialogs().size();
        comment(posts, 1, 0).performClick();
        AppRun.settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // 张三's own comment can be deleted
        comment(posts, 1, 1).performClick();
        AppRun.settle();
        confirmDialog();
        AppRun.settle();
        // Deleting removes the comment on the server too, leaving one of the two.
        assertEquals(1, post(1).getAsJsonArray("comments").size());
        assertFalse(AppRun.screen(main).contains("下周还有活动吗"));
    }

    /** A deleted dynamic's detail does not load, and a tap on its shop name opens nothing. */
    @Test
    public void shopNameOfADeletedDynamicOpensNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveInfoActivity.class);
        intent.putExtra("shopid", 1);
        // No post has id 99, so the detail fails to load.
        intent.putExtra("id", 99);
        Activity detail = AppRun.open(intent);
        detail.findViewById(R.id.active_info_shop_name).performClick();
        AppRun.settle();
        // The activity must stay open and must not start another screen.
        assertFalse(detail.isFinishing());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    // ---- helpers ----

    /** A screen opened from an entry of the Mine tab. */
    private static Activity fromMine(int entry) throws Exception {
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_tab_mine).performClick();
        AppRun.settle();
        main.findViewById(entry).performClick();
        // followAll returns the activity that the entry tap led to, and the tests use it as that
        // screen.
        return AppRun.followAll(main);
    }

    /** The text of a comment under a post of the feed. */
    private static View comment(RecyclerView posts, int post, int comment) {
        // Each post row holds its own comments RecyclerView; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which is why the tall-screen config is
        // needed.
        RecyclerView comments = posts.findViewHolderForAdapterPosition(post).itemView.findViewById(R.id.active_fragment_commentList_item);
        return comments.findViewHolderForAdapterPosition(comment).itemView.findViewById(R.id.comment_content_item);
    }

    private static Fragment fragment(Activity host, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            // The first fragment of the requested type wins; having none throws an AssertionError
            // naming the type, so the test fails with a readable message.
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void confirmDialog() {
        // Clicks the confirm button of the most recently shown dialog, so it must be called only
        // after the dialog under test has appeared.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Throws a NullPointerException if the position has no laid-out holder or the view id is
        // missing from the row.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject shopOrders() {
        // The "shoporders" object holds the "posts" and "tracks" arrays that the tests check.
        return server.state.getAsJsonObject("shoporders");
    }

    private JsonObject post(int id) {
        // A linear scan by the "id" field; the array is fetched again on each pass.
        for (int i = 0; i < shopOrders().getAsJsonArray("posts").size(); i++) {
            JsonObject post = shopOrders().getAsJsonArray("posts").get(i).getAsJsonObject();
            if (post.get("id").getAsInt() == id) {
                return post;
            }
        }
        // An unknown id gives null, so a caller that goes on to read "comments" fails with a
        // NullPointerException.
        return null;
    }
}
