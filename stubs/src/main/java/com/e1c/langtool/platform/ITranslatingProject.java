/*
 * Stand-in for the host's translation core: a project with its languages.
 */
package com.e1c.langtool.platform;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Project that is translated
 *
 */
public interface ITranslatingProject {

	IProject getProject();

	/**
	 * @return the languages of the interface values
	 */
	List<TranslateLanguage> getInterfaceLanguages();

	/**
	 * @return the languages of the model values
	 */
	List<TranslateLanguage> getModelLanguages();
}
