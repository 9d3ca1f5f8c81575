/*
 * Stand-in for the host's history database service: a condition on history records.
 */
package com.e1c.langtool.history.db.query;

import com.e1c.langtool.history.db.IProjectTranslation;

/**
 * Condition that selects history records
 *
 */
public interface IExpression {

	/**
	 * Does the record meet the condition
	 *
	 * @param translation - the record
	 * @return is the record selected
	 */
	boolean matches(IProjectTranslation translation);
}
