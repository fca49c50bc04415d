/*
 * Wraps static reads and writes of string, int and boolean values in a named SharedPreferences
 * file opened in private mode. Each call fetches the file again by name, and every write or
 * removal goes through an editor and commit, so the change is stored before the method returns.
 */
package net.zalrevik.racing.et;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
	/**
	 * get string preferences
	 */
	public static String getString(Context context, String shareName,
			String key) {
		SharedPreferences pref = getPreference(context,shareName);
		// Returns null when the key has never been written.
		return pref.getString(key, null);
	}

	/**
	 * put string preferences
	 */
	public static void putString(Context context, String shareName,
			String key, String value) {
		getPreference(context,shareName).edit().putString(key, value).commit();
	}

	/**
	 * remove string preferences
	 */
	public static void removeString(Context context, String shareName,
			String key) {
		getPreference(context,shareName).edit().remove(key).commit();
	}

	/**
	 * get int preferences
	 */
	public static int getInt(Context context, String shareName,
			String key) {
		SharedPreferences pref = getPreference(context,shareName);
		// Returns 0 for a missing key, so a counter starts from zero.
		return pref.getInt(key, 0);
	}

	/**
	 * put int preferences
	 */
	public static void putInt(Context context, String shareName,
			String key, int value) {
		getPreference(context,shareName).edit().putInt(key, value).commit();
	}

	/**
	 * remove int preferences
	 */
	public static void removeSInt(Context context, String shareName,
			String key) {
		// Removal ignores the stored type, so this and the other remove methods act the same on
		// any key.
		getPreference(context,shareName).edit().remove(key).commit();
	}

	/**
	 * get boolean preferences, default is false
	 */
	public static boolean getBoolean(Context context, String shareName,
			String key) {
		SharedPreferences pref = getPreference(context,shareName);
		return pref.getBoolean(key, false);
	}

	/**
	 * put boolean preferences
	 */
	public static void putBoolean(Context context, String shareName,
			String key, boolean value) {
		getPreference(context,shareName).edit().putBoolean(key, value).commit();
	}

	/**
	 * remove boolean preferences
	 */
	public static void removeBoolean(Context context, String shareName,
			String key) {
		getPreference(context,shareName).edit().remove(key).commit();
	}

	/**
	 * clear the preference
	 */
	public static void clearAll(Context context, String shareName) {
		// Deletes every key in the named file, including keys written outside this class.
		getPreference(context,shareName).edit().clear().commit();
	}

	/**
	 * get shared preference
	 */
	private static SharedPreferences getPreference(Context context,
			String shareName) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
	}

}
