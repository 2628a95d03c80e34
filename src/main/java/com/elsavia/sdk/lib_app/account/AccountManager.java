/*
 * Keeps the logged-in user's id, session id and name in the GlobalProvider store under USER_ID,
 * SESSION_ID and USER_NAME, through one shared instance. Each getter reloads from the store and
 * normalizes an empty value to "", so the fields act only as last-read copies. Setters write both
 * the field and the store.
 */
package com.elsavia.sdk.lib_app.account;

import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_app.utils.GlobalProvider;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

public class AccountManager {
	private String mUserid = "";
	private String mSid = "";
	private String mUserName = "";
	private String mLoginAgainTag = "";
	public static final String USER_ID = "userId";
	public static final String USER_NAME = "userName";
	public static final String SESSION_ID = "sessionId";
	private final String LOGIN_AGAIN = "loginAgain";

	private static AccountManager mSelf;
	private final String TAG = "AccountManager";

	private static final String TYPE_PHONE_CODE_LOGIN = "1";
	private static final String TYPE_PHONE_PASSWORD_LOGIN = "2";

	public static synchronized AccountManager getInstance() {
		if (mSelf == null) {
			synchronized (AccountManager.class) {
				if (null == mSelf) {
					mSelf = new AccountManager();
				}
			}
		}
		return mSelf;
	}

	private AccountManager() {
	}

	/**
	 * Logged in only when both session id and user id read back non-empty; the user name is not
	 * checked.
	 */
	public boolean isLogin() {
		return !StringUtil.isEmpty(getmSid()) && !StringUtil.isEmpty(getmUserid());
	}

	/**
	 * Clears through the setters so the store is emptied too. The empty name skips the
	 * SettingsFactory write, so the "username" setting keeps its last value.
	 */
	public void logout() {
		setmUserName("");
		setmSid("");
		setmUserid("");
	}

	public void saveUserInfo(String userid, String sid, String userName) {
		setmUserid(userid);
		setmSid(sid);
		setmUserName(userName);
	}

	public String getmUserid() {
		mUserid = GlobalProvider.getString(BaseApplication.getInstance(), USER_ID);
		if (StringUtil.isEmpty(mUserid)) {
			mUserid = "";
		}
		return mUserid;
	}

	public String getmSid() {
		mSid = GlobalProvider.getString(BaseApplication.getInstance(), SESSION_ID);
		if (StringUtil.isEmpty(mSid)) {
			mSid = "";
		}
		return mSid;
	}

	public String getmUserName() {
		mUserName = GlobalProvider.getString(BaseApplication.getInstance(), USER_NAME);
		if (StringUtil.isEmpty(mUserName)) {
			mUserName = "";
		}
		return mUserName;
	}

	public void setmSid(String sid) {
		this.mSid = sid;
		GlobalProvider.save(BaseApplication.getInstance(), SESSION_ID, mSid);
	}

	public void setmUserid(String mUserid) {
		this.mUserid = mUserid;
		GlobalProvider.save(BaseApplication.getInstance(), USER_ID, mUserid);
	}

	public void setmUserName(String userName) {
		this.mUserName = userName;
		// userName must not be null, since length() is called on it. The "username" setting is
		// only updated for a non-empty name.
		if(userName.length()!=0){
			SettingsFactory.newInstance().setSetting("username",userName);
		}
		GlobalProvider.save(BaseApplication.getInstance(), USER_NAME, userName);
	}
}
