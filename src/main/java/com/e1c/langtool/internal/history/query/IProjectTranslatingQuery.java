/*
 * Read-only view of the fields a translation history search filters on; the context is model or
 * interface, chosen from a single interface flag.
 */
package com.e1c.langtool.internal.history.query;

public interface IProjectTranslatingQuery
{
    public enum ContextType
    {
        MODEL, INTERFACE;

        public static ContextType valueOf(boolean isInterface)
        {
            return isInterface ? INTERFACE : MODEL;
        }
    }

    String getLanguage();

    String getStorageId();

    String getOwner();

    String getFeatureKey();

    String getFeatureName();

    String getValue();

    ContextType getContext();

    String getProjectName();
}
