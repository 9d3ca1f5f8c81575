/*
 * Answers history lookups in two steps. A search query groups stored translations by their
 * translated value, with a count for each group. Each group then becomes a result that loads its
 * matching rows page by page, only when iterated. The provider, every result and every page loader
 * share one storage, and no rows are read until an iterator asks for a page.
 */
package com.e1c.langtool.internal.history.provider;

import com.e1c.langtool.history.db.IProjectTranslation;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.db.pagination.IPage;
import com.e1c.langtool.history.db.pagination.IPageLoader;
import com.e1c.langtool.history.db.pagination.IPageable;
import com.e1c.langtool.history.db.pagination.PageIterator;
import com.e1c.langtool.history.db.pagination.PageRequest;
import com.e1c.langtool.history.db.query.Criteries;
import com.e1c.langtool.history.db.query.ExpressionBuilder;
import com.e1c.langtool.history.db.query.IExpression;
import com.e1c.langtool.history.prefs.HistoryTransPrefs;
import com.e1c.langtool.history.provider.IHistoryTranslationProvider;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class BaseTranslationProvider {

	private IProjectTranslationStorage projectTranslationStorage;

	public BaseTranslationProvider(IProjectTranslationStorage storage) {
		projectTranslationStorage = storage;
	}

	public List<IHistoryTranslationProvider.ITranslationResult> translate(IExpression baseQuery,
			IExpression searchQuery) {
		List<IProjectTranslationStorage.IGroupedTranslation> groups =
				projectTranslationStorage.getGroupedTranslations(searchQuery);
		return groups.stream()
				.map(group -> {
					// The page query pairs the group's translation value with the base criteria
					// only, not the search criteria, so a page holds every stored row with that
					// translation under the base filters.
					IExpression q =
							ExpressionBuilder.and(Criteries.translationEqual(group.getValue()), baseQuery);
					// The group count becomes the result's total size, which the page iterator
					// receives as its bound for paging.
					return new TranslationResult(projectTranslationStorage, q, group.getCount(), group.getValue());
				}
				)
				.collect(Collectors.toList());
	}

	public int getMaxResultsNumber() {
		return HistoryTransPrefs.getMaxTranslations();
	}

	public static class TranslationResult implements IHistoryTranslationProvider.ITranslationResult {

		/**
		 * Page size used by the no-argument iterator, so rows are requested five at a time.
		 */
		private static final int DEFAULT_PAGE_SIZE = 5;

		private IProjectTranslationStorage translationService;
		private final IExpression query;
		private final long totalSize;
		private final String value;

		public TranslationResult(IProjectTranslationStorage translationService,
				IExpression query, long totalSize, String value) {
			this.translationService = translationService;
			this.query = query;
			this.totalSize = totalSize;
			this.value = value;
		}

		@Override
		public Iterator<IPage<IProjectTranslation>> iterator(int pageSize) {
			// Each call builds a fresh loader and an iterator starting from the first page, so
			// separate iterations do not share a position.
			return new PageIterator(new PageLoader(translationService, query),
					PageRequest.first(pageSize), totalSize);
		}

		@Override
		public Iterator<IPage<IProjectTranslation>> iterator() {
			return new PageIterator(new PageLoader(translationService, query),
					PageRequest.first(DEFAULT_PAGE_SIZE), totalSize);
		}

		@Override
		public long totalCount() {
			return totalSize;
		}

		@Override
		public String value() {
			return value;
		}

	}

	private static class PageLoader implements IPageLoader<IProjectTranslation> {

		private final IProjectTranslationStorage translationService;
		private final IExpression query;

		public PageLoader(IProjectTranslationStorage translationService, IExpression query) {
			this.translationService = translationService;
			this.query = query;
		}

		@Override
		public IPage<IProjectTranslation> load(IPageable pageable) {
			// Every page is a new storage query with the same expression and the requested page
			// window.
			return translationService.getTranslations(query, pageable);
		}

	}

}
