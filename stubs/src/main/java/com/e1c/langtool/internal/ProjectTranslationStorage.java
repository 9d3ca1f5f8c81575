/*
 * Stand-in for the host's history database service: keeps the history in memory and evaluates each
 * expression on each record.
 */
package com.e1c.langtool.internal;

import com.e1c.langtool.history.db.IProjectTranslation;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.db.pagination.IPage;
import com.e1c.langtool.history.db.pagination.IPageable;
import com.e1c.langtool.history.db.query.Criteries;
import com.e1c.langtool.history.db.query.IExpression;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * History of project translations in memory, in insertion order
 *
 */
public class ProjectTranslationStorage implements IProjectTranslationStorage {

	private final List<IProjectTranslation> translations = new ArrayList<>();

	@Override
	public synchronized List<IGroupedTranslation> getGroupedTranslations(IExpression expression) {
		Map<String, Long> counts = translations.stream()
				.filter(expression::matches)
				.collect(Collectors.groupingBy(IProjectTranslation::getTranslation, LinkedHashMap::new,
						Collectors.counting()));
		return counts.entrySet().stream()
				.sorted(Map.Entry.<String, Long>comparingByValue().reversed())
				.map(entry -> new IGroupedTranslation() {

					@Override
					public String getValue() {
						return entry.getKey();
					}

					@Override
					public long getCount() {
						return entry.getValue();
					}
				})
				.collect(Collectors.toList());
	}

	@Override
	public synchronized IPage<IProjectTranslation> getTranslations(IExpression expression, IPageable pageable) {
		List<IProjectTranslation> content = translations.stream()
				.filter(expression::matches)
				.skip((long) pageable.getPageNumber() * pageable.getPageSize())
				.limit(pageable.getPageSize())
				.collect(Collectors.toList());
		return () -> content;
	}

	@Override
	public synchronized List<String> getLanguages() {
		return translations.stream().map(IProjectTranslation::getLanguage).distinct().collect(Collectors.toList());
	}

	@Override
	public synchronized void addTranslation(IProjectTranslation translation) {
		translations.add(translation);
	}

	@Override
	public synchronized void deleteTranslations(IExpression expression) {
		translations.removeIf(expression::matches);
	}

	@Override
	public void deleteByProject(String projectName) {
		deleteTranslations(Criteries.projectEqual(projectName));
	}
}
