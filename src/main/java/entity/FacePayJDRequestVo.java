/*
 * Holds a request id, token and user id, each starting as an empty string.
 */
package entity;

public class FacePayJDRequestVo {
	private String requestId = "";   //请求标识
	private String token = "";
	private String userId = "";   //用户userId

}
