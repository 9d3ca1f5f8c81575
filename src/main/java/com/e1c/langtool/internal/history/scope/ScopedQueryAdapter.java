/*
 * Turns a project translating query and a query scope into a history database expression. A scope
 * holds one compare rule per field. isAdaptable first rejects a query that lacks any field whose
 * rule is not SKIP. adapt then adds one criterion per non-null field, as a positive condition for
 * EQUAL or a negated one for NOT_EQUAL. Calling isAdaptable first means no field that a scope
 * compares on is null when adapt runs.
 */
package com.e1c.langtool.internal.history.scope;

import com.e1c.langtool.history.db.Context;
import com.e1c.langtool.history.db.query.Criteries;
import com.e1c.langtool.history.db.query.ExpressionBuilder;
import com.e1c.langtool.history.db.query.ICriteria;
import com.e1c.langtool.history.db.query.IExpression;
import com.e1c.langtool.history.scope.IQueryScope;
import com.e1c.langtool.history.scope.IQueryScopeRules;
import com.e1c.langtool.history.scope.IQueryScopeRules.CompareRule;
import com.e1c.langtool.history.scope.IScopedQueryAdapter;
import com.e1c.langtool.internal.history.query.IProjectTranslatingQuery;
import com.e1c.langtool.internal.history.query.IProjectTranslatingQuery.ContextType;

import java.util.function.BiConsumer;

public class ScopedQueryAdapter implements IScopedQueryAdapter
{
    @Override
    public boolean isAdaptable(IProjectTranslatingQuery query, IQueryScope scope)
    {
        IQueryScopeRules rules = scope.getRules();

        if (checkRule(rules.getValue()) && query.getValue() == null)
        {
            return false;
        }
        if (checkRule(rules.getProject()) && query.getProjectName() == null)
        {
            return false;
        }
        if (checkRule(rules.getLanguage()) && query.getLanguage() == null)
        {
            return false;
        }
        if (checkRule(rules.getContext()) && query.getContext() == null)
        {
            return false;
        }
        if (checkRule(rules.getFeatureKey()) && query.getFeatureKey() == null)
        {
            return false;
        }
        if (checkRule(rules.getFeatureName()) && query.getFeatureName() == null)
        {
            return false;
        }
        if (checkRule(rules.getStorageId()) && query.getStorageId() == null)
        {
            return false;
        }
        if (checkRule(rules.getResourceId()) && query.getOwner() == null)
        {
            return false;
        }

        return true;
    }

    @Override
    public IExpression adapt(IProjectTranslatingQuery query, IQueryScope scope)
    {
        // Match-all criterion so that the scope conditions can be chained onto it
        ExpressionBuilder builder = ExpressionBuilder.where(Criteries.featureKeyLike("%%")); //$NON-NLS-1$
        // Adds the criterion with AND for EQUAL and with AND NOT for NOT_EQUAL; any other rule,
        // such as SKIP, leaves the expression unchanged. For example, project EQUAL and language
        // NOT_EQUAL with project "P" and language "en" give feature key like "%%" AND project =
        // "P" AND NOT language = "en".
        BiConsumer<CompareRule, ICriteria> scopeConsumer = (compareRule, criteria) ->
        {
            if (compareRule == CompareRule.EQUAL)
            {
                builder.and(criteria);
            }
            else if (compareRule == CompareRule.NOT_EQUAL)
            {
                builder.andNot(criteria);
            }
        };
        IQueryScopeRules rules = scope.getRules();

        // A null field adds no criterion, whatever its rule.
        if (query.getProjectName() != null)
        {
            ICriteria criteria = Criteries.projectEqual(query.getProjectName());
            scopeConsumer.accept(rules.getProject(), criteria);
        }

        if (query.getLanguage() != null)
        {
            ICriteria criteria = Criteries.langEqual(query.getLanguage());
            scopeConsumer.accept(rules.getLanguage(), criteria);
        }

        if (query.getContext() != null)
        {
            // Maps the query's context type onto the database Context enum; anything but INTERFACE
            // becomes MODEL.
            Context context =
                query.getContext() == ContextType.INTERFACE ? Context.INTERFACE : Context.MODEL;
            ICriteria criteria = Criteries.contextEqual(context);
            scopeConsumer.accept(rules.getContext(), criteria);
        }

        if (query.getFeatureKey() != null)
        {
            ICriteria criteria = Criteries.featureKeyEqual(query.getFeatureKey());
            scopeConsumer.accept(rules.getFeatureKey(), criteria);
        }

        if (query.getFeatureName() != null)
        {
            ICriteria criteria = Criteries.featureNameEqual(query.getFeatureName());
            scopeConsumer.accept(rules.getFeatureName(), criteria);
        }

        if (query.getStorageId() != null)
        {
            ICriteria criteria = Criteries.storageIdEqual(query.getStorageId());
            scopeConsumer.accept(rules.getStorageId(), criteria);
        }

        if (query.getOwner() != null)
        {
            ICriteria criteria = Criteries.ownerEqual(query.getOwner());
            // The owner string is compared under the scope's resource id rule.
            scopeConsumer.accept(rules.getResourceId(), criteria);
        }

        return builder.build();
    }

    /**
     * Only SKIP means the scope ignores the field.
     */
    private boolean checkRule(CompareRule rule)
    {
        return rule != CompareRule.SKIP;
    }
}
