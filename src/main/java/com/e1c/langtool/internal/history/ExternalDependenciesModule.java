/*
 * A Guice module that makes five external interfaces injectable inside this bundle: project
 * translation storage, storage settings manager, translation storage manager, translating project
 * manager and built resource queue. Each is bound with toService() instead of to an implementation
 * class, and the plugin passed in is handed to the base class.
 */
package com.e1c.langtool.internal.history;

import com._1c.g5.wiring.AbstractServiceAwareModule;
import com.e1c.langtool.builder.IBuiltResourceQueue;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;

import org.eclipse.core.runtime.Plugin;

class ExternalDependenciesModule extends AbstractServiceAwareModule {

  public ExternalDependenciesModule(Plugin plugin) {
    super(plugin);
  }

  @Override
  protected void doConfigure() {
    bind(IProjectTranslationStorage.class).toService();
    bind(IStorageSettingsManager.class).toService();
    bind(ITranslationStorageManager.class).toService();
    bind(ITranslatingProjectManager.class).toService();
    bind(IBuiltResourceQueue.class).toService();
  }

}
