/*
 * Stand-in for the host's translation core: the storages of the projects.
 */
package com.e1c.langtool.storage;

import org.eclipse.core.resources.IProject;

/**
 * Manager of the translation storages
 *
 */
public interface ITranslationStorageManager {

	/**
	 * @param project - the project
	 * @param storageId - the storage id
	 * @return the storage or {@code null} if the project has none under the id
	 */
	ITranslationStorageProvider.Storage getStorage(IProject project, StorageID storageId);
}
