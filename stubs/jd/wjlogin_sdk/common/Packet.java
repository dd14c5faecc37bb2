// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: a report packet (header plus fields).
package jd.wjlogin_sdk.common;

import java.io.ByteArrayOutputStream;

public class Packet {
    public static class Header {
        public short cmd;
        public short subCmd;
        public short appId;
        public int seq;
    }

    private Header header;
    final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public void setHeader(Header header) { this.header = header; }
    public Header getHeader() { return header; }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (header != null) {
            out.write(header.cmd >> 8); out.write(header.cmd);
            out.write(header.subCmd >> 8); out.write(header.subCmd);
            out.write(header.appId >> 8); out.write(header.appId);
            out.write(header.seq >> 24); out.write(header.seq >> 16); out.write(header.seq >> 8); out.write(header.seq);
        }
        byte[] b = body.toByteArray();
        out.write(b, 0, b.length);
        return out.toByteArray();
    }
}
