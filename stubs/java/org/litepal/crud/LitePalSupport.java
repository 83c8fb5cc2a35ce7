package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's base of saved models (LitePal is not served by any registry).
 */
public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
