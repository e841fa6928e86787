/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores login
 * credentials, profile data, payment settings and assorted screen states. init must be called with
 * a Context before getInstance, which otherwise returns null. Every setter writes one key through
 * a private put helper that saves asynchronously, and getters read back with a fixed default per
 * key. RemoveSP clears only the login and profile keys and leaves payment and screen-state keys in
 * place.
 */
package com.ralleren;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 偏好设置管理器，保存登录信息和各界面的状态
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "ralleren_info";

    private static final String KEY_LOGIN_VALUE = "login_value";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_QQ = "qq";
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_ALIPAY_PARTNER = "alipay_partner";
    private static final String KEY_ALIPAY_KEY = "alipay_key";
    private static final String KEY_ALIPAY_EMAIL = "alipay_email";
    private static final String KEY_WECHAT_MCHID = "wechat_mchid";
    private static final String KEY_WECHAT_PARTNERID = "wechat_partnerid";
    private static final String KEY_IS_FIRST = "is_first";
    private static final String KEY_SELECT_TEXT = "select_text";
    private static final String KEY_SELECT_EDIT = "select_edit";
    private static final String KEY_TYPE_MANAGER = "type_manager";
    private static final String KEY_TYPE_LINK = "type_link";
    private static final String KEY_TICKET_STATUS = "ticket_status";
    private static final String KEY_FINACE_STATUS = "finace_status";
    private static final String KEY_LEVEL_ID = "level_id";
    private static final String KEY_MESSAGE_STATUS = "message_status";
    private static final String KEY_ACCOUNT_REFRESH = "account_refresh";

    /**
     * Replaced on each init call; it is never created lazily.
     */
    private static PreferenceManager mPreferenceManager;
    private SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Calling init again builds a new instance over the same file name, so stored values carry
     * over to the new instance.
     */
    public static synchronized void init(Context context) {
        mPreferenceManager = new PreferenceManager(context);
    }

    public static PreferenceManager getInstance() {
        return mPreferenceManager;
    }

    private void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after sees the new value before the file is written.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    // 登录凭证 userauth
    public void setLoginValue(String value) {
        putString(KEY_LOGIN_VALUE, value);
    }

    public String getLoginValue() {
        // Returns null when no credential has been saved, or after RemoveSP.
        return mSharedPreferences.getString(KEY_LOGIN_VALUE, null);
    }

    // 保存有登录凭证即为已登录
    public boolean getIsLoginState() {
        // Both a missing key (null) and a saved empty string count as logged out, since
        // TextUtils.isEmpty covers both.
        return !TextUtils.isEmpty(getLoginValue());
    }

    public void setSsid(String ssid) {
        putString(KEY_SSID, ssid);
    }

    public String getSsid() {
        return mSharedPreferences.getString(KEY_SSID, null);
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public String getUserName() {
        return mSharedPreferences.getString(KEY_USER_NAME, null);
    }

    public void setNickName(String nickName) {
        putString(KEY_NICK_NAME, nickName);
    }

    public String getNickName() {
        return mSharedPreferences.getString(KEY_NICK_NAME, null);
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public String getEmail() {
        return mSharedPreferences.getString(KEY_EMAIL, null);
    }

    public void setPhone(String phone) {
        putString(KEY_PHONE, phone);
    }

    public String getPhone() {
        return mSharedPreferences.getString(KEY_PHONE, null);
    }

    public void setQQ(String qq) {
        putString(KEY_QQ, qq);
    }

    public String getQQ() {
        // Unlike most string getters, this one defaults to an empty string, so callers can display
        // it without a null check.
        return mSharedPreferences.getString(KEY_QQ, "");
    }

    public void setBalance(String balance) {
        putString(KEY_BALANCE, balance);
    }

    public String getBalance() {
        // Balance is stored as text; with nothing saved it reads as "0", for example right after
        // RemoveSP.
        return mSharedPreferences.getString(KEY_BALANCE, "0");
    }

    public void setAliPayPartner(String partner) {
        putString(KEY_ALIPAY_PARTNER, partner);
    }

    public String getAliPayPartner() {
        return mSharedPreferences.getString(KEY_ALIPAY_PARTNER, null);
    }

    public void setAliPayKey(String key) {
        putString(KEY_ALIPAY_KEY, key);
    }

    public String getAliPayKey() {
        return mSharedPreferences.getString(KEY_ALIPAY_KEY, null);
    }

    public void setAliPayEmail(String email) {
        putString(KEY_ALIPAY_EMAIL, email);
    }

    public String getAliPayEmail() {
        return mSharedPreferences.getString(KEY_ALIPAY_EMAIL, null);
    }

    public void setWeChatMchID(String mchID) {
        putString(KEY_WECHAT_MCHID, mchID);
    }

    public void setWeChatPartnerID(String partnerID) {
        putString(KEY_WECHAT_PARTNERID, partnerID);
    }

    // 引导页是否已看过
    public void setIsFirstState(boolean isFirst) {
        putBoolean(KEY_IS_FIRST, isFirst);
    }

    public boolean getIsFirstState() {
        // Defaults to false until setIsFirstState(true) is called.
        return mSharedPreferences.getBoolean(KEY_IS_FIRST, false);
    }

    public void setSelectText(String text) {
        putString(KEY_SELECT_TEXT, text);
    }

    public String getSelectText() {
        return mSharedPreferences.getString(KEY_SELECT_TEXT, null);
    }

    public void setSelectEdit(String edit) {
        putString(KEY_SELECT_EDIT, edit);
    }

    public String getSelectEdit() {
        return mSharedPreferences.getString(KEY_SELECT_EDIT, null);
    }

    public void setTypeManager(int type) {
        putInt(KEY_TYPE_MANAGER, type);
    }

    public int getTypeManager() {
        // The three int getters (type manager, type link, ticket status) all fall back to 0 when
        // unset.
        return mSharedPreferences.getInt(KEY_TYPE_MANAGER, 0);
    }

    public void setTypeLink(int type) {
        putInt(KEY_TYPE_LINK, type);
    }

    public int getTypeLink() {
        return mSharedPreferences.getInt(KEY_TYPE_LINK, 0);
    }

    public void setTicketStatus(int status) {
        putInt(KEY_TICKET_STATUS, status);
    }

    public int getTicketStatus() {
        return mSharedPreferences.getInt(KEY_TICKET_STATUS, 0);
    }

    public void setFinaceStatus(String status) {
        putString(KEY_FINACE_STATUS, status);
    }

    public String getFinaceStatus() {
        return mSharedPreferences.getString(KEY_FINACE_STATUS, null);
    }

    public void setLevelID(String id) {
        putString(KEY_LEVEL_ID, id);
    }

    public String getLevelID() {
        return mSharedPreferences.getString(KEY_LEVEL_ID, null);
    }

    public void setMessageStatus(boolean status) {
        putBoolean(KEY_MESSAGE_STATUS, status);
    }

    public boolean getMessageStatus() {
        // Among the boolean keys only this one defaults to true, so message status reads as on
        // before anything is saved.
        return mSharedPreferences.getBoolean(KEY_MESSAGE_STATUS, true);
    }

    public void setAccountRefresh(boolean refresh) {
        putBoolean(KEY_ACCOUNT_REFRESH, refresh);
    }

    public boolean getAccountRefresh() {
        return mSharedPreferences.getBoolean(KEY_ACCOUNT_REFRESH, false);
    }

    // 退出登录：清除保存的登录信息和用户资料
    public void RemoveSP() {
        // All eight removals go through one editor and one apply, so they take effect together.
        // Keys such as is_first, the alipay_* keys and message_status survive this call.
        mSharedPreferences.edit()
                .remove(KEY_LOGIN_VALUE)
                .remove(KEY_SSID)
                .remove(KEY_USER_NAME)
                .remove(KEY_NICK_NAME)
                .remove(KEY_EMAIL)
                .remove(KEY_PHONE)
                .remove(KEY_QQ)
                .remove(KEY_BALANCE)
                .apply();
    }
}
