package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the login with a query-string method: the same login reply as LoginBean's, the
 * session token and the signed-in user.
 */
public class LoginSuccessBeans extends LoginBean {
}
