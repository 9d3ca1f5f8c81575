/*
 * Defines a query scope: an id, a comparison rule for each record field, a value search type, and
 * a display name and description, all fixed once built. Callers configure a Builder and call
 * build(). The Builder starts with every field rule at SKIP and value search at FULL_TEXT. The
 * private constructor copies the builder's current state into a QueryScopeRules and a
 * ScopeDetails, so later builder calls never alter a scope already built. The scope and both parts
 * are Serializable with explicit serialVersionUIDs.
 */
package com.e1c.langtool.history.scope;

import java.io.Serializable;

/**
 * All fields are final and the constructor is private, so instances come only from
 * Builder.build().
 */
public final class QueryScope implements IQueryScope, Serializable {
  private static final long serialVersionUID = 5741057464188666597L;
  
  private final String scopeId;
  private final IQueryScopeRules rules;
  private final IScopeDetails details;
  
  /**
   * Builder's constructor has already rejected a null id. Rules and details each read only their
   * own subset of the builder's fields.
   */
  private QueryScope(Builder builder) {
    scopeId = builder.scopeId;
    rules = new QueryScopeRules(builder);
    details = new ScopeDetails(builder);
  }
  
  @Override
  public String getScopeId() {
    return scopeId;
  }
  
  @Override
  public IQueryScopeRules getRules() {
    return rules;
  }
  
  @Override
  public IScopeDetails getDetails() {
    return details;
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((scopeId == null) ? 0 : scopeId.hashCode());
    return result;
  }
  
  /**
   * Two scopes are equal whenever their ids are equal, even if their rules or details differ, so a
   * set or map keyed by scopes keeps one entry per id.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    QueryScope other = (QueryScope) obj;
    if (scopeId == null) {
      if (other.scopeId != null)
        return false;
    } else if (!scopeId.equals(other.scopeId))
      return false;
    return true;
  }

  /**
   * Holds the comparison rule for each of the eight record fields, plus the search type used for
   * the value field.
   */
  private final static class QueryScopeRules implements IQueryScopeRules, Serializable {
    private static final long serialVersionUID = -3729366200538941444L;
    
    private final CompareRule language;
    private final CompareRule storageId;
    private final CompareRule resourceId;
    private final CompareRule featureKey;
    private final CompareRule featureName;
    private final CompareRule value;
    private final CompareRule project;
    private final CompareRule context;
    
    private final SearchType searchType;

    private QueryScopeRules(Builder builder) {
      language = builder.language;
      storageId = builder.storageId;
      resourceId = builder.resourceId;
      featureKey = builder.featureKey;
      featureName = builder.featureName;
      value = builder.value;
      project = builder.project;
      context = builder.context;
      
      searchType = builder.searchType;
    }
    
    @Override
    public SearchType getValueSearchType() {
      return searchType;
    }
    
    @Override
    public CompareRule getLanguage() {
      return language;
    }

    @Override
    public CompareRule getStorageId() {
      return storageId;
    }

    @Override
    public CompareRule getResourceId() {
      return resourceId;
    }

    @Override
    public CompareRule getFeatureKey() {
      return featureKey;
    }

    @Override
    public CompareRule getFeatureName() {
      return featureName;
    }

    @Override
    public CompareRule getValue() {
      return value;
    }

    @Override
    public CompareRule getContext() {
      return context;
    }

    @Override
    public CompareRule getProject() {
      return project;
    }

    /**
     * Null-safe hash over the same nine fields that equals compares, so equal rule sets always
     * hash alike.
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((context == null) ? 0 : context.hashCode());
      result = prime * result + ((featureKey == null) ? 0 : featureKey.hashCode());
      result = prime * result + ((featureName == null) ? 0 : featureName.hashCode());
      result = prime * result + ((language == null) ? 0 : language.hashCode());
      result = prime * result + ((project == null) ? 0 : project.hashCode());
      result = prime * result + ((resourceId == null) ? 0 : resourceId.hashCode());
      result = prime * result + ((searchType == null) ? 0 : searchType.hashCode());
      result = prime * result + ((storageId == null) ? 0 : storageId.hashCode());
      result = prime * result + ((value == null) ? 0 : value.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      QueryScopeRules other = (QueryScopeRules) obj;
      if (context != other.context)
        return false;
      if (featureKey != other.featureKey)
        return false;
      if (featureName != other.featureName)
        return false;
      if (language != other.language)
        return false;
      if (project != other.project)
        return false;
      if (resourceId != other.resourceId)
        return false;
      if (searchType != other.searchType)
        return false;
      if (storageId != other.storageId)
        return false;
      if (value != other.value)
        return false;
      return true;
    }
  }
  
  /**
   * Public type, but its constructor is private, so only the Builder creates instances. Equality
   * and hash depend on name and description, and both tolerate null.
   */
  public final static class ScopeDetails implements IScopeDetails, Serializable {
    private static final long serialVersionUID = -7547307254923274307L;
    
    private final String name;
    private final String description;
    
    private ScopeDetails(Builder builder) {
      name = builder.scopeName;
      description = builder.description;
    }
    
    @Override
    public String getName() {
      return name;
    }

    @Override
    public String getDescription() {
      return description;
    }

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((description == null) ? 0 : description.hashCode());
      result = prime * result + ((name == null) ? 0 : name.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      ScopeDetails other = (ScopeDetails) obj;
      if (description == null) {
        if (other.description != null)
          return false;
      } else if (!description.equals(other.description))
        return false;
      if (name == null) {
        if (other.name != null)
          return false;
      } else if (!name.equals(other.name))
        return false;
      return true;
    }
  }
  
  /**
   * Collects settings for build(). Every method returns this so calls can be chained, and when a
   * field is set more than once, the last call wins.
   */
  public final static class Builder {
    private final String scopeId;
    /**
     * Name and description default to empty strings. The setters store null as given, and
     * ScopeDetails' hash and equals handle that case.
     */
    private String scopeName = "";
    private String description = "";
    
    /**
     * Every field rule starts at SKIP and changes only if one of the setters below is called.
     */
    private IQueryScopeRules.CompareRule language = IQueryScopeRules.CompareRule.SKIP;
    private IQueryScopeRules.CompareRule storageId = IQueryScopeRules.CompareRule.SKIP;
    private IQueryScopeRules.CompareRule resourceId = IQueryScopeRules.CompareRule.SKIP;
    private IQueryScopeRules.CompareRule featureKey = IQueryScopeRules.CompareRule.SKIP;
    private IQueryScopeRules.CompareRule featureName = IQueryScopeRules.CompareRule.SKIP;
    private IQueryScopeRules.CompareRule value = IQueryScopeRules.CompareRule.SKIP;
    private IQueryScopeRules.CompareRule project = IQueryScopeRules.CompareRule.SKIP;
    private IQueryScopeRules.CompareRule context = IQueryScopeRules.CompareRule.SKIP;
    
    /**
     * Both searchType(...) and valueSearchType(...) write this one field, so whichever is called
     * last decides its value.
     */
    private IQueryScopeRules.SearchType searchType = IQueryScopeRules.SearchType.FULL_TEXT;
    
    public Builder(String scopeId) {
      this.scopeId = scopeId;
      if (this.scopeId == null) {
        throw new IllegalArgumentException("Scope id must not be null.");
      }
    }
    
    public Builder scopeName(String name) {
      scopeName = name;
      return this;
    }
    
    public Builder description(String description) {
      this.description = description;
      return this;
    }
    
    
    /**
     * The explicit-rule setters store whatever value is passed, including null, without any check.
     */
    public Builder language(IQueryScopeRules.CompareRule language) {
      this.language = language;
      return this;
    }
    
    
    public Builder storageId(IQueryScopeRules.CompareRule storageId) {
      this.storageId = storageId;
      return this;
    }
    
    
    public Builder resourceId(IQueryScopeRules.CompareRule resourceId) {
      this.resourceId = resourceId;
      return this;
    }
    
    
    public Builder featureKey(IQueryScopeRules.CompareRule featureKey) {
      this.featureKey = featureKey;
      return this;
    }
    
    
    public Builder featureName(IQueryScopeRules.CompareRule featureName) {
      this.featureName = featureName;
      return this;
    }
    
    
    public Builder value(IQueryScopeRules.CompareRule value) {
      this.value = value;
      return this;
    }
    
    
    public Builder project(IQueryScopeRules.CompareRule project) {
      this.project = project;
      return this;
    }
    
    public Builder context(IQueryScopeRules.CompareRule context) {
      this.context = context;
      return this;
    }
    
    public Builder searchType(IQueryScopeRules.SearchType searchType) {
      this.searchType = searchType;
      return this;
    }
    
    /**
     * Shorthand for language(EQUAL). The no-argument methods below do the same for their own
     * fields; note that storage() sets storageId.
     */
    public Builder language() {
      language = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    public Builder storage() {
      storageId = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    public Builder resourceId() {
      resourceId = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    public Builder featureKey() {
      featureKey = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    public Builder featureName() {
      featureName = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    public Builder project() {
      project = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    public Builder context() {
      context = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    public Builder value() {
      value = IQueryScopeRules.CompareRule.EQUAL;
      return this;
    }
    
    
    
    /**
     * Shorthand for language(NOT_EQUAL). The methods below do the same for their own fields.
     */
    public Builder notLanguage() {
      language = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    
    public Builder notStorage() {
      storageId = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    
    public Builder notResourceId() {
      resourceId = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    
    public Builder notFeatureKey() {
      featureKey = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    
    public Builder notFeatureName() {
      featureName = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    
    public Builder notProject() {
      project = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    public Builder notContext() {
      context = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    public Builder notValue() {
      value = IQueryScopeRules.CompareRule.NOT_EQUAL;
      return this;
    }
    
    /**
     * Same effect as searchType(val).
     */
    public Builder valueSearchType(IQueryScopeRules.SearchType val) {
      searchType = val;
      return this;
    }
    
    /**
     * Each call creates a new scope from the current settings, so one builder can produce several
     * scopes. Scopes sharing the id compare equal whatever their rules are.
     */
    public QueryScope build() {
      return new QueryScope(this);
    }
  }

}
