/*
 * Stand-in for the host's translation core: the builds waiting for the build participants.
 */
package com.e1c.langtool.builder;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Queue of built resources, handed to the build participants on demand
 *
 */
public interface IBuiltResourceQueue {

	/**
	 * @return the projects built so far
	 */
	Collection<IProject> getBuiltProjects();

	/**
	 * Hand the project's pending builds to the participants and wait for them
	 *
	 * @param project - the project
	 * @param monitor - the progress monitor
	 */
	void syncInvokeParticipants(IProject project, IProgressMonitor monitor);

	/**
	 * Hand the project's pending builds to the participants in a job
	 *
	 * @param project - the project
	 * @param callback - run when the participants are done
	 */
	void asyncInvokeParticipants(IProject project, Runnable callback);
}
