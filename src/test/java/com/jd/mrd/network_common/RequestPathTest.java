/*
 * Sends a request the way the screens build one, through BaseManagment.perHttpRequest, and checks
 * what reaches the callback. A parsed AuthorityVO arrives when the backend answers, and an error
 * when the selected gateway url cannot be reached. Recorder keeps whatever each of its three
 * callbacks receives, and send waits until any of its fields is set, so each test sees the first
 * outcome.
 */
package com.jd.mrd.network_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A request built like the screens build theirs goes over HTTP to the gateway setting's server. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    /**
     * Each field keeps only the last value its callback got; the tests read just the field they
     * expect.
     */
    static class Recorder implements IHttpCallBack {
        Object result;
        String failure;
        NetworkError error;

        @Override
        public <T> void onSuccessCallBack(T result, String tag) {
            this.result = result;
        }

        @Override
        public void onFailureCallBack(String msg, String tag) {
            failure = msg;
        }

        @Override
        public void onError(NetworkError error, String msg, String tag) {
            this.error = error;
        }
    }

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * The body carries the backend method name and its params as JSON array text, here just
     * sorter01. The method also serves as the tag passed back to the callback.
     */
    private static Recorder send(String method, Class<? extends BusinessBean> type) throws Exception {
        BaseRequestBean bean = new BaseRequestBean(type);
        HashMap<String, String> body = new HashMap<>();
        body.put("method", method);
        body.put("param", "[\"sorter01\"]");
        bean.setBodyMap(body);
        bean.setTag(method);
        Recorder recorder = new Recorder();
        bean.setCallBack(recorder);
        // The request completes asynchronously; the wait below ends on success, failure or error
        // alike, so a test expecting one outcome still returns if another comes.
        BaseManagment.perHttpRequest(bean, RuntimeEnvironment.getApplication());
        TestSupport.waitUntil(() -> recorder.result != null || recorder.failure != null || recorder.error != null);
        return recorder;
    }

    @Test
    public void parsedAnswerReachesTheCallback() throws Exception {
        Recorder recorder = send("getAuthorityByAccountCodeNew", AuthorityVO.class);
        // The parsed bean's upgrade authority id must match the backend's answer for sorter01
        // exactly.
        assertEquals("0000001000000000", ((AuthorityVO) recorder.result).getUpgradeAuthorityId());
    }

    @Test
    public void unreachableGatewayComesBackAsError() throws Exception {
        // Nothing listens on port 1 of the local host, so the request fails at the network layer
        // and must arrive through onError, not the failure callback.
        PreferenceHelper.setSelectedUrl("http://127.0.0.1:1/gateway");
        assertNotNull(send("getAuthorityByAccountCodeNew", AuthorityVO.class).error);
    }
}
