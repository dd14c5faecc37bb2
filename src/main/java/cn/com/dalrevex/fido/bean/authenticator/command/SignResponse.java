/*
 * Reads and writes the authenticator's sign response in the same TLV layout as the register
 * response: command code, full length and status, then zero or more username-and-key-handle
 * entries and an optional assertion. deserialize always replaces the entry list, collects
 * consecutive entries whose tag matches, and passes each entry's value bytes to
 * TAG_USERNAME_AND_KEYHANDLE to decode. serialize copies each entry's own serialize output
 * directly, appends the assertion and fills in the full length at the end.
 */
package cn.com.dalrevex.fido.bean.authenticator.command;

import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_USERNAME_AND_KEYHANDLE;
import cn.com.dalrevex.fido.util.CommonTools;
import cn.com.dalrevex.fido.util.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 7522446439331265752L;
    public short cmd = 13827;
    public short statusCode = 0;
    public List<TAG_USERNAME_AND_KEYHANDLE> userNameAndKeyHandle;
    public byte[] assertion;

    @Override
    public void deserialize(final byte[] data) {
        int start = 0;
        int dataLength = 0;
        int tlvTag = 0;
        int tlvLength = 0;
        // cmd
        cmd = (short) Utility.byteToShort(data, start, start += 2);
        // FULLLEN
        Utility.byteToShort(data, start, start += 2);
        // STATUS (tag, length, value)
        tlvTag = Utility.byteToShort(data, start, start + 2);
        if (10248 == tlvTag) {
            start += 4;
            tlvLength = 2;
            statusCode = (short) Utility.byteToShort(data, start, start + tlvLength);
            start += tlvLength;
        }
        // Created before the loop, so the list is empty rather than null when the response has no
        // entries.
        userNameAndKeyHandle = new ArrayList<TAG_USERNAME_AND_KEYHANDLE>();
        // userNameAndKeyHandle
        while (fits(data, start, 4) && 14338 == Utility.byteToShort(data, start, start + 2)) {
            start += 2;
            dataLength = Utility.byteToShort(data, start, start += 2);
            if (!fits(data, start, dataLength)) {
                return;
            }
            byte[] item = new byte[dataLength];
            System.arraycopy(data, start, item, 0, dataLength);
            TAG_USERNAME_AND_KEYHANDLE temp = new TAG_USERNAME_AND_KEYHANDLE();
            temp.deserialize(item);
            userNameAndKeyHandle.add(temp);
            start += dataLength;
        }
        // ASSERTION
        if (!fits(data, start, 4)) {
            return;
        }
        // start moves past the tag before it is compared, so the length is read right after it
        // when the tag matches.
        tlvTag = Utility.byteToShort(data, start, start += 2);
        if (10255 == tlvTag) {
            dataLength = Utility.byteToShort(data, start, start += 2);
            if (!fits(data, start, dataLength)) {
                return;
            }
            assertion = new byte[dataLength];
            System.arraycopy(data, start, assertion, 0, dataLength);
        }
    }

    /**
     * Requires that both start and start plus length lie within data, using the same overflow-free
     * subtraction as RegisterResponse.
     */
    private static boolean fits(byte[] data, int start, int length) {
        return data != null && start >= 0 && length >= 0 && start <= data.length
                && length <= data.length - start;
    }

    @Override
    public byte[] serialize() {
        int start = 0;
        // Fixed 8192-byte scratch buffer; the result is trimmed to start bytes.
        byte[] tmp = new byte[8192];
        Utility.shortToByte(tmp, start, start += 2, cmd);

        // FULLLEN
        start += 2;
        // STATUS
        Utility.shortToByte(tmp, start, start += 2, 10248);
        Utility.shortToByte(tmp, start, start += 2, 2);
        Utility.shortToByte(tmp, start, start += 2, statusCode);
        // userNameAndKeyHandle
        if (CommonTools.isValidateList(userNameAndKeyHandle)) {
            for (int i = 0; i < userNameAndKeyHandle.size(); i++) {
                TAG_USERNAME_AND_KEYHANDLE temp = userNameAndKeyHandle.get(i);
                // Null entries in the list are skipped rather than encoded.
                if (temp != null) {
                    byte[] item = temp.serialize();
                    System.arraycopy(item, 0, tmp, start, item.length);
                    start += item.length;
                }
            }
        }
        // ASSERTION
        if (assertion != null && assertion.length > 0) {
            Utility.shortToByte(tmp, start, start += 2, 10255);
            Utility.shortToByte(tmp, start, start += 2, assertion.length);
            System.arraycopy(assertion, 0, tmp, start, assertion.length);
            start += assertion.length;
        }

        // Filled in after all parts are written: a status TLV plus a 20-byte assertion gives start
        // 4 + 6 + 24 = 34, so 30 is written.
        Utility.shortToByte(tmp, 2, 4, start - 4);
        byte[] result = new byte[start];
        System.arraycopy(tmp, 0, result, 0, start);

        return result;
    }
}
