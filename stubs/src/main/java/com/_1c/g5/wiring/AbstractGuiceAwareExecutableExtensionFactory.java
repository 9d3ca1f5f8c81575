/*
 * Stand-in for the IDE's Guice wiring library: an extension factory that creates the class named
 * after the colon of a plugin.xml "class" attribute through a bundle's injector.
 */
package com._1c.g5.wiring;

import com.google.inject.Injector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Creates executable extensions through Guice
 *
 */
public abstract class AbstractGuiceAwareExecutableExtensionFactory
		implements IExecutableExtensionFactory, IExecutableExtension {

	/**
	 * The class to create, given after the colon
	 */
	private String className;

	/**
	 * Get the bundle that loads the class to create
	 *
	 * @return the bundle
	 */
	protected abstract Bundle getBundle();

	/**
	 * Get the injector that creates the class
	 *
	 * @return the injector
	 */
	protected abstract Injector getInjector();

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		className = (String) data;
	}

	@Override
	public Object create() throws CoreException {
		try {
			return getInjector().getInstance(getBundle().loadClass(className));
		} catch (ClassNotFoundException e) {
			throw new CoreException(new Status(IStatus.ERROR, getBundle().getSymbolicName(), e.getMessage(), e));
		}
	}
}
