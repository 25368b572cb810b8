/*
 * LitePal-persisted row that holds a single int mark; the app stores marks 2 and 20 as one-time
 * flags.
 */
package top.caldevex.jumao.Bean;

import org.litepal.crud.LitePalSupport;

public class SwitchBean extends LitePalSupport {
    public int mark;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
