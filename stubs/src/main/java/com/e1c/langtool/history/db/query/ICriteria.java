/*
 * Stand-in for the host's history database service: a condition on one field of a record.
 */
package com.e1c.langtool.history.db.query;

/**
 * Condition on one field of history records
 *
 */
public interface ICriteria extends IExpression {
}
