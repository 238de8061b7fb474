/* Stand-in for the channel SDK (see CHPlatform): a sign-in's answer; the account name is the user id. */
package com.caohua.mwsdk;

public class LoginResult {
    public String sdkUserId;
    public String sdkToken;
    public String sdkUserName;
    public int hasAdult;
    public int userAge;
    private final boolean success;

    LoginResult(boolean success, String accountName) {
        this.success = success;
        sdkUserId = accountName;
        sdkUserName = accountName;
    }

    public boolean isSuccess() {
        return success;
    }
}
