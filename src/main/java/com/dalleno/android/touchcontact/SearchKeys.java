package com.dalleno.android.touchcontact;

/**
 * Account types listed first and locked (SortFlags.compareLabels, CacheEntry.classify), and the name of
 * the group ContactRecord5 hides for them. Their texts are hidden (decoder calls).
 */
final class SearchKeys {
	static String SORT_KEY = TextDecoder.decode("");
	static final String[] accountTypes = {TextDecoder.decode("")};

	static boolean isSearchKey(String accountType) {
		if (accountType == null) {
			return false;
		}
		for (int i = 0; i < accountTypes.length; i++) {
			if (accountType.equalsIgnoreCase(accountTypes[i])) {
				return true;
			}
		}
		return false;
	}
}
