package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's session and the app's small flags in one SharedPreferences file.
 * Each setter writes one key and its getter reads the same key back. logoutUser removes the
 * session keys, after which isLoggedIn is false.
 */
public class ClsSharedPreference {

    public static final String PREF_NAME = "garvidor_training_pref";

    public static final String KEY_API_TOKEN = "api_token";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_NAME = "name";
    public static final String KEY_FAMILY = "family";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_WALLET = "wallet";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_CODE_PHONE = "code_phone";
    public static final String KEY_TIMER_CODE = "timer_code";
    public static final String KEY_EXPIRE_TIME = "expire_time";
    public static final String KEY_ACTIVE_DURATION = "active_duration";
    public static final String KEY_POINT = "point";
    public static final String KEY_COUNT_PAKET = "count_paket";
    public static final String KEY_FILE_URL = "file_url";
    public static final String KEY_PERCENT_ACTIVE = "percent_active";
    public static final String KEY_MAX_SIZE_UPLOAD = "max_size_upload";
    public static final String KEY_RELOAD = "reload";
    public static final String KEY_FAV_BLOG = "fav_blog";
    public static final String KEY_FAV_PRODUCT = "fav_product";
    public static final String KEY_BUY_TRAIN = "buy_train";
    public static final String KEY_BUY_COURSE = "buy_course";
    public static final String KEY_ORDER_EXPIRE = "order_expire";
    public static final String KEY_LIKE_DISLIKE_ALL = "like_dislike_all";
    public static final String KEY_LIKE_DISLIKE_SECOND = "like_dislike_second";
    public static final String KEY_LIKE_DISLIKE_THIRD = "like_dislike_third";
    public static final String KEY_LIKE_DISLIKE_MY = "like_dislike_my";
    public static final String KEY_LIKE_DISLIKE_SEARCH = "like_dislike_search";

    /**
     * Upload limit in kilobytes used until the server sends another one: 20000 KB, about 20 MB.
     */
    public static final long DEFAULT_MAX_SIZE_UPLOAD = 20000;

    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public ClsSharedPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void set_api_token(String api_token) {
        editor.putString(KEY_API_TOKEN, api_token);
        editor.commit();
    }

    public String get_api_token() {
        return pref.getString(KEY_API_TOKEN, "");
    }

    public void set_uuid(String uuid) {
        editor.putString(KEY_UUID, uuid);
        editor.commit();
    }

    public String get_uuid() {
        return pref.getString(KEY_UUID, "");
    }

    /**
     * A user counts as signed in once a non-empty api_token is stored.
     */
    public boolean isLoggedIn() {
        String api_token = pref.getString(KEY_API_TOKEN, null);
        return api_token != null && !api_token.isEmpty();
    }

    /**
     * Removes every value of the user's session: token, uuid, profile, wallet, phone and the
     * activation code timing. App flags and the basket count are kept.
     */
    public void logoutUser() {
        editor.remove(KEY_API_TOKEN);
        editor.remove(KEY_UUID);
        editor.remove(KEY_NAME);
        editor.remove(KEY_FAMILY);
        editor.remove(KEY_AVATAR);
        editor.remove(KEY_WALLET);
        editor.remove(KEY_GENDER);
        editor.remove(KEY_PHONE);
        editor.remove(KEY_CODE_PHONE);
        editor.remove(KEY_TIMER_CODE);
        editor.remove(KEY_EXPIRE_TIME);
        editor.remove(KEY_ACTIVE_DURATION);
        editor.commit();
    }

    /**
     * Seconds the activation code stays valid; 0 when the server gave none.
     */
    public void set_expire_time(long expire_time) {
        editor.putLong(KEY_EXPIRE_TIME, expire_time);
        editor.commit();
    }

    public long get_expire_time() {
        return pref.getLong(KEY_EXPIRE_TIME, 0);
    }

    public void set_active_duration(long active_duration) {
        editor.putLong(KEY_ACTIVE_DURATION, active_duration);
        editor.commit();
    }

    /**
     * Reload flag of the product screen: true asks it to fetch the product again on resume.
     */
    public void set_point(boolean point) {
        editor.putBoolean(KEY_POINT, point);
        editor.commit();
    }

    public boolean get_point() {
        return pref.getBoolean(KEY_POINT, false);
    }

    /**
     * Number of items in the basket, shown as a badge.
     */
    public void setcount_paket(int count_paket) {
        editor.putInt(KEY_COUNT_PAKET, count_paket);
        editor.commit();
    }

    public int getcount_paket() {
        return pref.getInt(KEY_COUNT_PAKET, 0);
    }

    /**
     * Prefix of every file path the server returns. Falls back to Global.BASE_GARVIDOR, read at
     * call time.
     */
    public String get_file_url() {
        return pref.getString(KEY_FILE_URL, Global.BASE_GARVIDOR);
    }

    /**
     * Whether trainings open in their percent screen.
     */
    public boolean get_Percent_Active() {
        return pref.getBoolean(KEY_PERCENT_ACTIVE, false);
    }

    /**
     * Largest file the user may upload, in kilobytes.
     */
    public long get_max_size_upload() {
        return pref.getLong(KEY_MAX_SIZE_UPLOAD, DEFAULT_MAX_SIZE_UPLOAD);
    }

    /**
     * Phone number the activation code was requested for.
     */
    public void submitCodePhone(String code_phone) {
        editor.putString(KEY_CODE_PHONE, code_phone);
        editor.commit();
    }

    public void set_phone(String phone) {
        editor.putString(KEY_PHONE, phone);
        editor.commit();
    }

    /**
     * Time in milliseconds when the activation code was requested.
     */
    public void submitTimerCode(long timer_code) {
        editor.putLong(KEY_TIMER_CODE, timer_code);
        editor.commit();
    }

    public void updateUser(String name, String family) {
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_FAMILY, family);
        editor.commit();
    }

    public void SetPhotoProfile(String avatar) {
        editor.putString(KEY_AVATAR, avatar);
        editor.commit();
    }

    public void setWallet(String wallet) {
        editor.putString(KEY_WALLET, wallet);
        editor.commit();
    }

    /**
     * 0 man, 1 woman.
     */
    public void setgender(int gender) {
        editor.putInt(KEY_GENDER, gender);
        editor.commit();
    }

    public void setReload(boolean reload) {
        editor.putBoolean(KEY_RELOAD, reload);
        editor.commit();
    }

    public void setFavBlog(boolean fav_blog) {
        editor.putBoolean(KEY_FAV_BLOG, fav_blog);
        editor.commit();
    }

    public void setfav_product(boolean fav_product) {
        editor.putBoolean(KEY_FAV_PRODUCT, fav_product);
        editor.commit();
    }

    public void setBuytrain(boolean buy_train) {
        editor.putBoolean(KEY_BUY_TRAIN, buy_train);
        editor.commit();
    }

    public void setBuycourse(boolean buy_course) {
        editor.putBoolean(KEY_BUY_COURSE, buy_course);
        editor.commit();
    }

    public void set_order_expire(boolean order_expire) {
        editor.putBoolean(KEY_ORDER_EXPIRE, order_expire);
        editor.commit();
    }

    /**
     * The five like/dislike flags tell each forum list that a vote changed and it should reload.
     */
    public void Set_like_dislike_all(boolean changed) {
        editor.putBoolean(KEY_LIKE_DISLIKE_ALL, changed);
        editor.commit();
    }

    public void Set_like_dislike_second(boolean changed) {
        editor.putBoolean(KEY_LIKE_DISLIKE_SECOND, changed);
        editor.commit();
    }

    public void Set_like_dislike_third(boolean changed) {
        editor.putBoolean(KEY_LIKE_DISLIKE_THIRD, changed);
        editor.commit();
    }

    public void Set_like_dislike_my(boolean changed) {
        editor.putBoolean(KEY_LIKE_DISLIKE_MY, changed);
        editor.commit();
    }

    public void Set_like_dislike_search(boolean changed) {
        editor.putBoolean(KEY_LIKE_DISLIKE_SEARCH, changed);
        editor.commit();
    }

}
