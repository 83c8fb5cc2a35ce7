/*
 * A LitePal entity with a title, a path and an int type. The no-arg constructor passes mask 7 to
 * the mask constructor, which sets all three bits, so a new instance starts with "", "" and 0.
 */
package valsavex.guishncjkqawe.uizero.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {


    private String title;
    private String path;
    private int type;

    public DocumentModel(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public DocumentModel() {
        this(null, null, 0, 7, null);
    }

    /**
     * Bit 1 replaces title with "", bit 2 replaces path with "", and bit 4 replaces type with 0.
     * For example, mask 2 keeps the given title and type but sets path to "". The marker argument
     * is not read.
     */
    public DocumentModel(String title, String path, int type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : type);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
