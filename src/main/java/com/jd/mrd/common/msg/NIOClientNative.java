/*
 * Keeps one process-wide client that connects a SocketChannel, hands incoming data to a
 * NIOClientChannelRead thread and writes newline-ended JSON frames for registration and
 * heartbeats. connect2 creates the instance once and on every call releases the previous
 * connection before opening a new one, so it also serves as a reconnect. Writes go through a
 * static 1024-byte buffer. register must run before sendHeartbeat for heartbeats to carry a
 * registerId, and nothing is sent while MessageClient.sendNetData is false.
 */
package com.jd.mrd.common.msg;

import com.jd.mrd.common.util.JDLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import org.json.JSONObject;

/**
 * @ClassName: NIOClientNative
 */
public class NIOClientNative {

    /**
     * This character ends every frame written by sendMsgSync.
     */
    private static char delimiter = '\n';

    private static NIOClientNative instance;

    private SocketChannel channel;

    private Selector selector;

    private String host;

    private int port;

    private NIOClientChannelRead readThread;

    private ICallBack callBack;

    /** 发送数据使用的缓冲区 */
    private static ByteBuffer writeBuffer = ByteBuffer.allocate(1024);

    /** 注册ID，与registerAppId一起作为推送标识 */
    private String registerId;

    /** 注册AppId，与registerId一起作为推送标识 */
    private String registerAppId;

    /** 设备标识 */
    private String deviceId;

    private NIOClientNative(String host, int port, String registerAppId, ICallBack callBack) {
        this.host = host;
        this.port = port;
        this.registerAppId = registerAppId;
        this.callBack = callBack;
    }

    /**
     * The arguments are used only on the first call; later calls reuse the stored host, port, app
     * id and callback. After a failed open the instance is released, not null, so the returned
     * client may be disconnected, and isConnected then reports false.
     */
    public static NIOClientNative connect2(String host, int port, String registerAppId, ICallBack callBack) {
        if (instance == null) {
            instance = new NIOClientNative(host, port, registerAppId, callBack);
        }
        // Releasing first closes the old selector and tells the old read thread to stop before a
        // new one is started.
        instance.release();
        try {
            instance.openChannel();
        } catch (SocketTimeoutException e) {
            JDLog.error("NIOClientNative", "|msg=reload error " + e.getMessage());
            instance.release();
        } catch (ClosedChannelException e) {
            JDLog.error("NIOClientNative", "|msg=reload error " + e.getMessage());
            instance.release();
        } catch (IOException e) {
            JDLog.error("NIOClientNative", "|msg=reload error " + e.getMessage());
            instance.release();
        } catch (Exception e) {
            JDLog.error("NIOClientNative", "|msg=reload error " + e.getMessage());
            instance.release();
        }

        return instance;
    }

    /**
     * 打开通道并连接，同时启动读线程
     *
     * @throws IOException
     */
    private void openChannel() throws IOException {
        // The connect runs while the channel is still blocking and waits at most 5000 ms, and a
        // timeout throws SocketTimeoutException. Non-blocking mode is set only afterwards, because
        // registering with a selector requires it.
        channel = SocketChannel.open();
        //设置连接超时
        channel.socket().connect(new InetSocketAddress(host, port), 5 * 1000);
        //设置为非阻塞模式，才能注册到选择器
        channel.configureBlocking(false);
        //创建选择器，并连接通道
        selector = Selector.open();
        // The key is registered before the read thread starts, so its first select already watches
        // this channel.
        channel.register(selector, SelectionKey.OP_READ);
        //启动通道读取线程，没有事件时读线程阻塞等待
        readThread = new NIOClientChannelRead(selector, this.callBack);
        readThread.start();
    }

    /**
     * 通道是否已连接
     */
    public boolean isConnected() {
        if (this.channel != null) {
            return this.channel.isConnected();
        }
        return false;
    }

    /**
     * 释放管道及连接，线程变量
     */
    public void release() {
        // The selector is closed first, which wakes a read thread blocked in select, and the stop
        // flag and channel close follow. Each field is nulled even when its close fails, so
        // release can safely be called again.
        if (this.selector != null) {
            try {
                this.selector.close();
            } catch (IOException e) {
                JDLog.error("NIOClientNative", "|msg=release error " + e.getMessage());
            } catch (Exception e) {
                JDLog.error("NIOClientNative", "|msg=release error " + e.getMessage());
            } finally {
                this.selector = null;
            }
        }
        if (this.readThread != null) {
            this.readThread.setStopped(true);
            this.readThread = null;
        }
        if (this.channel != null) {
            try {
                this.channel.close();
            } catch (IOException e) {
                JDLog.error("NIOClientNative", "|msg=release error " + e.getMessage());
            } catch (Exception e) {
                JDLog.error("NIOClientNative", "|msg=release error " + e.getMessage());
            } finally {
                this.channel = null;
            }
        }
    }

    /**
     * 发送消息
     */
    public boolean sendMsgSync(String msg) {
        try {
            ((Buffer) writeBuffer).clear();
            // A frame longer than 1024 UTF-8 bytes, delimiter included, makes put throw; that is
            // caught below and the method returns false.
            writeBuffer.put((msg + delimiter).getBytes("UTF-8"));
            ((Buffer) writeBuffer).flip();
            // The loop repeats because a non-blocking write may take only part of the buffer. A
            // write that accepts no bytes returns false instead of retrying.
            while (writeBuffer.hasRemaining()) {
                if (this.channel == null){
                    return false;
                }
                if (this.channel != null && this.channel.isConnected()) {
                    int len = this.channel.write(writeBuffer);
                    if (len <= 0)
                        return false;
                }
            }
            return true;
        } catch (Exception e) {
            JDLog.error("NIOClientNative", "|msg=sendMsgSync error " + e.getMessage());
        }
        return false;
    }

    /**
     * 同步注册推送信息
     */
    public boolean register(String registerId) {
        // registerId is stored before the frame is built, so later heartbeats carry it even if
        // this send fails or sending is switched off.
        this.registerId = registerId;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("registerId", registerId);
            jsonObject.put("registerAppId", this.registerAppId);
            jsonObject.put("socketOptType", SocketOptTypeEnum.SOCKET_TYPE_REGISTER.getType());
            jsonObject.put("os", "android");
            jsonObject.put("deviceId", this.getDeviceId());
            String json = jsonObject.toString();
            // With sendNetData false nothing is written and the method returns false.
            if (MessageClient.sendNetData) {
                JDLog.error("NIOClientNative", "registerAsync regJSON = " + json);
                return this.sendMsgSync(json);
            }
        } catch (Exception e) {
            JDLog.error("NIOClientNative", "|msg=registerSync error " + e.getMessage());
        }
        return false;
    }

    /**
     * nio同步心跳
     */
    public boolean sendHeartbeat() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("registerAppId", this.registerAppId);
            jsonObject.put("registerId", this.registerId);
            jsonObject.put("os", "android");
            jsonObject.put("deviceId", this.getDeviceId());
            // The heartbeat frame differs from the registration frame only in its socketOptType.
            jsonObject.put("socketOptType", SocketOptTypeEnum.SOCKET_TYPE_CLIENT_HREAT.getType());
            String jsonSring = jsonObject.toString();
            if (MessageClient.sendNetData) {
                JDLog.error("NIOClientNative", "checkNIOClient testObject = " + jsonSring);
                return this.sendMsgSync(jsonSring);
            }
        } catch (Exception e) {
            JDLog.error("NIOClientNative", "|msg=checkNIOClient error " + e.getMessage());
        }
        return false;
    }


    /**
     * 测试网络是否可达，超时时间10s
     */
    public boolean isNetReachable(){
        try {
            if (this.channel != null && this.channel.isConnected()){
                // The peer address is probed for up to 10000 ms, blocking the calling thread for
                // that long.
                return this.channel.socket().getInetAddress().isReachable(10000);
            }

        }catch (Exception e){
            JDLog.error("NIOClientNative", "|msg=checkNetReachable error " + e.getMessage());
        }
        return false;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
