/*
 * Drives the app's own IUserApi, built by BramerelApiProviderFactory on a DefaultRefrofitFactory
 * whose client gets one extra interceptor that returns mAnswer as a 200 JSON body. Each test sets
 * mAnswer and then calls an API method. The tests check four cases: a 200 code gives the data,
 * either directly or from a list nested beside the paging data; any other code becomes an
 * ApiException carrying the code and msg; a page past the last gives code "010"; and code -994
 * calls onLoginExpired and ends the session.
 */
package com.mivano.module_baibeibase.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.ApiException;
import com.mivano.module_baibeibase.http.BramerelApiProviderFactory;
import com.mivano.module_baibeibase.http.DefaultRefrofitFactory;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_base.base.BaseApplication;
import com.rae.swift.session.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The response envelope rules (notes/api.md §1.6, §1.7), through the app's own client: the
 * request and response interceptors, the converter and the API interfaces. An interceptor at the
 * end of the chain answers in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // the HTTP layer alone, without the app's SDK start-up
public class BramerelResponseInterceptorV2Test {

    /**
     * Read when each request is answered, so it can change between calls within one test, as
     * code200GivesTheData does.
     */
    private String mAnswer;
    private IUserApi mUserApi;

    @Before
    public void setUp() {
        mUserApi = new BramerelApiProviderFactory(new DefaultRefrofitFactory() {
            @NonNull
            @Override
            public OkHttpClient getOkHttpClient(OkHttpClient.Builder builder) {
                // newBuilder keeps the interceptors the app's factory added and appends the
                // answering one after them. Requests therefore still go through the request
                // interceptor before they get the canned answer.
                return super.getOkHttpClient(builder).newBuilder()
                        .addInterceptor(chain -> new Response.Builder().request(chain.request())
                                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                .body(ResponseBody.create(MediaType.parse("application/json"), mAnswer))
                                .build())
                        .build();
            }
        }).getUserApi();
        TokenInfo token = new TokenInfo();
        token.setAccessToken("token-1");
        // Every request carries a token, and the expired-token test checks that it is gone
        // afterwards.
        SessionManager.getDefault().setUserToken(token);
    }

    @Test
    public void code200GivesTheData() {
        mAnswer = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"5\",\"receivingName\":\"张三\"}]}";
        // blockingFirst returns the first emission or throws the stream's error, so a non-200
        // answer would fail here.
        List<ResAddrssModel> list = mUserApi.getAddressList("20", "1").blockingFirst();
        assertEquals(1, list.size());
        assertEquals("张三", list.get(0).getReceivingName());

        // @GsonPath(dataFiled = "list"): the list sits beside the paging data
        mAnswer = "{\"code\":200,\"data\":{\"list\":[{\"changeAmount\":\"-3.50\"}],\"pages\":1}}";
        List<ResBalanceRecodeModel> records = mUserApi.getBalanceRecodeList("20", "1", "", "", "").blockingFirst();
        assertEquals("-3.50", records.get(0).changeAmount);
    }

    @Test
    public void errorCodeGivesApiExceptionWithTheServerMessage() {
        mAnswer = "{\"code\":-902,\"msg\":\"余额不足\",\"data\":null}";
        ApiException e = error(mUserApi.getAddressList("20", "1").test());
        assertEquals("-902", e.getCode());
        assertEquals("余额不足", e.getMessage());
    }

    @Test
    public void pageBeyondTheLastGivesNoMoreData() {
        mAnswer = "{\"code\":200,\"data\":{\"list\":[],\"pages\":2}}";
        // The server reports 2 pages and the request asks for page "3", which gives the "010"
        // error rather than an empty list.
        assertEquals("010", error(mUserApi.getBalanceRecodeList("20", "3", "", "", "").test()).getCode());
    }

    @Test
    public void expiredTokenLogsOutAndAsksForLogin() {
        mAnswer = "{\"code\":-994,\"msg\":\"token invalid\"}";
        final boolean[] loginExpired = {false};
        // The flag is checked right after subscribe with no wait, so this relies on the call
        // finishing before subscribe returns.
        mUserApi.logout().subscribe(new ApiDefaultObserver<Object>() {
            @Override
            protected void onLoginExpired() {
                loginExpired[0] = true;
            }

            @Override
            protected void onError(String errorMsg) {
            }

            @Override
            protected void accept(Object data) {
            }
        });
        assertTrue(loginExpired[0]);
        assertFalse(SessionManager.getDefault().isLogin());
    }

    /**
     * awaitTerminalEvent blocks until success or error, and assertError fails the test on success
     * or on any other error type.
     */
    private static ApiException error(TestObserver<?> observer) {
        observer.awaitTerminalEvent();
        observer.assertError(ApiException.class);
        return (ApiException) observer.errors().get(0);
    }
}
