/*
 * Stand-in for the IDE's Guice wiring library: a module whose bind(X.class).toService() binds X
 * to the OSGi service registered under X.
 */
package com._1c.g5.wiring;

import com.google.inject.Binder;
import com.google.inject.Module;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Guice module that binds interfaces to OSGi services. A service is looked up through the plug-in's
 * bundle context when it is used, so the bundles may start in any order.
 *
 */
public abstract class AbstractServiceAwareModule implements Module {

	/**
	 * The plug-in whose bundle context looks the services up
	 */
	private final Plugin plugin;

	/**
	 * The binder of the running configuration
	 */
	private Binder binder;

	/**
	 * Create the module
	 *
	 * @param plugin - the plug-in whose bundle context looks the services up
	 */
	protected AbstractServiceAwareModule(Plugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void configure(Binder binder) {
		this.binder = binder;
		doConfigure();
	}

	/**
	 * Declare the bindings
	 */
	protected abstract void doConfigure();

	/**
	 * Start a binding of the type
	 *
	 * @param type - the bound interface
	 * @return the binding to complete
	 */
	protected <T> ServiceBinding<T> bind(Class<T> type) {
		return new ServiceBinding<>(type);
	}

	/**
	 * Binding of an interface to the OSGi service registered under it
	 *
	 */
	protected final class ServiceBinding<T> {

		private final Class<T> type;

		private ServiceBinding(Class<T> type) {
			this.type = type;
		}

		/**
		 * Bind the type to the OSGi service registered under its name
		 */
		public void toService() {
			binder.bind(type).toInstance(type.cast(
					Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this::invoke)));
		}

		private Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			BundleContext context = plugin.getBundle().getBundleContext();
			ServiceReference<T> reference = context.getServiceReference(type);
			if (reference == null) {
				throw new IllegalStateException("No OSGi service " + type.getName());
			}
			try {
				return method.invoke(context.getService(reference), args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			} finally {
				context.ungetService(reference);
			}
		}
	}
}
