/*
 * Adapts a context translation query to the project translating query view, reading each field
 * from the wrapped query on every call. Feature-related fields come from the query's feature value
 * and its context key, so each of those getters returns null when the query carries no feature
 * value. Language, text and project name are passed through unchanged.
 */
package com.e1c.langtool.internal.history.query;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.query.IContextTranslationQuery;

public final class ProjectTranslatingQuery implements IProjectTranslatingQuery
{
    private final IContextTranslationQuery query;

    public static ProjectTranslatingQuery fromContextQuery(IContextTranslationQuery query)
    {
        return new ProjectTranslatingQuery(query);
    }

    private ProjectTranslatingQuery(IContextTranslationQuery query)
    {
        this.query = query;
    }

    @Override
    public String getLanguage()
    {
        return query.getTargetLanguage();
    }

    @Override
    public String getStorageId()
    {
        // The storage id is turned into its string form and stays null when the query has none.
        return query.getStorageId() != null ? query.getStorageId().toString() : null;
    }

    @Override
    public String getOwner()
    {
        FeatureValue fv = query.getFeatureValue();

        if (fv == null)
        {
            return null;
        }

        // The owner is the context key's resource id as a string.
        return fv.getContextKey().getResourceId().toString();
    }

    @Override
    public String getFeatureKey()
    {
        FeatureValue fv = query.getFeatureValue();

        if (fv == null)
        {
            return null;
        }

        return fv.getContextKey().getFeatureKey() != null ? fv.getContextKey().getFeatureKey()
            .toString() : null;
    }

    @Override
    public String getFeatureName()
    {
        FeatureValue fv = query.getFeatureValue();

        if (fv == null)
        {
            return null;
        }

        return fv.getContextKey().getFeatureSettings().getName();
    }

    @Override
    public String getValue()
    {
        return query.getText();
    }

    @Override
    public ContextType getContext()
    {
        FeatureValue fv = query.getFeatureValue();

        if (fv == null)
        {
            return null;
        }

        // The feature settings' interface flag picks INTERFACE when true and MODEL when false.
        return ContextType.valueOf(fv.getContextKey().getFeatureSettings().isInterface());
    }

    @Override
    public String getProjectName()
    {
        return query.getProjectName();
    }
}
