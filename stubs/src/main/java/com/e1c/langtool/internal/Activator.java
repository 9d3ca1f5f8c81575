/*
 * Stand-in for the host IDE: registers the services of its history database and translation core.
 */
package com.e1c.langtool.internal;

import com.e1c.langtool.builder.IBuiltResourceQueue;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator of the stand-in bundle
 *
 */
public class Activator implements BundleActivator {

	private static final TranslationCore CORE = new TranslationCore();

	/**
	 * Get the translation core, to set up its projects and queue builds
	 *
	 * @return the translation core
	 */
	public static TranslationCore getTranslationCore() {
		return CORE;
	}

	@Override
	public void start(BundleContext context) {
		context.registerService(IProjectTranslationStorage.class, new ProjectTranslationStorage(), null);
		context.registerService(new String[] { ITranslatingProjectManager.class.getName(),
				IStorageSettingsManager.class.getName(), ITranslationStorageManager.class.getName(),
				IBuiltResourceQueue.class.getName() }, CORE, null);
	}

	@Override
	public void stop(BundleContext context) {
		// the framework unregisters the services
	}
}
