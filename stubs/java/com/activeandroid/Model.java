// Stand-in for ActiveAndroid's com.activeandroid.Model (the ActiveAndroid ORM is not on Maven Central).
// Only what this app needs: a Serializable base class for its beans (DBHelper<T extends Serializable>,
// Intent.putExtra). There is no database here: the app stores its beans through DBHelper
// (SharedPreferences + JSON), so save/delete/update are harmless no-ops that return null.
package com.activeandroid;

public abstract class Model implements IModel {

    private static final long serialVersionUID = 1L;

    /**
     * No database: does nothing, returns null (no row id).
     */
    @Override
    public Long delete() throws Exception {
        return null;
    }

    /**
     * No database: does nothing, returns null (no row id).
     */
    @Override
    public Long save() throws Exception {
        return null;
    }

    /**
     * No database: does nothing, returns null (no row id).
     */
    @Override
    public Long update() throws Exception {
        return null;
    }
}
