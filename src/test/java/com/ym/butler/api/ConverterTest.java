/*
 * Checks how the app's response converter turns each server code into an exception, and how
 * HttpFunc.onError turns failures into toasts. The checks make real Retrofit calls to
 * HarborServer. setUp registers a handler for test/answer that echoes back the code and message it
 * receives, so each case chooses its outcome by what it sends. test/missing is never registered
 * here and fails as an HTTP error.
 */
package com.ym.butler.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.ym.butler.config.exception.AddContactException;
import com.ym.butler.config.exception.DaoGouUnBindAliException;
import com.ym.butler.config.exception.DaoGouUnBindInvitationCodeException;
import com.ym.butler.config.exception.LeaseTuiXuToBankPayException;
import com.ym.butler.config.exception.NoneShopException;
import com.ym.butler.config.exception.RealNameException;
import com.ym.butler.config.exception.ServiceException;
import com.ym.butler.config.exception.WXAuthException;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.server.HarborServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.observers.TestSubscriber;

/** The response converter's codes and HttpFunc's messages, through real calls to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /** A path that answers with the code and message it is asked for. */
    interface Probe {
        /**
         * Both calls return NomalEntity, so only the converter's code handling decides between
         * success and error.
         */
        @FormUrlEncoded
        @POST("test/answer")
        Observable<NomalEntity> answer(@FieldMap Map<String, Object> form);

        @FormUrlEncoded
        @POST("test/missing")
        Observable<NomalEntity> missing(@FieldMap Map<String, Object> form);
    }

    private Probe probe;

    @Before
    public void setUp() throws Exception {
        HarborServer server = HarborServer.shared();
        // Code 1 is the only success and gets an empty object. Any other code becomes an ApiError
        // carrying the message and a data object with a mobile, which the 10001 case reads back.
        server.on("test/answer", form -> {
            // Form values arrive as strings, so the Integer code that answer puts in is parsed
            // back here.
            int code = Integer.parseInt(form.get("code"));
            if (code == 1) {
                return new JsonObject();
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile", "13800000000");
            throw new HarborServer.ApiError(code, form.get("msg"), data);
        });
        // Built from the app's own RetrofitUtils, so the converter under test handles every reply.
        probe = RetrofitUtils.getInstance().create(Probe.class);
    }

    /**
     * Returns the first error, or null on success. The events are read right after subscribe,
     * which relies on the call finishing on the calling thread.
     */
    private Throwable answer(int code, String msg) {
        Map<String, Object> form = new HashMap<>();
        form.put("code", code);
        form.put("msg", msg);
        TestSubscriber<NomalEntity> subscriber = new TestSubscriber<>();
        probe.answer(form).subscribe(subscriber);
        return subscriber.getOnErrorEvents().isEmpty() ? null : subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void codesMapToTheirExceptions() {
        assertEquals(null, answer(1, "ok"));
        assertTrue(answer(10, "请先选择店铺") instanceof NoneShopException);
        // The mobile comes from the error's data object, not from its message.
        Throwable realName = answer(10001, "请先实名认证");
        assertEquals("13800000000", ((RealNameException) realName).getMobile());
        assertTrue(answer(10005, "请添加联系人") instanceof AddContactException);
        assertTrue(answer(30001, "请先绑定支付宝") instanceof DaoGouUnBindAliException);
        assertTrue(answer(30002, "请先填写邀请码") instanceof DaoGouUnBindInvitationCodeException);
        assertTrue(answer(30011, "请先微信授权") instanceof WXAuthException);
        assertTrue(answer(50002, "请用银行卡支付") instanceof LeaseTuiXuToBankPayException);
        // A code without its own exception, such as 0, becomes a plain ServiceException that keeps
        // the server's message.
        Throwable other = answer(0, "库存不足");
        assertEquals("库存不足", ((ServiceException) other).getErrorMessage());
    }

    @Test
    public void expiredLoginOpensLoginScreen() {
        // -1 also starts LoginActivity as a side effect, which the shadow application records as
        // its next started activity.
        Throwable relogin = answer(-1, "请重新登陆");
        assertTrue(relogin instanceof ServiceException);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void httpFuncShowsTheServerMessageOrTheFailure() {
        // For a ServiceException, the server's message itself becomes the toast.
        new HttpFunc<>().onError(answer(0, "账号或密码错误"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        TestSubscriber<NomalEntity> subscriber = new TestSubscriber<>();
        // With no handler for the path, the failure comes from HTTP rather than from a code, and
        // gets the generic connection text.
        probe.missing(new HashMap<>()).subscribe(subscriber);
        new HttpFunc<>().onError(subscriber.getOnErrorEvents().get(0));
        assertEquals("服务器连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // A timeout gets its own text, without any request being made.
        new HttpFunc<>().onError(new java.net.SocketTimeoutException());
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
    }
}
