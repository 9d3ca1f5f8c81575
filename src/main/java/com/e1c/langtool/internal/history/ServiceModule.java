/*
 * A Guice module that binds the history bundle's own interfaces to their implementations: the
 * history translation provider, the scoped query adapter, the scoped translation provider and the
 * translation collecting service. Every binding is in Singleton scope, so an injector creates at
 * most one instance of each implementation and shares it with everything that requests the
 * interface.
 */
package com.e1c.langtool.internal.history;

import com.e1c.langtool.history.provider.IHistoryTranslationProvider;
import com.e1c.langtool.history.provider.IScopedTranslationProvider;
import com.e1c.langtool.history.scope.IScopedQueryAdapter;
import com.e1c.langtool.internal.history.participant.ITranslationCollectingService;
import com.e1c.langtool.internal.history.participant.TranslationCollectingService;
import com.e1c.langtool.internal.history.provider.HistoryTranslationProvider;
import com.e1c.langtool.internal.history.scope.ScopedQueryAdapter;
import com.e1c.langtool.internal.history.scope.ScopedTranslationProvider;
import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class ServiceModule extends AbstractModule {

  @Override
  protected void configure() {
    bind(IHistoryTranslationProvider.class).to(HistoryTranslationProvider.class).in(Singleton.class);
    
    bind(IScopedQueryAdapter.class)
      .to(ScopedQueryAdapter.class).in(Singleton.class);
    
    bind(IScopedTranslationProvider.class)
     .to(ScopedTranslationProvider.class).in(Singleton.class);
   
    bind(ITranslationCollectingService.class)
      .to(TranslationCollectingService.class).in(Singleton.class);
  }

}
