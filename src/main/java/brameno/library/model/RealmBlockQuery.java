/*
 * Adds nothing to its parent beyond the type; the constructor hands both values straight to it.
 */
package brameno.library.model;

/**
 * A field and value that the remote config blocks from local queries: the query adds "field != value" for each.
 */
public class RealmBlockQuery extends RealmFieldNameAndValue {

    public RealmBlockQuery(String fieldName, String value) {
        super(fieldName, value);
    }
}
