/*
 * Stand-in for the host's history database service: the conditions on the fields of a record.
 */
package com.e1c.langtool.history.db.query;

import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.history.db.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Conditions on the fields of history records
 *
 */
public final class Criteries {

	public static ICriteria projectEqual(String projectName) {
		return translation -> Objects.equals(translation.getProjectName(), projectName);
	}

	public static ICriteria langEqual(String language) {
		return translation -> Objects.equals(translation.getLanguage(), language);
	}

	public static ICriteria contextEqual(Context context) {
		return translation -> translation.getContext() == context;
	}

	public static ICriteria featureKeyEqual(String featureKey) {
		return translation -> Objects.equals(translation.getFeatureKey(), featureKey);
	}

	/**
	 * The feature key matches an SQL LIKE pattern
	 *
	 * @param pattern - the pattern: {@code %} stands for any characters, {@code _} for one
	 * @return the criteria
	 */
	public static ICriteria featureKeyLike(String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
		}
		Pattern compiled = Pattern.compile(regex.toString(), Pattern.DOTALL);
		return translation -> translation.getFeatureKey() != null
				&& compiled.matcher(translation.getFeatureKey()).matches();
	}

	public static ICriteria featureNameEqual(String featureName) {
		return translation -> Objects.equals(translation.getFeatureName(), featureName);
	}

	public static ICriteria storageIdEqual(String storageId) {
		return translation -> Objects.equals(translation.getStorageId(), storageId);
	}

	/**
	 * The record belongs to the resource
	 *
	 * @param resourceId - the resource id
	 * @return the criteria
	 */
	public static ICriteria ownerEqual(String resourceId) {
		return translation -> Objects.equals(translation.getResourceId(), resourceId);
	}

	public static ICriteria valueEqual(String value) {
		return translation -> Objects.equals(translation.getValue(), value);
	}

	/**
	 * Full-text match: the value shares a word with the text, ignoring case; a blank text matches every value
	 *
	 * @param text - the searched text
	 * @return the criteria
	 */
	public static ICriteria valueLike(String text) {
		Set<String> words = words(text);
		return translation -> StringUtils.isBlank(text)
				|| words(translation.getValue()).stream().anyMatch(words::contains);
	}

	/**
	 * The value equals the text, ignoring case
	 *
	 * @param value - the value
	 * @return the criteria
	 */
	public static ICriteria valueLikeInAnyCase(String value) {
		return translation -> translation.getValue() != null && translation.getValue().equalsIgnoreCase(value);
	}

	public static ICriteria translationEqual(String translation) {
		return record -> Objects.equals(record.getTranslation(), translation);
	}

	private static Set<String> words(String text) {
		if (text == null) {
			return Collections.emptySet();
		}
		return Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
				.filter(word -> !word.isEmpty())
				.collect(Collectors.toSet());
	}

	private Criteries() {
		throw new IllegalStateException("Utility class");
	}
}
