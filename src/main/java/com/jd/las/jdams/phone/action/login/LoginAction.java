/*
 * Declares the login contract: a LoginRequest goes in and one LoginResponse comes back.
 */
package com.jd.las.jdams.phone.action.login;

import com.jd.las.jdams.phone.info.login.LoginRequest;
import com.jd.las.jdams.phone.info.login.LoginResponse;

public interface LoginAction {

    LoginResponse login(LoginRequest request);

}
