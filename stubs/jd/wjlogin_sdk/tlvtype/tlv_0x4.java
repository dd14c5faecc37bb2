// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: a TLV field of the SDK's packets.
package jd.wjlogin_sdk.tlvtype;

public class tlv_0x4 {
    public byte[] value = new byte[0];
}
