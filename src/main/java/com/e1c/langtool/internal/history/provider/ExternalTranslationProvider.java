/*
 * Exposes the translation history to external-translation callers as plain string suggestions.
 * Before a synchronous lookup it runs the build participants for built projects, so the history
 * store reflects pending builds. It then asks the scoped provider and keeps only values found by
 * full-match scopes. Language queries instead start those participants asynchronously and read the
 * stored languages right away.
 */
package com.e1c.langtool.internal.history.provider;

import com.e1c.langtool.builder.IBuiltResourceQueue;
import com.e1c.langtool.external.IExternalTranslationProvider;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.provider.IHistoryTranslationProvider;
import com.e1c.langtool.history.provider.IScopedTranslationProvider;
import com.e1c.langtool.history.scope.DefaultQueryScopes;
import com.e1c.langtool.query.ContextTranslationQuery;
import com.e1c.langtool.query.IContextTranslationQuery;
import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;

public final class ExternalTranslationProvider implements IExternalTranslationProvider {

	/**
	 * Results whose scope id is outside this set of full-match scopes are dropped, so other
	 * matches never reach callers.
	 */
	private static final Set<String> TRUSTED_SCOPE_IDS =
			ImmutableSet.of(DefaultQueryScopes.SCOPE_FULL_MATCH,
			                DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES,
			                DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_RESOURCES,
			                DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ANY_CONTEXT);

	@Inject
	private IScopedTranslationProvider provider;
	@Inject
	private IProjectTranslationStorage storage;
	@Inject
	private IBuiltResourceQueue builtResourceQueue;

	@Override
	public String getTranslationItemImageName() {
		return "icons/obj16/history_trans.png";
	}

	@Override
	public List<String> translate(String text, String sourceLocale, String targetLocale) {
		updateTranslationIndex(null);
		return translate(new ContextTranslationQuery.Builder(text, targetLocale)
				.sourceLanguage(sourceLocale)
				.build());
	}

	@Override
	public Map<String, List<String>> translate(List<String> texts, String sourceLocale, String targetLocale) {
		// Each per-text call below refreshes the index again. A repeated text overwrites its own
		// map entry with the result of the same lookup.
		updateTranslationIndex(null);
		Map<String, List<String>> result = new HashMap<>();
		for (String text : texts) {
			result.put(text, translate(text, sourceLocale, targetLocale));
		}
		return result;
	}

	@Override
	public List<String> translate(IContextTranslationQuery query) {
		updateTranslationIndex(query.getProjectName());
		// Only the grouped translated value is kept; counts and scope ids are discarded, and the
		// order follows the scoped provider.
		return provider.translate(query).stream()
				.filter(trans -> TRUSTED_SCOPE_IDS.contains(trans.getScopeId()))
				.map(IHistoryTranslationProvider.ITranslationResult::value)
				.collect(Collectors.toList());
	}

	@Override
	public Set<String> getLanguageCodes() {
		startUpdateTranslationIndex();
		// Reads the stored languages right away, so codes from builds that the asynchronous start
		// has not yet processed may be missing.
		return storage.getLanguages().stream().collect(Collectors.toSet());
	}

	@Override
	public Map<String, String> getLanguages(String targetLocale) {
		startUpdateTranslationIndex();
		// Each code maps to itself and targetLocale is unused. Collectors.toMap throws
		// IllegalStateException if the storage returns the same code twice.
		return storage.getLanguages().stream().collect(Collectors.toMap(x -> x, x -> x));
	}

	@Override
	@Deprecated
	public boolean isActive() {
		return true;
	}

	/**
	 * Invokes translation participants for project(s) before translate query.
	 *
	 * @param projectName
	 *            the name of project, {@code null} for translation for all projects
	 */
	private void updateTranslationIndex(String projectName) {
		Collection<IProject> projects = builtResourceQueue.getBuiltProjects();
		// For example, if project A is among the built projects, only A is synced. A null name, or
		// a name not found among the built projects, syncs every built project.
		if (projectName != null) {
			Optional<IProject> project = projects.stream()
					.filter(p -> p.getName().equals(projectName))
					.findFirst();
			if (project.isPresent()) {
				builtResourceQueue.syncInvokeParticipants(project.get(), new NullProgressMonitor());
				return;
			}
		}
		projects.forEach(
				proj -> builtResourceQueue.syncInvokeParticipants(proj, new NullProgressMonitor()));
	}

	/**
	 * Invokes translation participants for all built projects asynchronously
	 */
	private void startUpdateTranslationIndex() {
		Collection<IProject> projects = builtResourceQueue.getBuiltProjects();
		// The completion callback is empty, so callers are never told when the asynchronous update
		// finishes.
		projects.forEach(proj -> builtResourceQueue.asyncInvokeParticipants(proj, () -> { }));
	}

}
