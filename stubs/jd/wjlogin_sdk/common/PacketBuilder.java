// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: builds report packets.
package jd.wjlogin_sdk.common;

import java.nio.charset.StandardCharsets;

import jd.wjlogin_sdk.tlvtype.tlv_0x4;

public class PacketBuilder {
    public static Packet.Header createHeader(short cmd, short subCmd, short appId, int seq) {
        Packet.Header h = new Packet.Header();
        h.cmd = cmd;
        h.subCmd = subCmd;
        h.appId = appId;
        h.seq = seq;
        return h;
    }

    public static void appendTlv0x4(Packet packet, tlv_0x4 tlv) {
        write(packet, tlv == null ? new byte[0] : tlv.value);
    }

    public static void appendDeviceInfo(Packet packet, short appId, String deviceInfo) {
        addStringField(packet, appId + ":" + deviceInfo);
    }

    public static void addStringField(Packet packet, String value) {
        write(packet, (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    public static void appendCostTime(Packet packet, int costTime, byte flag) {
        addStringField(packet, costTime + "," + flag);
    }

    public static void addExtraField(Packet packet, String value) {
        addStringField(packet, value);
    }

    private static void write(Packet packet, byte[] data) {
        packet.body.write(data.length >> 8);
        packet.body.write(data.length);
        packet.body.write(data, 0, data.length);
    }
}
