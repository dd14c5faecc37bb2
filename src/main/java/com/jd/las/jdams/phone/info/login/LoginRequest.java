/*
 * Login request that adds nothing to AuthorityRequestInfo except its own serialization version.
 */
package com.jd.las.jdams.phone.info.login;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;
import java.io.Serializable;

public class LoginRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
