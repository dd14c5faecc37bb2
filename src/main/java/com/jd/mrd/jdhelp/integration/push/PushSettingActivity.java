/*
 * Settings screen with one switch that turns push on or off. The switch starts from the stored
 * bind status. Switching on starts the push SDK, binds once right away, and starts
 * BindClientService to retry until a bind is confirmed. Switching off stops that service first,
 * then stops push, unbinds, and stores "false".
 */
package com.jd.mrd.jdhelp.integration.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseActivity;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.jd.mrd.security.sdk.utils.ToastUtil;
import com.weltetia.jdpush.JDPushInterface;

public class PushSettingActivity extends AbsBaseActivity {
    private Switch pushSwitch;

    /**
     * Static helper so callers launch this screen without building the intent themselves.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PushSettingActivity.class));
    }


    @Override
    protected String getTitleText() {
        return "消息设置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.integration_activity_push_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pushSwitch = (Switch) findViewById(R.id.switch_1);

        // Only the exact value "true" shows the switch on; "false" or any other value shows it
        // off.
        if (IntegrationConfig.getBindStatus().equals("true")) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so restoring the state does not
        // start or stop push.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JDPushInterface.startPush(PushSettingActivity.this);
                    JDPushInterface.bindClientId(PushSettingActivity.this, CommonBase.getInterfaceParam());
                    // If the stored status is already "true", the service's loop exits at once and
                    // only the direct bind above runs.
                    Intent intent = new Intent(PushSettingActivity.this, BindClientService.class);
                    startService(intent);
                    ToastUtil.text(PushSettingActivity.this, "开启推送", 0);
                } else {
                    Intent intent = new Intent(PushSettingActivity.this, BindClientService.class);
                    // Stopping the service sets its destroyed flag and ends the loop. Storing
                    // "false" alone would keep it retrying.
                    stopService(intent);
                    JDPushInterface.stopPush(PushSettingActivity.this);
                    JDPushInterface.unBindClientId(PushSettingActivity.this,CommonBase.getInterfaceParam());
                    IntegrationConfig.setBindStatus("false");
                    ToastUtil.text(PushSettingActivity.this, "关闭推送", 0);
                }
            }
        });
    }

}
