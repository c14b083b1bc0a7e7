/*
 * An immutable result for IGPUserObsv. On sign-in, accountNo holds the server's user_id along with
 * the token and account; failure and logout leave all three strings null.
 */
package com.weldatra.open;

/** 1 signed in, -1 failed, 2 logged out. */
public class GPUserResult {
	private final int mErrCode;
	private final String accountNo, token, account;

	public GPUserResult(int errCode, String accountNo, String token, String account) {
		this.mErrCode = errCode;
		this.accountNo = accountNo;
		this.token = token;
		this.account = account;
	}

	public int getmErrCode() { return mErrCode; }
	public String getAccountNo() { return accountNo; }
	public String getToken() { return token; }
	public String getAccount() { return account; }
}
