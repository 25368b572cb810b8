/*
 * save turns any exception from Operator.save into false.
 */
package org.litepal.crud;

import org.litepal.Operator;

/**
 * Stand-in for LitePal's LitePalSupport (LitePal is not served): the base of stored models.
 * {@link #save()} inserts the model, or updates the row it was saved to before.
 */
public class LitePalSupport {
    private long baseObjId;

    public boolean save() {
        try {
            Operator.save(this);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public void setBaseObjId(long id) {
        baseObjId = id;
    }
}
