/*
 * Stand-in for the host's translation core: the storage settings of the projects.
 */
package com.e1c.langtool.storage;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Storage settings of the projects
 *
 */
public interface IStorageSettingsManager {

	/**
	 * @param project - the project
	 * @return the ids of the storages the project's translations are read from
	 */
	List<StorageID> getReadStorageIds(IProject project);
}
