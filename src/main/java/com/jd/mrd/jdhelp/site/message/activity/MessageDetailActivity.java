/*
 * Displays one message passed in through the Intent, then asks the server to update that message's
 * status. onCreate sets the layout, findViews looks up the four text views, and loadMessage fills
 * them and sends SiteSendRequestControl.updateSysMessageStatus with this activity as the callback,
 * so findViews must run before loadMessage. The reply is reported as a toast from
 * onSuccessCallBack, while a network failure is only logged.
 */
package com.jd.mrd.jdhelp.site.message.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 消息详情界面
 * 
 * @className: MessageDetailActivity
 */
public class MessageDetailActivity extends BaseActivity implements IHttpCallBack {
    private String tag = getClass().getSimpleName();
    private TextView titleView; // 标题
    private TextView userView; // 发送人
    private TextView dateView; // 发送时间
    private TextView contentView; // 内容

    /**
     * Read once in loadMessage; it is both displayed and passed whole to the status update
     * request.
     */
    private MessageResponseInfo message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_message_detail);

        findViews();

        loadMessage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    public void findViews() {
        titleView = (TextView) findViewById(R.id.tv_message_detail_titel);
        userView = (TextView) findViewById(R.id.tv_message_detail_user);
        dateView = (TextView) findViewById(R.id.tv_message_detail_date);
        contentView = (TextView) findViewById(R.id.tv_site_message_list_message);
    }

    public void loadMessage() {

        setBarTitel("消息详情");

        setBackBtn();

        // The caller passes the message under the "messageObject" key. If it is absent, message is
        // null, the views keep their layout text and no status update is sent.
        message = (MessageResponseInfo) getIntent().getSerializableExtra("messageObject");

        if (message != null) {
            titleView.setText(message.getMessageTitle());
            userView.setText(message.getSendUserName());
            dateView.setText(message.getBuildTime());
            contentView.setText(message.getMessageContent());

            // Sent only after the views are filled, once per onCreate, so each recreation of the
            // activity sends the update again.
            SiteSendRequestControl.updateSysMessageStatus(this, this, message);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        JDLog.log(this.tag, "======onSuccessCallBack======tag:" + tag + "===t:" + t.toString());
        // The cast comes before the tag check, so every success response has to be a
        // MessageResponse, even when the tag does not match.
        MessageResponse response = (MessageResponse) t;
        // A tag ending in "updateSysMessStatus" counts as success. Any other tag shows a failure
        // toast with the server message appended.
        if(tag.endsWith("updateSysMessStatus")){
            toast("更新成功！", Toast.LENGTH_LONG);
        }else{
            toast("更新失败！"+response.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        // Nothing is shown to the user on failure; the tag and the message go only to the log.
        JDLog.log(this.tag, "=====onFailureCallBack====tag:" + tag + "=====failureMsg:" + failureMsg);
    }
}
