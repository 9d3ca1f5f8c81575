/*
 * Turns a context translation query into history results. Each field set on the query becomes an
 * equality criterion, and all of them are joined with AND. The source text adds a like criterion
 * for the search. The grouped results from the base provider are then cut to the configured
 * maximum.
 */
package com.e1c.langtool.internal.history.provider;

import com.e1c.langtool.history.db.Context;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.db.query.Criteries;
import com.e1c.langtool.history.db.query.ExpressionBuilder;
import com.e1c.langtool.history.db.query.ICriteria;
import com.e1c.langtool.history.db.query.IExpression;
import com.e1c.langtool.history.provider.IHistoryTranslationProvider;
import com.e1c.langtool.internal.history.query.IProjectTranslatingQuery;
import com.e1c.langtool.internal.history.query.ProjectTranslatingQuery;
import com.e1c.langtool.query.IContextTranslationQuery;
import com.google.inject.Inject;

import java.util.List;
import java.util.stream.Collectors;

public class HistoryTranslationProvider extends BaseTranslationProvider implements IHistoryTranslationProvider {

	@Inject
	public HistoryTranslationProvider(IProjectTranslationStorage service) {
		super(service);
	}

	@Override
	public List<ITranslationResult> translate(IContextTranslationQuery contextQuery) {
		IProjectTranslatingQuery query = ProjectTranslatingQuery.fromContextQuery(contextQuery);
		IExpression baseQuery = createBaseQuery(query);
		String value = query.getValue() == null ? "" : query.getValue();
		// The base criteria are repeated inside the search, so the group counts respect the same
		// filters that the result pages use.
		IExpression searchQuery = ExpressionBuilder.and(Criteries.valueLike(value), baseQuery);
		// The limit applies after every group is wrapped; this costs little because results read
		// no rows until iterated.
		return translate(baseQuery, searchQuery)
				.stream()
				.limit(getMaxResultsNumber())
				.collect(Collectors.toList());
	}

	private IExpression createBaseQuery(IProjectTranslatingQuery query) {
		// The builder starts as null so that the first set field opens the expression with where
		// and later fields are joined with and. If no field is set, the method returns null.
		ExpressionBuilder builder = null;
		if (query.getProjectName() != null) {
			builder = whereOrAnd(builder, Criteries.projectEqual(query.getProjectName()));
		}
		if (query.getStorageId() != null) {
			builder = whereOrAnd(builder, Criteries.storageIdEqual(query.getStorageId()));
		}
		if (query.getOwner() != null) {
			builder = whereOrAnd(builder, Criteries.ownerEqual(query.getOwner()));
		}
		if (query.getFeatureKey() != null) {
			builder = whereOrAnd(builder, Criteries.featureKeyEqual(query.getFeatureKey()));
		}
		if (query.getFeatureName() != null) {
			builder = whereOrAnd(builder, Criteries.featureNameEqual(query.getFeatureName()));
		}
		if (query.getContext() != null) {
			// Any non-null context other than INTERFACE maps to MODEL.
			Context context = query.getContext() == IProjectTranslatingQuery.ContextType.INTERFACE ? Context.INTERFACE
					: Context.MODEL;
			builder = whereOrAnd(builder, Criteries.contextEqual(context));
		}
		if (query.getLanguage() != null) {
			builder = whereOrAnd(builder, Criteries.langEqual(query.getLanguage()));
		}
		return builder == null ? null : builder.build();
	}

	private ExpressionBuilder whereOrAnd(ExpressionBuilder builder, ICriteria criteria) {
		// The builder is changed in place and returned, so the caller's reassignment only matters
		// for the first criterion.
		if (builder != null) {
			builder.and(criteria);
			return builder;
		} else {
			return ExpressionBuilder.where(criteria);
		}
	}

}
