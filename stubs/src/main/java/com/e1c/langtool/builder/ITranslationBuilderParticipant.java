/*
 * Stand-in for the host's translation core: what the translation builder calls on each build.
 */
package com.e1c.langtool.builder;

import com.e1c.langtool.collector.FeatureValue;

import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Participant of the translation build, contributed at the extension point
 * {@code com.e1c.langtool.builderParticipants}
 *
 */
public interface ITranslationBuilderParticipant {

	/**
	 * Handle a built resource
	 *
	 * @param context - the build of the resource
	 * @param monitor - the progress monitor
	 */
	void build(IBuildContext context, IProgressMonitor monitor);

	/**
	 * Build of one resource
	 *
	 */
	public interface IBuildContext {

		/**
		 * Build actions
		 *
		 */
		public enum ActionType {
			ADDED, CHANGED, REMOVED, CLEANED
		}

		/**
		 * @return the built resource
		 */
		IResource getSource();

		/**
		 * @return the translatable values of the resource
		 */
		Collection<FeatureValue> getContent();

		/**
		 * @return what happened to the resource
		 */
		ActionType getActionType();
	}
}
