package com.nornerex.utils.data;

import java.util.UUID;

/**
 * UUID Utilities
 * 
 *
 */
public class UUIDUtils {
	private UUIDUtils() {
	}

	/**
	 * Create UUID and remove hyphens
	 * 
	 * @return 32 characters
	 */
	public static String create32UUID() {
		UUID uuid = UUID.randomUUID();
		String fullValue = uuid.toString();
		// The canonical form has 36 characters including 4 hyphens; removing them leaves 32 hex
		// digits.
		return fullValue.replaceAll("-", "");
	}

	/**
	 * Create full UUID
	 * 
	 * @return Full UUID
	 */
	public static String createFullUUID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
}
