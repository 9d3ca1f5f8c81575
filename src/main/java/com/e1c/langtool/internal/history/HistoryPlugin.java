package com.e1c.langtool.internal.history;

import com.e1c.langtool.history.provider.IHistoryTranslationProvider;
import com.e1c.langtool.history.provider.IScopedTranslationProvider;
import com.google.inject.Guice;
import com.google.inject.Injector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.framework.BundleContext;

/**
 * The activator of the translation history plug-in
 *
 */
public class HistoryPlugin extends Plugin {

	/**
	 * The plug-in id
	 */
	public static final String PLUGIN_ID = "com.e1c.langtool.history";

	/**
	 * The shared instance
	 */
	private static HistoryPlugin plugin;

	/**
	 * The injector of the plug-in's services
	 */
	private Injector injector;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		injector = Guice.createInjector(new ServiceModule(), new ExternalDependenciesModule(this));
		context.registerService(IHistoryTranslationProvider.class,
				injector.getInstance(IHistoryTranslationProvider.class), null);
		context.registerService(IScopedTranslationProvider.class,
				injector.getInstance(IScopedTranslationProvider.class), null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		injector = null;
		plugin = null;
		super.stop(context);
	}

	/**
	 * Get the shared instance
	 *
	 * @return the shared instance
	 */
	public static HistoryPlugin getDefault() {
		return plugin;
	}

	/**
	 * Get the injector of the plug-in's services
	 *
	 * @return the injector
	 */
	public Injector getInjector() {
		return injector;
	}

	/**
	 * Get the plug-in's preferences of the instance scope
	 *
	 * @return the preferences
	 */
	public IEclipsePreferences getPreferences() {
		return InstanceScope.INSTANCE.getNode(PLUGIN_ID);
	}

	/**
	 * Write the error to the plug-in's log
	 *
	 * @param e - the error
	 */
	public static void logError(Throwable e) {
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
	}
}
