/*
 * Stand-in for the host's translation core: the translating projects.
 */
package com.e1c.langtool.platform;

import org.eclipse.core.resources.IProject;

/**
 * Manager of the translating projects
 *
 */
public interface ITranslatingProjectManager {

	/**
	 * Get the translating project
	 *
	 * @param project - the workspace project
	 * @return the translating project or {@code null} if the project is not translated
	 */
	ITranslatingProject getProject(IProject project);
}
