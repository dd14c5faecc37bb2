/*
 * Maps a command code and string payload to a MessagePage built by MessagePageFactory;
 * AppConfig.sendMessage and action 4 in JDPushEventHandler call it. Codes rejected by
 * Command.isValidCommand are logged. Both those codes and accepted codes outside the chain leave
 * the result null, which callers check.
 */
package com.weltetia.jdpush.datahandle;

import android.content.Context;

import com.weltetia.jdpush.constant.Command;
import com.weltetia.jdpush.db.JDPushMsgDbUtil;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.entity.db.JDPushMsg;
import com.weltetia.jdpush.log.Log;
import com.weltetia.jdpush.message.MessagePageFactory;

public class MessagePageCreator {
    private static final String TAG = "c";
    private static MessagePageCreator instance;

    public static MessagePageCreator getInstance() {
        if (instance == null)
            instance = new MessagePageCreator();
        return instance;
    }

    /**
     * Create MessagePage.
     */
    public static MessagePage createMessagePage(Context context,
                                                short command, String msg) {
        MessagePage messagePage = null;

        if (Command.isValidCommand(command)) {
            // For 2016 the payload is a sequence used to look up a stored JDPushMsg, for 2019 it
            // is JSON parsed into a JDPushMsg, 2002, 2012 and 2014 pass it on unchanged, and 0 and
            // 2000 ignore it.
            if (command == 0) {
                messagePage = MessagePageFactory.getHeartBeatPage();
            } else if (command == 2000) {
                messagePage = MessagePageFactory.getMakeDeviceTokenPage();
            } else if (command == 2002) {
                messagePage = MessagePageFactory.getLoginPage(context, msg);
            } else if (command == 2016) {
                messagePage = MessagePageFactory
                        .getOpenMsgPage(JDPushMsgDbUtil.getInstance(context).findPushMsgByMsgSEQ(msg));
            } else if (command == 2019) {
                JDPushMsg jdPushMsg = JDPushMsg.parseJson(msg);
                messagePage = MessagePageFactory.getReceiptPage(jdPushMsg);
            } else if (command == 2012) {
                //绑定clientId
                messagePage = MessagePageFactory.getBindClientIdPage(context, msg);
            } else if (command == 2014){
                //解绑定clientId
                messagePage = MessagePageFactory.getUnBindClientIdPage(context, msg);
            }
        } else {
            Log.e(TAG, " No such command : " + command);
        }
        return messagePage;
    }

}
