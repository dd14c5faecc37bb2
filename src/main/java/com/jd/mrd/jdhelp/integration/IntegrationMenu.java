/*
 * Provides this module's menu fragment, whose menu items come from IntegrationConfig. Once the
 * host activity exists, the fragment binds the device to the push service, starts push and
 * launches BindClientService. noticeAfter routes incoming notices and opens the inventory warning
 * list when a notice belongs to this module. showNotification posts a system notification whose
 * tap sends a broadcast carrying the notice type.
 */
package com.jd.mrd.jdhelp.integration;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.jd.mrd.jdhelp.integration.inventorywarning.activity.InventoryWarningListActivity;
import com.jd.mrd.jdhelp.integration.push.BindClientService;
import com.weltetia.jdpush.JDPushInterface;

import java.util.List;

public class IntegrationMenu extends BaseMenuFragment {
    private void showNotification(Context context, String text, int tag, String type) {
        /** 取得系统管理器 */
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        /** 定义通知的标题 */
        Notification notification = new Notification(R.drawable.integration_app_icon, text, System.currentTimeMillis());
        /** 默认声音或震动 */
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        /** 是否是自动清除 */
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 获得要跳转界面的Intent
        Intent intent = new Intent();
        // 除了传递Intent，外，我们还增加了一个参数，
        intent.putExtra("type", "notification");
        intent.putExtra("where", type);
        intent.setAction("mrd.android.jdhelp.main");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification reuse the same
        // pending broadcast and overwrite its "where" extra, so older notifications also deliver
        // the latest type.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        /** 设置通知的 title、内容和 PendingIntent */
        notification.setLatestEventInfo(context, "云途配送：", text, pendingIntent);

        /** 利用系统的管理器调出通知 */
        manager.notify(tag, notification);

    }

    @Override
    public List<MenuBean> getMenuBeans() {
        return IntegrationConfig.getMenuList();
    }

    @Override
    public void onClickAfter(Object... objs) {
    }

    @Override
    public void noticeAfter(Object... objs) {
        String content = (String) objs[0];
        // Notices for this module look like "jdhelp_000020&&<argument>". For example,
        // "jdhelp_000020&&A1" splits into two parts and opens the warning list with "A1", while
        // "jdhelp_000020&&" splits into one part and opens nothing.
        if (content.startsWith("jdhelp_000020&&")) {
            String[] split = content.split("&&");
            if (split.length > 1) {
                InventoryWarningListActivity.start(mActivity, split[1]);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        JDLog.debug("onActivityCreated", "开始绑定:");
        // 开始绑定设备
        JDPushInterface.bindClientId(mActivity, CommonBase.getInterfaceParam());
        // Push starts only after the client id has been bound.
        JDPushInterface.startPush(mActivity);

        // The service is started each time the host activity is created, so a recreated activity
        // starts it again.
        Intent intent = new Intent(mActivity, BindClientService.class);
        mActivity.startService(intent);

    }
}
