/*
 * Bundles what the ID-card capture screen needs: a display title and prompt, plus the login values
 * used when calling the OCR service. The constructor is private, so instances come only from
 * BuilderJdAccount. That builder fixes the account fields up front, and title and msg can be
 * chained before build. Serializable lets the bean travel as an intent extra.
 */
package com.jd.mrd.scanocrlib.bean;

import java.io.Serializable;

/**
 * 启动身份证采集界面的参数：界面标题/提示和请求OCR服务用的登录信息。
 */
public class StartOcrBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String msg;
    private String tgt;
    private String wsKey;
    private String pin;
    /**
     * ticketType, deviceId and ticket have no setter in this class, and BuilderJdAccount leaves
     * them null.
     */
    private String ticketType;
    private String deviceId;
    private String ticket;
    private String userName;
    // 是否请求正式环境
    private boolean realServer;
    // 是否ERP账号登录
    private boolean erp;

    private StartOcrBean() {
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getTgt() {
        return tgt;
    }

    public String getWsKey() {
        return wsKey;
    }

    public String getPin() {
        return pin;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isRealServer() {
        return realServer;
    }

    public boolean isErp() {
        return erp;
    }

    /**
     * 京东账号登录时的参数
     */
    public static class BuilderJdAccount {
        /**
         * The builder fills one bean in place, and build returns that same object. A title or msg
         * call made after build therefore changes the bean already handed out, and repeated builds
         * return the same instance.
         */
        private final StartOcrBean bean = new StartOcrBean();

        public BuilderJdAccount(String tgt, String wsKey, String pin, boolean realServer) {
            bean.tgt = tgt;
            bean.wsKey = wsKey;
            bean.pin = pin;
            // For a JD account, the user name is the pin itself.
            bean.userName = pin;
            bean.realServer = realServer;
            // An explicit false marks this as a non-ERP login, whatever value was set before.
            bean.erp = false;
        }

        public BuilderJdAccount title(String title) {
            bean.title = title;
            return this;
        }

        public BuilderJdAccount msg(String msg) {
            bean.msg = msg;
            return this;
        }

        public StartOcrBean build() {
            return bean;
        }
    }
}
