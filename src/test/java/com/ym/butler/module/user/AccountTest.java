/*
 * Runs the account screens end to end under Robolectric: log in, register, reset the password,
 * edit the profile and manage shipping addresses, each against HarborServer's shared state, which
 * is reset before every test. A flow taps views with AppRun, opens started screens through child,
 * hands finished screens' results back through returnTo, and checks both the shown text and the
 * server's state. The rule test then shows that bad forms are stopped before any request reaches
 * the server. Taps on guarded buttons must be at least 1.5 s apart, so pauseBetweenTaps runs
 * before each test and between close taps.
 */
package com.ym.butler.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ym.butler.AppRun;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.main.fragment.MineFragment;
import com.ym.butler.server.HarborServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Log in, register, reset the password, edit the profile and manage shipping addresses through
 * the app's screens against the server stand-in, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The same shared server each test resets, kept here so that tests can read its state.
     */
    private HarborServer server;

    @Before
    public void setUp() throws Exception {
        server = HarborServer.shared();
        server.reset();
        // The tap guard keeps its last time across tests, so the first tap of this test could
        // otherwise be ignored.
        pauseBetweenTaps(); // after the previous test's taps
    }

    /** Logged out, the Mine header opens the login screen; logging in shows the user there. */
    @Test
    public void loginFromMineTabShowsTheUser() throws Exception {
        Activity main = AppRun.start();
        // Logged out, the Mine header leads to the login screen.
        click(mine(main), R.id.ll_top);
        Activity login = AppRun.followAll(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_mobile, "13800000000");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_btu);
        // until returns whether the check came true within 5000 ms, so the assertion fails when
        // login never finishes.
        assertTrue(AppRun.until(login::isFinishing, 5000));
        main = AppRun.followAll(login);
        assertTrue(main instanceof MainActivity);
        mine(main);
        String screen = AppRun.screen(main);
        assertTrue(screen, screen.contains("张三") && screen.contains("13800000000"));
        // Logging in stores the user's uid, here the seed user "1", in the app's shared
        // preferences.
        assertEquals("1", MyApplication.batteryPrefs.getString("uid", ""));
    }

    /** Register from the login screen with the SMS code, come back filled in, and log in. */
    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // child taps the link and opens the screen it started for a result.
        Activity register = child(login, R.id.register_text);
        assertTrue(register instanceof RegisterActivity);
        // A privacy dialog opens with the register screen and has to be agreed before the form can
        // be used.
        agreePrivacy(register);
        type(register, R.id.register_user_name, "李四");
        type(register, R.id.register_phone, "13912345678");
        click(register, R.id.check_code_btu);
        assertEquals("验证码已下发至您的手机", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_checkCode, "345678"); // the stand-in's code: the phone's last 6 digits
        type(register, R.id.register_password, "abc123");
        type(register, R.id.register_confirmpwd, "abc123");
        // The agreement is checked after the form is filled; without it the next tap only shows a
        // toast.
        click(register, R.id.ll_register_agree);
        click(register, R.id.register_next);
        assertTrue(register.isFinishing());
        // The register screen returns the phone and password, which the login screen fills in.
        returnTo(login, register);
        assertEquals("13912345678", text(login, R.id.login_mobile));
        assertEquals("abc123", text(login, R.id.login_password));
        click(login, R.id.login_btu);
        assertTrue(AppRun.until(login::isFinishing, 5000));
        assertTrue(AppRun.followAll(login) instanceof MainActivity);
        assertEquals("李四", MyApplication.batteryPrefs.getString("username", ""));
    }

    /** Reset the password with the SMS code; login takes the new password, not the old one. */
    @Test
    public void resetPasswordThenLoginTakesTheNewOne() throws Exception {
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity find = child(login, R.id.find_password_text);
        assertTrue(find instanceof FindPasswordActivity);
        type(find, R.id.find_password_mobile_editText, "13800000000");
        // Sending the code creates the SMS code on the server that the reset request is checked
        // against.
        click(find, R.id.find_password_sendCode_TextView);
        type(find, R.id.find_password_checkCode_editText, "000000"); // last 6 digits of the phone
        type(find, R.id.find_password_newPass_editText, "654321");
        type(find, R.id.find_password_confirmPass_editText, "654321");
        click(find, R.id.find_password_submit_btu);
        assertTrue(find.isFinishing());
        returnTo(login, find);
        // The reset screen hands the new password back to the login form.
        assertEquals("654321", text(login, R.id.login_password));

        type(login, R.id.login_password, "123456");
        click(login, R.id.login_btu);
        // The old password is now refused and the screen stays open.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The login button was tapped less than 1.5 s before, so the next tap would be ignored
        // without this pause.
        pauseBetweenTaps();
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_btu);
        assertTrue(AppRun.until(login::isFinishing, 5000));
    }

    /** The Mine header opens the profile; name, profession and avatar are saved and shown on Mine. */
    @Test
    public void editProfileNameProfessionAndAvatar() throws Exception {
        Activity main = AppRun.login("13800000000", "123456");
        // Logged in, the same header opens the profile screen instead of login.
        click(mine(main), R.id.ll_top);
        Activity info = AppRun.followAll(main);
        assertTrue(info instanceof MyInfoActivity);
        assertEquals("张三", text(info, R.id.et_name));
        assertEquals("店员", text(info, R.id.et_profession));
        assertEquals("13800000000", text(info, R.id.tv_phone));
        assertEquals("未认证", text(info, R.id.tv_auth));

        type(info, R.id.et_name, "张三丰");
        // The name is saved when the keyboard's done action fires, not by a button.
        editorDone(info, R.id.et_name);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_profession, "店长");
        editorDone(info, R.id.et_profession);

        // The camera permission is granted first so the avatar tap starts the image picker rather
        // than asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info, R.id.iv_avatar);
        Intent picker = shadowOf(info).getNextStartedActivity();
        ArrayList<ImageItem> picked = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.path = photo().getAbsolutePath();
        picked.add(item);
        // receiveResult hands the picked file back as the picker would, which starts the upload.
        shadowOf(info).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // The upload runs in the background, so the test waits until the server records an avatar
        // URL.
        AppRun.until(() -> !user().get("avatar").getAsString().isEmpty(), 5000);
        assertTrue(user().get("avatar").getAsString(), user().get("avatar").getAsString().endsWith("upload/1.jpg"));
        // the avatar view loads the uploaded photo from the URL the upload answered
        Bitmap placeholder = ((BitmapDrawable) info.getDrawable(R.drawable.icon_avatr_def)).getBitmap();
        ImageView avatar = info.findViewById(R.id.iv_avatar);
        // The avatar counts as loaded once its bitmap is no longer the placeholder's.
        assertTrue(AppRun.until(() -> !((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(placeholder), 5000));
        assertEquals("店长", user().get("profession").getAsString());

        info.finish();
        // A newly opened main screen reads the saved name, so the Mine tab shows the change.
        main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        mine(main);
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("张三丰"));
    }

    /** List, add (with the region picker), edit and delete addresses from the Mine tab. */
    @Test
    public void manageAddressesFromMineTab() throws Exception {
        Activity main = AppRun.login("13800000000", "123456");
        click(mine(main), R.id.tv_my_address);
        Activity list = AppRun.followAll(main);
        assertTrue(list instanceof MyAddressActivity);
        assertTrue(AppRun.screen(list), AppRun.screen(list).contains("广东省广州市天河区天河路1号501室"));

        // The last guarded tap may be under 1.5 s ago.
        pauseBetweenTaps();
        Activity add = child(list, R.id.my_address_add);
        assertTrue(add instanceof AddAddrActivity);
        type(add, R.id.add_addr_edit_name, "王五");
        type(add, R.id.add_addr_edit_mobile, "13700001111");
        type(add, R.id.add_addr_edit_addr, "文一西路9号");
        // the region picker reads assets/province.json (packaged by aapt -A) in the background
        RuntimeEnvironment.getApplication().getAssets().open("province.json").close();
        // The check is never true, so this always waits the full 300 ms for the region data to
        // load in the background.
        AppRun.until(() -> false, 300);
        click(add, R.id.add_addr_pca_click);
        // Confirming without turning the wheels takes the first province, city and area.
        AppRun.tap(add.getWindow().getDecorView(), "确定"); // first province, city and area
        assertEquals("北京市东城区", text(add, R.id.add_addr_pca));
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        // Handing the result back makes the list reload and show the new address.
        returnTo(list, add);
        assertTrue(AppRun.screen(list), AppRun.screen(list).contains("北京市东城区文一西路9号"));

        pauseBetweenTaps();
        // Row 1 is the address just added, after the seeded one at row 0.
        Activity edit = child(row(list, 1), R.id.my_address_edit_item);
        assertEquals("王五", text(edit, R.id.add_addr_edit_name));
        type(edit, R.id.add_addr_edit_addr, "文一西路10号");
        click(edit, R.id.btn_save);
        returnTo(list, edit);
        assertTrue(AppRun.screen(list), AppRun.screen(list).contains("北京市东城区文一西路10号"));

        // Delete asks in a dialog first; only its confirm button sends the request.
        click(row(list, 0), R.id.my_address_del_item);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        AppRun.settle();
        assertFalse(AppRun.screen(list).contains("天河路1号501室"));
        // The server keeps only the added address after the seeded one is deleted.
        assertEquals(1, server.state.getAsJsonObject("account").getAsJsonArray("addresses").size());
    }

    /** Addresses in choose mode: an order screen's address pick returns the tapped address. */
    @Test
    public void chooseAddressReturnsTheTappedOne() throws Exception {
        AppRun.login("13800000000", "123456");
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class)
                .putExtra("type", "choose_address"));
        row(list, 0).performClick();
        assertTrue(list.isFinishing());
        // The list finishes with result code 32 and the tapped address's fields.
        assertEquals(32, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(1, chosen.getIntExtra("id", 0));
        assertEquals("13800000000", chosen.getStringExtra("userMobile"));
        assertEquals("天河区", chosen.getStringExtra("area"));
        assertTrue(chosen.getBooleanExtra("refreshAddr", false));
    }

    // ---- rules ----

    /** The screens' form checks stop a bad form before any request. */
    @Test
    public void formChecksStopBeforeAnyRequest() throws Exception {
        Activity register = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        agreePrivacy(register);
        type(register, R.id.register_user_name, "李四");
        type(register, R.id.register_phone, "13912345678");
        type(register, R.id.register_checkCode, "345678");
        // Five characters are one short of the six the password needs.
        type(register, R.id.register_password, "abc12");
        click(register, R.id.register_next);
        // The agreement is checked before the password length, so its toast comes first.
        assertEquals("请勾选注册协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.ll_register_agree);
        click(register, R.id.register_next);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        Activity find = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class));
        type(find, R.id.find_password_mobile_editText, "13800000000");
        type(find, R.id.find_password_checkCode_editText, "000000");
        type(find, R.id.find_password_newPass_editText, "654321");
        // The confirmation differs from the new password in its last digit.
        type(find, R.id.find_password_confirmPass_editText, "654320");
        click(find, R.id.find_password_submit_btu);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        AppRun.login("13800000000", "123456");
        Activity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddAddrActivity.class)
                .putExtra("clickType", 0));
        type(add, R.id.add_addr_edit_name, "王五");
        // Ten digits are one short of a phone number, so the number is refused.
        type(add, R.id.add_addr_edit_mobile, "1370000111");
        type(add, R.id.add_addr_edit_addr, "文一西路9号");
        click(add, R.id.btn_save);
        assertEquals("手机号不存在", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_addr_edit_mobile, "13700001111");
        click(add, R.id.btn_save);
        // With a valid phone the missing province, city and area is the next thing caught.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // No user, SMS code, address or password change reached the server, so every check ran
        // before any request.
        assertEquals(1, server.state.getAsJsonArray("users").size());
        assertEquals(0, server.state.getAsJsonObject("account").getAsJsonObject("sms").size());
        assertEquals(1, server.state.getAsJsonObject("account").getAsJsonArray("addresses").size());
        assertEquals("123456", user().get("password").getAsString());
    }

    // ---- helpers ----

    /** The Mine tab's view, after tapping its tab. */
    private static View mine(Activity main) throws Exception {
        // Tapping the tab first makes the MineFragment show before its view is looked up.
        click(main, R.id.tv_tab_mine);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Fails the test when the main screen holds no MineFragment.
        throw new AssertionError("no Mine tab");
    }

    private JsonObject user() {
        // The seed user is the first entry of the server's users.
        return server.state.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Taps a view that starts a screen for a result, and opens that screen. */
    private static Activity child(Object parent, int id) throws Exception {
        // A row's view takes its context to be the activity, which is what the started intent is
        // recorded on.
        Activity owner = parent instanceof Activity ? (Activity) parent : (Activity) ((View) parent).getContext();
        AppRun.click(parent instanceof Activity ? owner.findViewById(id) : ((View) parent).findViewById(id));
        // getNextStartedActivity takes the intent the tap started, which AppRun.open then opens.
        return AppRun.open(shadowOf(owner).getNextStartedActivity());
    }

    /** Hands a finished child's result back to the screen that started it. */
    private static Activity returnTo(Activity parent, Activity child) throws Exception {
        // The child's own intent is passed as the request, so the shadow matches the result to the
        // startActivityForResult call that started it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.settle();
        return parent;
    }

    private static void agreePrivacy(Activity register) throws Exception {
        // The privacy dialog is a fragment added under the tag "dialog".
        Fragment dialog = ((FragmentActivity) register).getSupportFragmentManager().findFragmentByTag("dialog");
        click(dialog.getView(), R.id.tv_agree);
    }

    /** The address list's row at this position. */
    private static View row(Activity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.my_address_recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        // A 40 by 40 bitmap written as JPEG at quality 90 is enough for a real file the upload can
        // send.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps on the same guarded button closer than 1.5 s apart are ignored by the app. */
    private static void pauseBetweenTaps() throws InterruptedException {
        // A real sleep of 1.6 s, just over the 1.5 s window.
        Thread.sleep(1600);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void editorDone(Activity activity, int id) throws Exception {
        ((TextView) activity.findViewById(id)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.settle();
    }

    private static void click(Activity activity, int id) throws Exception {
        // Taps through AppRun rather than performClick directly.
        AppRun.click(activity.findViewById(id));
    }

    private static void click(View parent, int id) throws Exception {
        // Looks the view up under the given view, such as a fragment's or a row's, rather than the
        // whole screen.
        AppRun.click(parent.findViewById(id));
    }

}
