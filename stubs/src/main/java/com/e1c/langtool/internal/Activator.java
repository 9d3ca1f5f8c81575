/*
 * Stand-in for the host IDE: registers the services of its history database and translation core.
 */
package com.e1c.langtool.internal;

import com.e1c.langtool.history.db.IProjectTranslationStorage;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator of the stand-in bundle
 *
 */
public class Activator implements BundleActivator {

	@Override
	public void start(BundleContext context) {
		context.registerService(IProjectTranslationStorage.class, new ProjectTranslationStorage(), null);
	}

	@Override
	public void stop(BundleContext context) {
		// the framework unregisters the services
	}
}
