package com.dalvebex.passwd;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Keeps the gesture lock: the SHA-1 of the pattern's cell sequence (cells 0 to 8 of the 3x3 grid,
 * row by row), in the preferences "lock_pattern".
 */
public class LockPatternUtils {
	private static final String KEY = "pattern";
	private final SharedPreferences preferences;

	public LockPatternUtils(Context context) {
		preferences = context.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
	}

	public boolean savedPatternExists() {
		return preferences.contains(KEY);
	}

	/** Replaces the saved pattern. */
	public void saveLockPattern(List<Integer> pattern) {
		preferences.edit().putString(KEY, hash(pattern)).commit();
	}

	private static String hash(List<Integer> pattern) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			for (int cell : pattern) {
				digest.update((byte) cell);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
