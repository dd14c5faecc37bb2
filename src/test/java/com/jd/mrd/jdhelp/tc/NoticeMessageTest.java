/*
 * Checks the message screen's notice tab for tc01 against the stub backend, once the notice list
 * holds its single row. The first test reads that row and the publishType of every
 * findAppInfoPublishList request. The second feeds an empty code-0 reply straight into the
 * callback and checks the toast and that the loaded row survives. noticeList locates the list by
 * walking the window's view tree rather than by id.
 */
package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.base.TCHttpCallBack;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.activity.MessageActivity;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.fragment.NoticeMessageFragment;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 消息 - 通知: the notices currently published (publishType 2) are listed with title and content. */
@RunWith(RobolectricTestRunner.class)
public class NoticeMessageTest {

    @Test
    public void publishedNoticesAreListed() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("tc01_pin"); // as the login leaves it: tc01, whose notices the backend holds
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The null check comes first because the list only exists once the tab's view is attached,
        // and the && stops the adapter call until then; waitUntil keeps polling until the backend
        // answer has filled the adapter.
        TestSupport.waitUntil(() -> noticeList(screen) != null && noticeList(screen).getAdapter().getCount() == 1);

        ListView list = noticeList(screen);
        // A positive height shows the list was laid out with room on the screen, not just created.
        assertTrue(list.getHeight() > 0);
        // one title bar: the lists' pages carry no 返回 of their own
        assertEquals(2, TestSupport.texts(screen.getWindow().getDecorView()).split("返回").length);
        // Passing a null convertView makes the adapter build a fresh row, so the assertions read
        // the adapter's own binding of item 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("春节停运通知", ((TextView) row.findViewById(R.id.message_title_tv)).getText().toString());
        assertEquals("2月9日至2月17日停运", ((TextView) row.findViewById(R.id.message_content_tv)).getText().toString());
        // Every recorded call to the publish-list method must carry publishType 2; calls to other
        // methods are skipped.
        for (BackendStub.Call call : BackendStub.calls()) {
            if ("findAppInfoPublishList".equals(call.method)) {
                // The form field "param" holds a JSON array whose first element is the request
                // object.
                assertEquals(2, JSON.parseArray(call.form.get("param")).getJSONObject(0).getIntValue("publishType"));
            }
        }
    }

    /** A reply of code 0 that carries no page reaches the notice tab as a failure: it says so and the list stays. */
    @Test
    public void replyWithoutItsPageSaysSo() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("tc01_pin");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestSupport.waitUntil(() -> noticeList(screen) != null && noticeList(screen).getAdapter().getCount() == 1);
        // The fragment is picked by type from the activity's fragments; get() throws and fails the
        // test if no such fragment is attached.
        NoticeMessageFragment notices = (NoticeMessageFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoticeMessageFragment).findFirst().get();

        ResponseBean<Object> reply = new ResponseBean<Object>();
        reply.setCode(0);
        // The callback is invoked directly on the test thread with the request's tag, so the reply
        // is handled as that request's answer without going through the backend.
        new TCHttpCallBack(notices).onSuccessCallBack(reply, "findAppInfoPublishList_tag");
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        // A count still at 1 shows the failed reply leaves the earlier loaded row in place.
        assertEquals(1, noticeList(screen).getAdapter().getCount());
    }

    /** The notice tab's list: the list whose adapter is the notice adapter. */
    private static ListView noticeList(MessageActivity screen) {
        return find(screen.getWindow().getDecorView());
    }

    private static ListView find(View view) {
        // A list qualifies only if it has an adapter whose simple class name contains
        // NoticeMessageAdapter; lists without an adapter are passed over.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getClass()
                .getSimpleName().contains("NoticeMessageAdapter")) {
            return (ListView) view;
        }
        // The search is depth-first over children in index order, and the first match wins; null
        // comes back when no view matches.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
