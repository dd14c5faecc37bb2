/*
 * Holds the fields of a face-payment response. toString is the only method defined here that reads
 * them.
 */
package entity;

public class FacePayJDResponseVo {
	private String orderId;
	private String status;
	private String account;
	
	private String fail;  
	
	
	private String imgBase64;
	private String token;
	private String verifyId;
	private String sign;
	
	private String realName;
	private String faceOpenURL;
	
	@Override
	public String toString() {
		// The image is printed only as its length, or 0 when it is null, so a large Base64 string
		// never ends up in the text; all other fields appear as they are.
		return "FacePayJDResponseVo [orderId=" + orderId + ", status=" + status + ", account=" + account + ", fail="
				+ fail + ", imgBase64=" + (imgBase64==null?0:imgBase64.length()) + ", token=" + token + ", verifyId=" + verifyId + ", sign=" + sign + ", realName="
				+ realName + ", faceOpenURL=" + faceOpenURL + "]";
	}
}
