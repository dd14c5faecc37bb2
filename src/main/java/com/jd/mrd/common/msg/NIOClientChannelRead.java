/*
 * Runs a read loop on its own thread over a selector. It decodes bytes from readable socket
 * channels into text, splits the text into newline-ended lines and passes each line not seen
 * before to the callback. Trailing bytes held back from one read are joined to the next one, and
 * text after the last newline waits in messageBuffer. The loop ends when select reports nothing,
 * when a stop is requested or when a read yields no data, and the finally block then closes the
 * selector.
 */
package com.jd.mrd.common.msg;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * @ClassName: NIOClientChannelRead
 * @Description: NIO客户端连接长连接Socket通道读取
 */
public class NIOClientChannelRead extends Thread {

    private Charset charset = Charset.forName("utf-8");

    /**
     * Each read takes at most 1024 bytes, so a longer line arrives over several reads and is
     * joined in messageBuffer.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(1024);

    private ICallBack callBack;

    private Selector selector;

    private byte[] remainder = null;

    /**
     * This flag is set through release and is checked only after select returns, so a thread
     * blocked in select notices it once the selector wakes or is closed.
     */
    private boolean stopped = false;

    private StringBuffer messageBuffer = new StringBuffer();

    public NIOClientChannelRead(Selector selector, ICallBack callBack) {
        this.callBack = callBack;
        this.selector = selector;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // A select that returns with no ready keys, for example after a wakeup, ends the
                // thread.
                if (selector.select() <= 0) {
                    return;
                }
                if (stopped) {
                    return;
                }
                Iterator<SelectionKey> selectedKeys = selector.selectedKeys().iterator();
                while (selectedKeys.hasNext()) {
                    SelectionKey key = selectedKeys.next();
                    if (key.isReadable()) {
                        SocketChannel sc = (SocketChannel) key.channel();
                        ((Buffer) buffer).clear();
                        int readCount = sc.read(buffer);
                        ((Buffer) buffer).flip();
                        String msg = null;
                        try {
                            byte[] bytes = StringUtil.subBytes(buffer.array(), buffer.position(), buffer
                                    .limit());
                            //返回拼接后的字节数组,有可能存在记录的半截拆分，所以需要先拼接，再判断半截是否有换行符
                            byte[] totalBytes = StringUtil.concatBytes(remainder, bytes, charset);
                            // The number of bytes this returns is cut off the end and carried over
                            // to the next read, and only the bytes before them are decoded now.
                            // For example, 1024 bytes with a count of 2 decode 1022 bytes and keep
                            // 2.
                            int remainderLength = StringUtil.countTrailingHighBytes(totalBytes);
                            //是否剩余半截记录
                            if (remainderLength > 0) {
                                remainder = StringUtil.subBytes(totalBytes, totalBytes.length - remainderLength, remainderLength);
                                msg = new String(totalBytes, 0, totalBytes.length - remainderLength);
                            } else {
                                remainder = null;
                                msg = new String(totalBytes);
                            }
                            messageBuffer.append(msg);
                            //判断报文中换行符的数量，如有多条记录，则分多批返回
                            int execCount = StringUtil.countNewlines(messageBuffer);

                            for (int iCount = 0; iCount < execCount; iCount++) {
                                String line = StringUtil.readLine(messageBuffer);
                                // A line that fails to parse gives a null bean, which counts as
                                // not recorded, so its raw text still reaches the callback.
                                MessageBaseBean bean = MessageTools.parseMessage(line);

                                boolean exited = MessageTools.isMessageRecorded(bean);
                                if (exited) continue;

                                JDLog.debug("NIOClientChannelRead", "|msg=iCallBack is " + (this.callBack == null?"null":"not null"));
                                if (this.callBack != null) {
                                    try {
                                        // Throwable is caught for each line, so one failing
                                        // callback does not stop the remaining lines or the loop.
                                        this.callBack.onMessageReceived(line);
                                    } catch (Throwable e) {
                                        JDLog.error("NIOClientChannelRead", "|msg=run read error" + e.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            JDLog.error("NIOClientChannelRead", "|msg=run selectedKeys error" + e.getMessage());
                        }

                        //没有读到数据时结束读取并关闭选择器，否则继续监听读事件
                        if (msg == null || readCount <= 0)
                            return;
                        // This point is reached only when the read returned a positive count and
                        // text was decoded. A read of 0 or -1, or a failure before msg was set,
                        // returns first.
                        key.interestOps(SelectionKey.OP_READ);
                    }
                    selector.selectedKeys().remove(key);
                }
            }
        } catch (Exception e) {
            JDLog.error("NIOClientChannelRead", "|msg=run error " + e.getMessage());
        } finally {
            // Closing the selector cancels its keys but leaves the socket channel open; that
            // channel is closed by the owner's release.
            if (selector != null) {
                try {
                    selector.close();
                    selector = null;
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
