// Stand-in for the push server that the push SDK (com.weltetia.jdpush) connects to, which cannot be had here.
// A plain TCP server on 127.0.0.1 (free port) speaking the SDK's frames: 2 bytes total length (body + 4),
// 2 bytes command, then the UTF-8 JSON body (commands in com.weltetia.jdpush.constant.Command).
//
// Start:  int port = PushServerStub.start();
//         then point the app's JDPUSH_PORT meta-data (manifest: JDPUSH_HOST 127.0.0.1) at that port.
// Answers (each on the connection the request came on):
//  * 0 heartbeat: the heartbeat frame back.
//  * 2000 device token: 2001 {"STATUS":0,"DEVTOKEN":"<new token>"}.
//  * 2002 login {APPID,DEVTOKEN,...}: 2003 {"STATUS":0} for a token this server issued (the connection
//    is then the device's push connection), else {"STATUS":3} (参数错误).
//  * 2012 bind {APPID,CLIENTID,DEVTOKEN}: 2013 {"STATUS":0}, the alias now names that device; 2014 unbind:
//    2015 {"STATUS":0}; 2016 open-message record: 2017 {"STATUS":0}; a request missing its fields: STATUS 3.
//  * 2019 receipt: kept, no answer.
// push(clientId, msg) sends 2018 {"APPID","SETID","DEVTOKEN","MSGSEQ","ECHO","MSGTYPE","SERIAL_NO","MSG"} to
// the logged-in device the alias is bound to.
package com.jd.mrd.stub.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PushServerStub {

    private static ServerSocket server;
    private static final Map<String, Integer> tokens = new ConcurrentHashMap<String, Integer>();   // token -> app id
    private static final Map<String, Socket> online = new ConcurrentHashMap<String, Socket>();    // token -> connection
    private static final Map<String, String> aliases = new ConcurrentHashMap<String, String>();   // client id -> token
    private static final List<JSONObject> receipts = new ArrayList<JSONObject>();
    private static final AtomicInteger serial = new AtomicInteger();

    private PushServerStub() {
    }

    /** Starts the server once per process; returns its port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException("push stand-in cannot listen", e);
            }
            final ServerSocket listening = server;
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!listening.isClosed()) {
                        try {
                            final Socket socket = listening.accept();
                            Thread reader = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    serve(socket);
                                }
                            }, "push-stub-conn");
                            reader.setDaemon(true);
                            reader.start();
                        } catch (IOException e) {
                            // closed
                        }
                    }
                }
            }, "push-stub-accept");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return server.getLocalPort();
    }

    /**
     * Sends a message (its "MSG" text) to the device the client id is bound to; false while no
     * logged-in device has that alias.
     */
    public static boolean push(String clientId, String msg) {
        String token = aliases.get(clientId);
        Socket socket = token == null ? null : online.get(token);
        if (socket == null) {
            return false;
        }
        int n = serial.incrementAndGet();
        JSONObject frame = new JSONObject(true);
        frame.put("APPID", tokens.get(token));
        frame.put("SETID", n);
        frame.put("DEVTOKEN", token);
        frame.put("MSGSEQ", token + "-" + n);
        frame.put("ECHO", "");
        frame.put("MSGTYPE", 1);
        frame.put("SERIAL_NO", n);
        frame.put("MSG", msg);
        try {
            write(socket, (short) 2018, frame.toJSONString());
            return true;
        } catch (IOException e) {
            online.remove(token, socket);
            return false;
        }
    }

    /** The receipts (2019) the devices sent for pushed messages, oldest first. */
    public static List<JSONObject> receipts() {
        synchronized (receipts) {
            return new ArrayList<JSONObject>(receipts);
        }
    }

    private static void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int length = in.readUnsignedShort();
                short command = in.readShort();
                byte[] body = new byte[Math.max(length - 4, 0)];
                in.readFully(body);
                JSONObject request = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                answer(socket, command, request);
            }
        } catch (Exception e) {
            // the device closed the connection
        } finally {
            online.values().remove(socket);
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static void answer(Socket socket, short command, JSONObject request) throws IOException {
        String token = request.getString("DEVTOKEN");
        boolean known = token != null && tokens.containsKey(token);
        switch (command) {
            case 0:
                write(socket, (short) 0, null);
                break;
            case 2000:
                String issued = "DT" + System.nanoTime() + "-" + serial.incrementAndGet();
                tokens.put(issued, 0);
                write(socket, (short) 2001, status(0).fluentPut("DEVTOKEN", issued).toJSONString());
                break;
            case 2002:
                if (known && request.getInteger("APPID") != null) {
                    tokens.put(token, request.getInteger("APPID"));
                    online.put(token, socket);
                }
                write(socket, (short) 2003, status(known ? 0 : 3).toJSONString());
                break;
            case 2012:
            case 2014:
                String clientId = request.getString("CLIENTID");
                boolean valid = known && clientId != null && !clientId.isEmpty();
                if (valid && command == 2012) {
                    aliases.put(clientId, token);
                } else if (valid) {
                    aliases.remove(clientId, token);
                }
                write(socket, (short) (command + 1), status(valid ? 0 : 3).toJSONString());
                break;
            case 2016:
                write(socket, (short) 2017, status(request.getString("MSGSEQ") != null ? 0 : 3).toJSONString());
                break;
            case 2019:
                synchronized (receipts) {
                    receipts.add(request);
                }
                break;
            default:
                break;
        }
    }

    private static JSONObject status(int status) {
        JSONObject o = new JSONObject(true);
        o.put("STATUS", status);
        return o;
    }

    /** One frame in a single write: length (body + 4), command, body. */
    private static void write(Socket socket, short command, String body) throws IOException {
        byte[] content = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[content.length + 4];
        int length = content.length + 4;
        frame[0] = (byte) (length >> 8);
        frame[1] = (byte) length;
        frame[2] = (byte) (command >> 8);
        frame[3] = (byte) command;
        System.arraycopy(content, 0, frame, 4, content.length);
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }
}
