/*
 * Stand-in for the host's history database service: joins conditions on history records.
 */
package com.e1c.langtool.history.db.query;

/**
 * Builds an expression from conditions joined by "and"
 *
 */
public final class ExpressionBuilder {

	private IExpression expression;

	private ExpressionBuilder(IExpression expression) {
		this.expression = expression;
	}

	/**
	 * Start with a condition
	 *
	 * @param expression - the first condition
	 * @return the builder
	 */
	public static ExpressionBuilder where(IExpression expression) {
		return new ExpressionBuilder(expression);
	}

	/**
	 * Join a criteria and an expression
	 *
	 * @param criteria - the criteria
	 * @param expression - the expression, may be {@code null}
	 * @return the criteria and the expression, or the criteria alone if the expression is {@code null}
	 */
	public static IExpression and(ICriteria criteria, IExpression expression) {
		return expression == null ? criteria : where(criteria).and(expression).build();
	}

	/**
	 * Add a condition that must hold too
	 *
	 * @param other - the condition
	 * @return the builder
	 */
	public ExpressionBuilder and(IExpression other) {
		IExpression left = expression;
		expression = translation -> left.matches(translation) && other.matches(translation);
		return this;
	}

	/**
	 * Add a condition that must not hold
	 *
	 * @param other - the condition
	 * @return the builder
	 */
	public ExpressionBuilder andNot(IExpression other) {
		IExpression left = expression;
		expression = translation -> left.matches(translation) && !other.matches(translation);
		return this;
	}

	public IExpression build() {
		return expression;
	}
}
