/*
 * Walks the shop mall screens under Robolectric against the shared HarborServer. Its JSON state is
 * reset before each test, then both seeded and read back: the agreed privacy list, goods with
 * their visit counts, and the cart rows under shopmall. Most tests log in, fix the default shop
 * through CommUtil and open StoreIndexActivity or MainActivity, then tap through with AppRun,
 * which settles pending work and follows started activities. A scan is played by opening the
 * scanner the app asked for and delivering a code to CaptureFragment. Two guards against fast taps
 * are worked around: ButterKnife's debounce flag in setUp, and CommUtil's double-click window,
 * which the tests wait out.
 */
package com.ym.butler.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.ym.butler.AppRun;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.main.StoreIndexActivity;
import com.ym.butler.module.user.ShopAddrActivity;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** Pick the shop, browse its home, search, open a product, fill the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopMallTest {

    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        server = HarborServer.shared();
        server.reset();
        // ButterKnife ignores clicks until its main-thread "enable again" runs; one left pending by
        // an earlier test would never run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() throws Exception {
        // Settles leftover tasks so they do not run inside the next test.
        AppRun.settle();
    }

    /** From Mine, no shop yet; a shop found by the shop search, its privacy terms agreed, then another by its code. */
    @Test
    public void pickShopBySearchAgreePrivacyThenSwitchByScan() throws Exception {
        Activity main = AppRun.login("13800000000", "123456");
        main.findViewById(R.id.tv_tab_mine).performClick();
        AppRun.settle();
        main.findViewById(R.id.tv_my_shop).performClick();
        Activity store = AppRun.followAll(main);
        assertTrue(store instanceof StoreIndexActivity);
        assertTrue(AppRun.screen(store), AppRun.screen(store).contains("还没有选择店铺"));

        store.findViewById(R.id.ll_no_shop).performClick();
        Activity searchNew = AppRun.followAll(store);
        assertTrue(searchNew instanceof SearchNewActivity);
        searchNew.findViewById(R.id.search_shop).performClick();
        search(searchNew, "二号");
        Activity results = AppRun.followAll(searchNew);
        String screen = AppRun.screen(results);
        assertTrue(screen, screen.contains("搜索店铺") && screen.contains("海港二号店") && !screen.contains("海港一号店"));
        // Joining from the first result makes shop 2 the default and closes both search screens,
        // which returns to the store home.
        row(results.findViewById(R.id.app_refresh_RecyclerView), 0).findViewById(R.id.search_shop_join_item).performClick();
        AppRun.settle();
        assertTrue(results.isFinishing() && searchNew.isFinishing());
        assertEquals(2, CommUtil.getInstance().getDefaultShopId());
        screen = AppRun.screen(store);
        assertTrue(screen, screen.contains("海港二号店") && screen.contains("店铺编号：2") && screen.contains("配件"));

        // After the switch the store shows privacy terms for shop 2; agreeing records 1@2 on the
        // server, the same form in which openStore seeds 1@1 for shop 1.
        privacyDialog(store).findViewById(R.id.tv_agree).performClick();
        AppRun.settle();
        assertTrue(server.state.getAsJsonArray("agreed").contains(new JsonPrimitive("1@2")));

        // shop 1's code, read by the scanner that the shop-search mode offers
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        store.findViewById(R.id.search_shop).performClick();
        // Waits out the double-click window opened by the previous tap, so the scan tap is not
        // refused.
        waitOutDoubleClick();
        store.findViewById(R.id.search_scan).performClick();
        AppRun.settle();
        // A shop code address with id=1 switches the store to shop 1.
        scanInto(store, "https://api.store.example/wechatCode/index?id=1");
        assertEquals(1, CommUtil.getInstance().getDefaultShopId());
        screen = AppRun.screen(store);
        assertTrue(screen, screen.contains("海港一号店") && screen.contains("城市通勤电动车") && !screen.contains("海港二号店"));
        // the 商家 tab calls and maps the shop switched to
        ((TabLayout) store.findViewById(R.id.home_fragment_store_TabLayout)).getTabAt(1).select();
        AppRun.settle();
        store.findViewById(R.id.iv_cllPhone).performClick();
        // The call dialog shows the new shop's phone number, so it follows the switch.
        assertEquals("02088886666", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)));
        AppRun.settle();
        store.findViewById(R.id.biz_info_shop_addr).performClick();
        assertEquals("海港一号店", shadowOf(store).getNextStartedActivity().getStringExtra("shopName"));

        // the single-list shop search finds by the keyword it is given
        Activity shops = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SearchShopActivity.class).putExtra("kwd", "二号"));
        screen = AppRun.screen(shops);
        assertTrue(screen, screen.contains("海港二号店") && !screen.contains("海港一号店"));
    }

    /** The shop home lists goods by category; the 商家 tab shows the shop, calls it and opens its map. */
    @Test
    public void shopHomeGoodsByCategoryShopInfoCallAndMap() throws Exception {
        Activity store = openStore();
        String screen = AppRun.screen(store);
        assertTrue(screen, screen.contains("上门服务") && screen.contains("保修卡") && screen.contains("下单") && screen.contains("商家"));
        assertTrue(screen, screen.contains("电动车") && screen.contains("城市通勤电动车") && screen.contains("¥2599")
                && screen.contains("电池") && screen.contains("48V锂电池") && !screen.contains("头盔"));

        // picking 电池 on the left marks it as the current category
        RecyclerView categories = store.findViewById(R.id.classify_RecyclerView);
        row(categories, 1).performClick();
        AppRun.settle();
        // The tapped category takes the colour _FF6F56 and the first one goes back to ActiveColor,
        // so only one row is marked at a time.
        assertEquals(store.getColor(R.color._FF6F56), ((TextView) row(categories, 1).findViewById(R.id.go_order_classify_item)).getCurrentTextColor());
        assertEquals(store.getColor(R.color.ActiveColor), ((TextView) row(categories, 0).findViewById(R.id.go_order_classify_item)).getCurrentTextColor());

        TabLayout tabs = store.findViewById(R.id.home_fragment_store_TabLayout);
        tabs.getTabAt(1).select();
        AppRun.settle();
        screen = AppRun.screen(store);
        assertTrue(screen, screen.contains("09:00-21:00") && screen.contains("广州市天河区") && screen.contains("电动车销售与维修"));

        store.findViewById(R.id.iv_cllPhone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("02088886666", ((TextView) call.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming starts a dial intent, not a call, which shows the number without placing the
        // call.
        call.findViewById(R.id.confirm).performClick();
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02088886666", dial.getDataString());

        AppRun.settle();
        store.findViewById(R.id.biz_info_shop_addr).performClick();
        Intent toMap = shadowOf(store).getNextStartedActivity();
        // The coordinate extra puts longitude first: 113.331,23.137.
        assertEquals("113.331,23.137", toMap.getStringExtra("coordinate"));
        // The location permissions and the LocationClient properties give the map a position of
        // its own before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty(LocationClient.PROPERTY_LAT, "23.120");
        System.setProperty(LocationClient.PROPERTY_LON, "113.300");
        Activity map;
        try {
            map = AppRun.open(toMap);
            assertTrue(map instanceof ShopAddrActivity);
            // Calls the focus callback directly, so whatever the map does on gaining focus runs.
            map.onWindowFocusChanged(true);
            AppRun.settle();
        } finally {
            // Cleared in finally so the fixed position does not leak into other tests.
            System.clearProperty(LocationClient.PROPERTY_LAT);
            System.clearProperty(LocationClient.PROPERTY_LON);
        }
        // the shop's name at its marker
        assertTrue(AppRun.screen(map), AppRun.screen(map).contains("海港一号店"));
        map.findViewById(R.id.shop_addr_navi_btu).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route puts latitude first. The origin properties 23.120 and 113.300 print as
        // 23.12,113.3, and the coordinate 113.331,23.137 becomes the destination 23.137,113.331.
        assertTrue(route.getDataString(), route.getDataString().contains("origin=latlng:23.12,113.3")
                && route.getDataString().contains("destination=latlng:23.137,113.331"));
    }

    /** The map of a shop without coordinates stays open once located, and has no route to offer. */
    @Test
    public void shopMapWithoutCoordinate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty(LocationClient.PROPERTY_LAT, "23.120");
        System.setProperty(LocationClient.PROPERTY_LON, "113.300");
        try {
            // No coordinate extra is passed, only the shop name.
            Activity map = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShopAddrActivity.class).putExtra("shopName", "海港一号店"));
            map.onWindowFocusChanged(true);
            AppRun.settle();
            map.findViewById(R.id.shop_addr_navi_btu).performClick();
            // Navigation starts nothing and the map stays open, so a missing coordinate ends
            // neither in a crash nor in a close.
            assertNull(shadowOf(map).getNextStartedActivity());
            assertFalse(map.isFinishing());
        } finally {
            System.clearProperty(LocationClient.PROPERTY_LAT);
            System.clearProperty(LocationClient.PROPERTY_LON);
        }
    }

    /** A shop home answered without the shop's info still lists its goods, and its call icon still opens. */
    @Test
    public void shopHomeWithoutShopInfoListsGoodsAndCalls() throws Exception {
        // endpoints is private, so the registered handler is fetched by reflection in order to
        // wrap it.
        Map<String, HarborServer.Endpoint> endpoints = ReflectionHelpers.getField(server, "endpoints");
        HarborServer.Endpoint index = endpoints.get("wechat/shopc/indexnew");
        // The wrapper answers as the original handler does, then removes shop_info before the app
        // sees the answer.
        server.on("wechat/shopc/indexnew", form -> {
            JsonObject data = (JsonObject) index.answer(form);
            data.remove("shop_info");
            return data;
        });
        try {
            Activity store = openStore();
            assertTrue(AppRun.screen(store), AppRun.screen(store).contains("城市通勤电动车"));
            ((TabLayout) store.findViewById(R.id.home_fragment_store_TabLayout)).getTabAt(1).select();
            AppRun.settle();
            store.findViewById(R.id.iv_cllPhone).performClick();
            // With no shop info the call dialog still shows; nothing is asserted about its number.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The original handler is put back whatever the outcome, since all tests share the
            // server.
            server.on("wechat/shopc/indexnew", index);
        }
    }

    /** Goods across shops from the store's search box, then goods of this shop from 店内搜索. */
    @Test
    public void searchGoodsAcrossShopsAndWithinTheShop() throws Exception {
        Activity store = openStore();
        search(store, "电池");
        Activity results = AppRun.followAll(store);
        String screen = AppRun.screen(results);
        assertTrue(screen, screen.contains("搜索商品") && screen.contains("48V锂电池") && screen.contains("60V铅酸电池")
                && screen.contains("海港一号店") && !screen.contains("城市通勤电动车") && !screen.contains("头盔"));
        // The tap is checked only through the intent it starts; the product page itself is not
        // opened.
        row(results.findViewById(R.id.app_refresh_RecyclerView), 1).performClick();
        Intent product = shadowOf(results).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(103, product.getIntExtra("product_id", 0));
        assertEquals(1, product.getIntExtra("shop_id", 0));

        store.findViewById(R.id.home_fragment_search).performClick();
        Activity inShop = AppRun.followAll(store);
        assertTrue(inShop instanceof SearchActivity);
        ((EditText) inShop.findViewById(R.id.search_editText)).setText("电池");
        inShop.findViewById(R.id.search).performClick();
        Activity all = AppRun.followAll(inShop);
        assertTrue(all instanceof AllProductActivity);
        screen = AppRun.screen(all);
        assertTrue(screen, screen.contains("全部") && screen.contains("电动车") && screen.contains("48V锂电池")
                && screen.contains("60V铅酸电池") && !screen.contains("城市通勤电动车"));
        // The keyword lands in batteryPrefs under search_history; the check expects exactly that
        // one keyword.
        assertEquals("电池", MyApplication.batteryPrefs.getString("search_history", ""));
    }

    /** A goods row of the shop home opens its page: prices, shop, specs, recommendations, call, its cart. */
    @Test
    public void productPageShowsDetailsAndCallsTheShop() throws Exception {
        Activity store = openStore();
        // The tap that opens the product is guarded by CommUtil's double-click window, so the test
        // waits first.
        waitOutDoubleClick();
        row(store.findViewById(R.id.item_RecyclerView), 0).performClick();
        Activity product = AppRun.followAll(store);
        assertTrue(product instanceof ProductInfoActivity);
        String screen = AppRun.screen(product);
        assertTrue(screen, screen.contains("城市通勤电动车") && screen.contains("￥2599") && screen.contains("￥2999")
                && screen.contains("海港一号店") && screen.contains("在售商品3件") && screen.contains("选择 颜色"));
        // recommended goods of the shop, and the one goods already in the cart
        assertTrue(screen, screen.contains("48V锂电池") && !screen.contains("60V铅酸电池"));
        // The cart badge counts the one row the reset cart already holds.
        assertEquals("1", ((TextView) product.findViewById(R.id.product_info_shop_car_num)).getText().toString());
        // Opening the page is expected to leave goods 101 with a visit count of 13 on the server.
        assertEquals(13, goods(101).get("visit_count").getAsInt());

        product.findViewById(R.id.product_info_ask_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("tel:02088886666", shadowOf(product).getNextStartedActivity().getDataString());

        row(product.findViewById(R.id.product_info_rec_RecyclerView), 0).performClick();
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(102, next.getIntExtra("product_id", 0));
        assertEquals(1, next.getIntExtra("shop_id", 0));

        AppRun.settle();
        product.findViewById(R.id.product_info_shop_car_click).performClick();
        Activity cart = AppRun.followAll(product);
        assertTrue(cart instanceof ShoppingCarActivity);
        screen = AppRun.screen(cart);
        assertTrue(screen, screen.contains("购物车") && screen.contains("商品(1)") && screen.contains("48V锂电池"));
    }

    /** "+" on a goods row of the shop home, the spec sheet adds it; the cart tab ticks it and adds one more. */
    @Test
    public void addFromShopHomeThenTickAndIncreaseInCart() throws Exception {
        Activity store = openStore();
        // Row 2 of the home goods is product 103; its + opens the spec sheet instead of adding the
        // product directly.
        row(store.findViewById(R.id.item_RecyclerView), 2).findViewById(R.id.go_order_product_add_item).performClick();
        AppRun.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("60V铅酸电池", text(sheet.findViewById(R.id.product_attr_name)));
        assertEquals("库存5件", text(sheet.findViewById(R.id.product_attr_stock)));
        // The first capacity value is preselected, so the sheet can add the product at once.
        assertEquals("已选择 32Ah", text(sheet.findViewById(R.id.product_attr_text)));
        sheet.findViewById(R.id.attr_bottom_joinGwc_click).performClick();
        AppRun.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cartRow(103).get("num").getAsInt());

        // MainActivity is opened afresh so that its cart tab loads the updated server cart.
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_tab_cart).performClick();
        AppRun.settle();
        String screen = AppRun.screen(main);
        // 商品(2) counts pieces: one each from the seeded 102 row and the new 103 row.
        assertTrue(screen, screen.contains("商品(2)") && screen.contains("海港一号店") && screen.contains("48V锂电池")
                && screen.contains("60V铅酸电池") && screen.contains("32Ah"));
        assertEquals("2", text(main.findViewById(R.id.tv_cart_count)));

        RecyclerView rows = main.findViewById(R.id.shopping_car_recyclerView);
        // Row 2 is the 103 goods, the one just added.
        row(rows, 2).findViewById(R.id.shopping_car_checkbox_item).performClick();
        AppRun.settle();
        // Only ticked goods are summed: one 103 at 599 gives ¥599.
        assertEquals("¥599", text(main.findViewById(R.id.shopping_car_money_all)));
        waitOutDoubleClick();
        row(rows, 2).findViewById(R.id.shopping_car_num_add_item).performClick();
        AppRun.settle();
        assertEquals("2", text(row(rows, 2).findViewById(R.id.shopping_car_shopNum_item)));
        // Raising 103 to 2 doubles the total to 2 × 599 = 1198 and makes the piece count 1 + 2 =
        // 3; the server row follows.
        assertEquals("¥1198", text(main.findViewById(R.id.shopping_car_money_all)));
        assertEquals("商品(3)", text(main.findViewById(R.id.shopping_car_cart_count)));
        assertEquals(2, cartRow(103).get("num").getAsInt());
    }

    /** Cart rules: not below one, not above stock (the server refuses), pay needs ticked goods, delete removes the ticked. */
    @Test
    public void cartKeepsQuantitiesInRangeAndDeletesTickedGoods() throws Exception {
        // cartRow returns the live server object, so this sets the 102 row to 20 before the app
        // loads the cart.
        cartRow(102).addProperty("num", 20);
        JsonObject one = new JsonObject();
        // The new row copies uid and shopid from the 102 row, so it belongs to the same user and
        // shop.
        for (String key : new String[]{"uid", "shopid"}) {
            one.add(key, cartRow(102).get(key));
        }
        // id 2 keeps it apart from the existing row, and num 1 puts it at the lower bound for the
        // decrease check.
        one.addProperty("id", 2);
        one.addProperty("goods_id", 13);
        one.addProperty("gspe_id", 103);
        one.addProperty("num", 1);
        server.state.getAsJsonObject("shopmall").getAsJsonArray("cart").add(one);
        AppRun.login("13800000000", "123456");
        CommUtil.getInstance().setDefaultShopId(1);
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_tab_cart).performClick();
        AppRun.settle();
        RecyclerView rows = main.findViewById(R.id.shopping_car_recyclerView);

        waitOutDoubleClick();
        // Row 2 holds 1, so the decrease is refused; the toast is read without settling first.
        row(rows, 2).findViewById(R.id.shopping_car_num_dec_item).performClick();
        assertEquals("商品数量已不能再减", ShadowToast.getTextOfLatestToast());
        waitOutDoubleClick();
        // Row 1 holds 20; the server refuses one more with 库存不足, and both the shown and the stored
        // quantity stay at 20.
        row(rows, 1).findViewById(R.id.shopping_car_num_add_item).performClick();
        AppRun.settle();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(row(rows, 1).findViewById(R.id.shopping_car_shopNum_item)));
        assertEquals(20, cartRow(102).get("num").getAsInt());

        // Nothing is ticked yet, so paying is refused.
        main.findViewById(R.id.shopping_car_go_pay).performClick();
        assertEquals("请勾选购物车商品", ShadowToast.getTextOfLatestToast());

        row(rows, 2).findViewById(R.id.shopping_car_checkbox_item).performClick();
        AppRun.settle();
        // Edit mode turns the pay button into delete, which acts only on the ticked row 2.
        main.findViewById(R.id.shopping_car_cart_modify).performClick();
        AppRun.settle();
        assertEquals("删除", text(main.findViewById(R.id.shopping_car_go_pay)));
        main.findViewById(R.id.shopping_car_go_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AppRun.settle();
        String screen = AppRun.screen(main);
        // 商品(20) is the 102 row alone, after the 103 row was deleted from the server.
        assertTrue(screen, screen.contains("商品(20)") && screen.contains("48V锂电池") && !screen.contains("60V铅酸电池"));
        assertEquals(null, cartRow(103));
    }

    /** Spec sheet rules: every spec needs a value, the quantity stays between one and the stock. */
    @Test
    public void specSheetNeedsEverySpecAndKeepsQuantityWithinStock() throws Exception {
        AppRun.login("13800000000", "123456");
        Activity product = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("product_id", 103).putExtra("shop_id", 1));
        product.findViewById(R.id.product_info_joinGwc_click).performClick();
        AppRun.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The quantity starts at 1, so the decrease is refused.
        sheet.findViewById(R.id.product_attr_dec).performClick();
        assertEquals("不能再少了", ShadowToast.getTextOfLatestToast());
        // With stock 5, the first four taps raise 1 to 5 and the fifth is refused, which leaves 5.
        for (int i = 0; i < 5; i++) {
            sheet.findViewById(R.id.product_attr_add).performClick();
        }
        assertEquals("已到达上线库存", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(sheet.findViewById(R.id.product_attr_num)));

        // tapping the chosen value again leaves 容量 without one
        RecyclerView specs = sheet.findViewById(R.id.product_attr_recyclerView);
        // The first value of the first spec row is the preselected one; child 0 of the flow layout
        // is its view.
        View value = ((android.view.ViewGroup) row(specs, 0).findViewById(R.id.product_attr_flowlayout_item)).getChildAt(0);
        value.performClick();
        assertEquals("请选择 容量", text(sheet.findViewById(R.id.product_attr_text)));
        // Confirming while a spec is unset repeats the prompt as a toast and adds nothing to the
        // cart.
        sheet.findViewById(R.id.product_attr_confirm).performClick();
        AppRun.settle();
        assertEquals("请选择 容量", ShadowToast.getTextOfLatestToast());
        assertEquals(null, cartRow(103));
    }

    /** Shop code rules: a code that is not a shop's leaves the shop; declining the privacy terms leaves the app. */
    @Test
    public void foreignCodeKeepsShopAndDecliningPrivacyClosesTheApp() throws Exception {
        AppRun.login("13800000000", "123456");
        CommUtil.getInstance().setDefaultShopId(1);
        // No agreed entry is seeded for shop 1, so the store shows the privacy dialog.
        Activity store = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), StoreIndexActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        store.findViewById(R.id.home_fragment_store_scan).performClick();
        AppRun.settle();
        // The host differs from that of a shop code, so the id inside is not taken.
        scanInto(store, "https://shop.other.example/code?id=2");
        assertEquals("请扫描正确的店铺码！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CommUtil.getInstance().getDefaultShopId());

        privacyDialog(store).findViewById(R.id.tv_disagree).performClick();
        AppRun.settle();
        // Declining finishes the store and records nothing for shop 1.
        assertTrue(store.isFinishing());
        assertFalse(server.state.getAsJsonArray("agreed").contains(new JsonPrimitive("1@1")));
    }

    // ---- helpers

    /** The store of shop 1 for the logged-in user, who agreed to its privacy terms before. */
    private Activity openStore() throws Exception {
        AppRun.login("13800000000", "123456");
        CommUtil.getInstance().setDefaultShopId(1);
        // Seeded before the store opens, so the store sees the terms as agreed from its first
        // load.
        server.state.getAsJsonArray("agreed").add("1@1");
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), StoreIndexActivity.class));
    }

    private static void search(Activity activity, String keyword) throws Exception {
        EditText box = activity.findViewById(R.id.search_editText);
        box.setText(keyword);
        // Fires the keyboard's search action, the same path a tap on the search key would take.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
    }

    /** Opens the scanner the activity asked for, reads the code, and hands the result back. */
    private static void scanInto(Activity activity, String code) throws Exception {
        // Takes the pending request off the queue; if the activity started no scanner, it is null
        // and the next line fails.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity scan = AppRun.open(request.intent);
        // deliver returns whether an open scanner took the code; the test requires that one did.
        assertTrue(CaptureFragment.deliver(code));
        AppRun.settle();
        assertTrue(scan.isFinishing());
        // Hands the scanner's result code and intent back to the activity that asked, as the
        // system would on return.
        shadowOf(activity).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        AppRun.settle();
    }

    private static Dialog privacyDialog(Activity store) {
        // The dialog is found through the fragment tag dialog; a missing fragment throws here.
        return ((DialogFragment) ((FragmentActivity) store).getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    private static View row(View list, int position) {
        // Null for a row that is not laid out, which then throws on itemView.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private JsonObject goods(int gspeId) {
        // Linear search by gspe_id over the server's goods; null if none matches.
        for (com.google.gson.JsonElement g : server.state.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("gspe_id").getAsInt() == gspeId) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the live row, so tests both read and change the server's cart state through it. Null
     * means there is no cart row for that gspe_id, as after a delete.
     */
    private JsonObject cartRow(int gspeId) {
        JsonArray cart = server.state.getAsJsonObject("shopmall").getAsJsonArray("cart");
        for (com.google.gson.JsonElement r : cart) {
            if (r.getAsJsonObject().get("gspe_id").getAsInt() == gspeId) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** CommUtil.isFastDoubleClick refuses a second tap within 1.5 s. */
    private static void waitOutDoubleClick() throws Exception {
        // A condition that never holds makes until run its full 1600 ms, 100 ms past the window.
        AppRun.until(() -> false, 1600);
    }
}
