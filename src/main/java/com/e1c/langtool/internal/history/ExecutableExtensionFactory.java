/*
 * Lets the platform create this bundle's executable extensions through Guice, supplying the bundle
 * and injector held by the HistoryPlugin default instance.
 */
package com.e1c.langtool.internal.history;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.google.inject.Injector;

import org.osgi.framework.Bundle;

public class ExecutableExtensionFactory extends AbstractGuiceAwareExecutableExtensionFactory {

  @Override
  protected Bundle getBundle() {
    return HistoryPlugin.getDefault().getBundle();
  }

  @Override
  protected Injector getInjector() {
    return HistoryPlugin.getDefault().getInjector();
  }

}
