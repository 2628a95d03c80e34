/*
 * Keeps hot words and a hot-word ID in settings, under keys ending with the current account's user
 * ID, so each account has its own entries. Stored text separates words with commas, while network
 * text separates them with CRLF. saveHotWords converts network text to the stored form, sp2Net
 * converts back, and the list helpers split the stored form on commas.
 */
package com.elsavia.utils.common;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotWordsUtils {
	private static final String TAG = "HotWordsUtils";

    /**
     * Returns null, not an empty list, when nothing is saved. split drops trailing empty items, so
     * "a,b," gives [a, b], but "a,,b" keeps an empty middle item.
     */
    public  static ArrayList<String> getAllPersonSceneList() {
        String hotWords = getHotWords();
        if (TextUtils.isEmpty(hotWords)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(hotWords.split(",")));
    }
    /**
     * Only builds the text; nothing is written to settings. Every element is followed by a comma,
     * so [a, b] gives "a,b,", and a null or empty list gives "".
     */
    public static String saveListToSP(List<String> lists) {
        StringBuilder stringBuilder=new StringBuilder();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                stringBuilder.append(lists.get(i) + ",");
            }
        }
        return stringBuilder.toString();
    }

	/**
	 * 本地保存的key
	 */
	private static String getHotWordsIdKeyByUser() {
		// The user ID is read on every call, so after an account switch the same method reads and
		// writes a different entry.
		return "HOT_WORDS_ID-" + AccountManager.getInstance().getmUserid();
	}

	/**
	 * 本地保存的key
	 */
	private static String getHotWordsKeyByUser() {
		return "HOT_WORDS-" + AccountManager.getInstance().getmUserid();
	}

	/**
	 * 获取热词ID
	 */
	public static String getHotWordsId() {
		return SettingsFactory.newInstance().getString(getHotWordsIdKeyByUser());
	}

	/**
	 * 获取热词列表
	 */
	public static String getHotWords() {
		return SettingsFactory.newInstance().getString(getHotWordsKeyByUser());
	}

	/**
	 * 保存热词ID
	 */
	public static void saveHotWordsId(String hotWordsId) {
		SettingsFactory.newInstance().setSetting(getHotWordsIdKeyByUser(), hotWordsId);
	}

	/**
	 * 保存热词列表
	 */
	public static void saveHotWords(String hotWords) {
		// Expects network-format input and stores it comma-separated.
		SettingsFactory.newInstance().setSetting(getHotWordsKeyByUser(), net2Sp(hotWords));
	}

	/**
	 * SharedPreferences格式转为网络格式
	 */
	public static String sp2Net(String hotWords) {
		// replaceAll takes a regex, but a comma has no special meaning there; "a,b" becomes
		// "a\r\nb".
		return TextUtils.isEmpty(hotWords) ? "" : hotWords.replaceAll(",", "\r\n");
	}

	/**
	 * 网络格式转为SharedPreferences格式
	 */
	public static String net2Sp(String hotWords) {
		// Only exact CRLF pairs are replaced, so "a\nb" is left unchanged.
		return TextUtils.isEmpty(hotWords) ? "" : hotWords.replaceAll("\r\n", ",");
	}

	/**
	 * 将热词转为List格式
	 */
	public static List<String> parserHotWords2List(String hotWords) {
		if (TextUtils.isEmpty(hotWords)) {
			return null;
		}
		// Normalizing first means both network and stored input split the same way.
		hotWords = net2Sp(hotWords);
		return new ArrayList<>(Arrays.asList(hotWords.split(",")));
	}

}
