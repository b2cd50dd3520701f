/*
 * Calls the app's services directly, without screens, against the server of the Backend rule. The
 * first test takes one new user from SMS code to sign-up and sign-in, then pages the server list
 * and reads that user's empty address list. The second uploads a small file and fetches it again
 * over HTTP. The third sends feedback and binds a new mobile through the Retrofit interfaces, then
 * reads the user back. Backend.await turns each asynchronous call into a return value, or into an
 * IllegalStateException that carries the server's message.
 */
package com.belreria.library.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ag.http.RetrofixHelper;
import com.belreria.library.data.interfaces.RxCommonService;
import com.belreria.library.data.interfaces.RxUserService;
import com.belreria.library.model.ImageUploadRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserIdListReq;
import com.belreria.library.model.server.ServerReq;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.model.usercenter.RegisterReq;
import com.belreria.library.model.usercenter.RegisterRes;
import com.belreria.library.model.usercenter.SmsCodeReq;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.model.usercenter.UserAddressRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.UserLoginReq;
import com.belreria.testing.Backend;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/** The app's data layer against the backend stand-in: sign-up and sign-in, paging, empty lists, uploads. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    public void registersLogsInAndPages() throws Exception {
        ServiceFactory services = ServiceFactory.getInstance();
        SmsCodeReq smsReq = new SmsCodeReq();
        smsReq.setMobile("13700001111");
        // A code has to be requested before registering; Backend.smsTo then gives the code sent to
        // that number.
        Backend.<SmsCodeRes>await(s -> services.getRxCommonHttp().getSmsCode(smsReq, s));

        RegisterReq register = new RegisterReq();
        register.setMobile("13700001111");
        register.setSmscode(Backend.smsTo("13700001111"));
        register.setPassword("secret1");
        register.setRole_id("1");
        Backend.<RegisterRes>await(s -> services.getRxUserHttp().register(register, s));

        UserLoginReq login = new UserLoginReq();
        login.setMobile("13700001111");
        login.setPassword("wrong");
        // A wrong password comes back as an IllegalStateException from await, whose message is the
        // server's error text.
        assertEquals("账号或密码错误", assertThrows(IllegalStateException.class,
                () -> Backend.<UserInfoRes>await(s -> services.getRxUserHttp().userLogin(login, s))).getMessage());
        login.setPassword("secret1");
        UserInfoRes user = Backend.await(s -> services.getRxUserHttp().userLogin(login, s));
        assertEquals("13700001111", user.getMobile());

        ServerReq page = new ServerReq();
        // With limit 2, page 1 gives 2 rows, page 3 gives 1 and page 4 gives 0, which means five
        // servers in all under plain offset paging.
        page.setLimit("2");
        page.setPage("1");
        List<ServerRes> first = Backend.await(s -> services.getRxUserHttp().getServerList(page, s));
        // The same request object is reused, and only the page changes; each await has returned
        // before the next change.
        page.setPage("3");
        List<ServerRes> last = Backend.await(s -> services.getRxUserHttp().getServerList(page, s));
        page.setPage("4");
        List<ServerRes> past = Backend.await(s -> services.getRxUserHttp().getServerList(page, s));
        assertEquals(2, first.size());
        assertEquals(1, last.size());
        assertEquals(0, past.size());

        UserIdListReq addresses = new UserIdListReq();
        // The id comes from the sign-in answer, so the addresses asked for belong to the account
        // just made and must be empty.
        addresses.setUser_id(String.valueOf(user.getId()));
        List<UserAddressRes> none = Backend.await(s -> services.getRxUserHttp().getUserAddress(addresses, s));
        assertEquals(0, none.size());
    }

    @Test
    public void uploadsComeBackOverHttp() throws Exception {
        // Seven bytes are written, matching the content length checked after the download.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        List<ImageUploadRes> uploaded = Backend.await(s -> ServiceFactory.getInstance().getRxCommonHttp()
                .uploadImageList(Collections.singletonList(photo.getPath()), s));
        // The upload must leave the source file in place.
        assertTrue("a small photo is sent as it is and stays the user's", photo.exists());

        String url = uploaded.get(0).getUrl();
        assertTrue(url, url.startsWith("http://"));
        // Fetching the returned URL with a 200 and a length of 7 shows the stored file is as large
        // as the one sent.
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals(7, served.getContentLength());
    }

    /** The services' own feedback and mobile binding calls reach the server. */
    @Test
    public void feedbackAndMobileBindingReachTheServer() throws Exception {
        Map<String, String> feedback = new HashMap<>();
        feedback.put("user_id", "1");
        feedback.put("content", "希望多些上门服务");
        // Goes through the Retrofit interface instead of ServiceFactory and blocks on the io
        // scheduler for the first answer; code 0 means success.
        CommonRes sent = RetrofixHelper.getInstance().createHttpService(RxCommonService.class)
                .addFeedback(feedback).subscribeOn(Schedulers.io()).toBlocking().first();
        assertEquals(0, sent.getCode());

        SmsCodeReq smsReq = new SmsCodeReq();
        smsReq.setMobile("13711112222");
        Backend.<SmsCodeRes>await(s -> ServiceFactory.getInstance().getRxCommonHttp().getSmsCode(smsReq, s));
        Map<String, String> bind = new HashMap<>();
        bind.put("id", "1");
        bind.put("mobile", "13711112222");
        // The bind uses the code just sent to the new number.
        bind.put("smscode", Backend.smsTo("13711112222"));
        CommonRes bound = RetrofixHelper.getInstance().createHttpService(RxUserService.class)
                .bindMobile(bind).subscribeOn(Schedulers.io()).toBlocking().first();
        assertEquals(0, bound.getCode());
        IDParamsReq user = new IDParamsReq();
        user.setId("1");
        // Reading user 1 back shows the binding took effect on the server.
        assertEquals("13711112222", Backend.<UserInfoRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().getUserInfo(user, s)).getMobile());
    }
}
