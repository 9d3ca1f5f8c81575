/*
 * Plays the host's part: starts the Eclipse runtime (Equinox over the class path, by Atomos), as
 * the IDE's launcher would. Stand-in for the host program, not part of the plug-in.
 */
package com.e1c.langtool.internal;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.felix.atomos.Atomos;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Starts the runtime once per JVM: every bundle on the class path is installed and started. Lazy
 * activation does not fire when the application class loader loads the classes, so, as a product's
 * config.ini does, the runtime starts the component runtime first and every bundle after the bundles it
 * requires.
 *
 */
public final class HostRuntime {

	private static Framework framework;

	/**
	 * Start the runtime, or get the one started before
	 *
	 * @param dir - the folder of the workspace and the configuration
	 * @return the system bundle's context
	 * @throws BundleException if the runtime does not start
	 */
	public static synchronized BundleContext start(File dir) throws BundleException {
		if (framework == null) {
			Map<String, String> config = new HashMap<>();
			config.put("osgi.instance.area", new File(dir, "workspace").toURI().toString());
			config.put("osgi.configuration.area", new File(dir, "configuration").toURI().toString());
			config.put("atomos.content.start", "false");
			config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
			Framework started = Atomos.newAtomos(config).newFramework(config);
			started.start();
			started.adapt(FrameworkWiring.class).resolveBundles(null);
			Bundle[] bundles = started.getBundleContext().getBundles();
			Arrays.sort(bundles,
					Comparator.comparing(bundle -> !"org.apache.felix.scr".equals(bundle.getSymbolicName())));
			Set<Bundle> seen = new HashSet<>();
			for (Bundle bundle : bundles) {
				start(bundle, seen);
			}
			framework = started;
		}
		return framework.getBundleContext();
	}

	private static void start(Bundle bundle, Set<Bundle> seen) throws BundleException {
		if (!seen.add(bundle) || bundle.getHeaders().get(Constants.FRAGMENT_HOST) != null) {
			return;
		}
		BundleWiring wiring = bundle.adapt(BundleWiring.class);
		if (wiring != null) {
			for (BundleWire wire : wiring.getRequiredWires(null)) {
				start(wire.getProvider().getBundle(), seen);
			}
		}
		bundle.start();
	}

	/**
	 * Stop the runtime
	 *
	 * @throws BundleException if the runtime does not stop
	 * @throws InterruptedException if the wait for the stop is interrupted
	 */
	public static synchronized void stop() throws BundleException, InterruptedException {
		framework.stop();
		framework.waitForStop(0);
	}

	private HostRuntime() {
		throw new IllegalStateException("Utility class");
	}
}
