/*
 * Only find is offered; LitePal's FluentQuery also chains order, limit and select.
 */
package org.litepal;

import java.util.List;

/**
 * Stand-in for LitePal's FluentQuery: rows of a model class matching the where conditions.
 */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Operator.query(modelClass, conditions, null);
    }
}
