/*
 * Looks up past project translations for a context query across a sequence of query scopes and
 * tags each result with the scope that found it. translate walks scope ids in preference order and
 * keeps only those that are known default scopes, enabled and adaptable. For each kept scope the
 * adapter builds a base expression, which is narrowed by the query text according to the scope's
 * value search type; both expressions then run through the base provider. Results are appended
 * scope by scope with consecutive duplicates dropped, and the loop stops once the collected count
 * reaches the configured maximum.
 */
package com.e1c.langtool.internal.history.scope;

import com.e1c.langtool.history.db.IProjectTranslation;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.db.pagination.IPage;
import com.e1c.langtool.history.db.query.Criteries;
import com.e1c.langtool.history.db.query.ExpressionBuilder;
import com.e1c.langtool.history.db.query.ICriteria;
import com.e1c.langtool.history.db.query.IExpression;
import com.e1c.langtool.history.prefs.HistoryTransPrefs;
import com.e1c.langtool.history.provider.IHistoryTranslationProvider.ITranslationResult;
import com.e1c.langtool.history.provider.IScopedTranslationProvider;
import com.e1c.langtool.history.scope.DefaultQueryScopes;
import com.e1c.langtool.history.scope.IQueryScope;
import com.e1c.langtool.history.scope.IQueryScopeRules.SearchType;
import com.e1c.langtool.history.scope.IScopedQueryAdapter;
import com.e1c.langtool.internal.history.provider.BaseTranslationProvider;
import com.e1c.langtool.internal.history.query.IProjectTranslatingQuery;
import com.e1c.langtool.internal.history.query.ProjectTranslatingQuery;
import com.e1c.langtool.query.IContextTranslationQuery;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ScopedTranslationProvider extends BaseTranslationProvider
    implements IScopedTranslationProvider
{

    /**
     * Field-injected, so it is set only after the constructor finishes and must not be used from
     * it.
     */
    @Inject
    private IScopedQueryAdapter queryAdapter;

    @Inject
    public ScopedTranslationProvider(IProjectTranslationStorage service)
    {
        super(service);
    }

    @Override
    public List<IScopedTranslationResult> translate(IContextTranslationQuery contextQuery)
    {
        IProjectTranslatingQuery query = ProjectTranslatingQuery.fromContextQuery(contextQuery);
        List<IScopedTranslationResult> result = new ArrayList<>();
        int maxResultsNumber = getMaxResultsNumber();
        Map<String, IQueryScope> defaultScopes = DefaultQueryScopes.getDefaultScopeMap();

        for (String scopeId : HistoryTransPrefs.getScopeIds())
        {
            IQueryScope scope = defaultScopes.get(scopeId);
            // A scope id with no default scope stays disabled; a known scope is enabled unless its
            // preference explicitly says otherwise.
            boolean isEnabled = false;

            if (scope != null)
            {
                isEnabled =
                    HistoryTransPrefs.getScopeEnabledByScopeId(scope.getScopeId()).orElse(true);
            }

            if (scope != null && isEnabled && queryAdapter.isAdaptable(query, scope))
            {
                IExpression baseQuery = queryAdapter.adapt(query, scope);
                // The search expression is the base expression plus a condition on the query text;
                // both go to the inherited translate.
                IExpression searchQuery = createSearchQuery(query.getValue(), baseQuery, scope);
                List<ITranslationResult> subRes = translate(baseQuery, searchQuery);
                updateResult(result, subRes, scope.getScopeId());
            }

            // The limit is checked only after a whole scope's results are added, so the list can
            // exceed it: with a maximum of 5, scopes yielding 3 and then 4 results return 7. A
            // maximum of zero or less still lets the first scope id run.
            if (result.size() >= maxResultsNumber)
            {
                break;
            }
        }

        return result;
    }

    private IExpression createSearchQuery(String value, IExpression baseQuery, IQueryScope scope)
    {
        IExpression searchQuery;

        // EQUAL requires an exact text match, FULL_TEXT uses a like match and
        // CONTEXT_INDEPENDENT_EQUAL a like match in any case, each joined to the base expression
        // with AND.
        if (scope.getRules().getValueSearchType() == SearchType.EQUAL)
        {
            ICriteria criteria = Criteries.valueEqual(value);
            searchQuery = ExpressionBuilder.and(criteria, baseQuery);
        }
        else if (scope.getRules().getValueSearchType() == SearchType.FULL_TEXT)
        {
            ICriteria criteria = Criteries.valueLike(value);
            searchQuery = ExpressionBuilder.and(criteria, baseQuery);
        }
        else if (scope.getRules().getValueSearchType() == SearchType.CONTEXT_INDEPENDENT_EQUAL)
        {
            ICriteria criteria = Criteries.valueLikeInAnyCase(value);
            searchQuery = ExpressionBuilder.and(criteria, baseQuery);
        }
        else
        {
            // Any other search type inverts the text condition, keeping base matches whose value
            // differs from the query text.
            ICriteria criteria = Criteries.valueEqual(value);
            searchQuery = ExpressionBuilder.where(baseQuery).andNot(criteria).build();
        }

        return searchQuery;
    }

    private void updateResult(List<IScopedTranslationResult> result,
        List<ITranslationResult> subResult, String scopeId)
    {
        // Sub-results are compared only with the last result already collected, and one with the
        // same value and total count is dropped. For example, if the last kept result is "Save"
        // with count 3, a new "Save" with 3 is skipped but "Save" with 4 is kept. Duplicates of
        // earlier entries or within the same sub-result are not removed.
        if (!result.isEmpty())
        {
            ITranslationResult lastResult = Iterables.getLast(result);
            subResult = subResult.stream()
                .filter(transRes -> !transRes.value().equals(lastResult.value())
                    || transRes.totalCount() != lastResult.totalCount())
                .collect(Collectors.toList());
        }

        subResult.forEach(transRes -> result.add(new ScopedTranslationResult(transRes, scopeId)));
    }

    /**
     * Delegates every translation result method to the wrapped result and adds the id of the scope
     * that produced it.
     */
    private static class ScopedTranslationResult implements IScopedTranslationResult
    {
        private final ITranslationResult result;
        private final String scopeId;

        public ScopedTranslationResult(ITranslationResult result, String scopeId)
        {
            this.result = result;
            this.scopeId = scopeId;
        }

        @Override
        public long totalCount()
        {
            return result.totalCount();
        }

        @Override
        public String value()
        {
            return result.value();
        }

        @Override
        public Iterator<IPage<IProjectTranslation>> iterator()
        {
            return result.iterator();
        }

        @Override
        public Iterator<IPage<IProjectTranslation>> iterator(int pageSize)
        {
            return result.iterator(pageSize);
        }

        @Override
        public String getScopeId()
        {
            return scopeId;
        }
    }

    public static final class EnabledQueryScope
    {
        private final IQueryScope scope;
        private final boolean enabled;

        public EnabledQueryScope(IQueryScope scope, boolean enabled)
        {
            this.scope = scope;
            this.enabled = enabled;
        }

        public IQueryScope getScope()
        {
            return scope;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;

            // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the
            // hash uses the same fields that equals compares.
            result = prime * result + (enabled ? 1231 : 1237);
            result = prime * result + (scope == null ? 0 : scope.hashCode());

            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            if (getClass() != obj.getClass())
            {
                return false;
            }

            EnabledQueryScope other = (EnabledQueryScope)obj;

            if (enabled != other.enabled)
            {
                return false;
            }
            // Two null scopes are equal; otherwise the scope's own equals decides.
            if (scope == null)
            {
                if (other.scope != null)
                {
                    return false;
                }
            }
            else if (!scope.equals(other.scope))
            {
                return false;
            }

            return true;
        }
    }
}
