/*
 * Holds render state whose Object-typed fields take either layout values or JSON structures,
 * depending on the constructor mode.
 */
package app.ui.scene;

import config.Defaults;

import draw.ItemList;

import layout.LayoutDirection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RenderState {
    public long lastId;
    public Object layoutDirection;
    public Object items;
    public Object jsonArray;
    public Object jsonObject;
    public Object source;

    /**
     * Mode 1 fills JSON structures and the default source; any other value sets left-to-right
     * layout and an ItemList.
     */
    public RenderState(int i) {
        if (i != 1) {
            this.layoutDirection = LayoutDirection.Ltr;
            this.lastId = 0;
            this.items = new ItemList();
            return;
        }
        this.jsonObject = new JSONObject();
        this.source = Defaults.SOURCE;
        this.jsonArray = new JSONArray();
        this.layoutDirection = new JSONObject();
        this.lastId = 0;
        this.items = new JSONArray();
    }
}
