/*
 * Manages stored UI extension rows keyed by registration_uuid. It can insert a row, rewrite all
 * its fields, toggle it on or off, delete it, and read all rows or one.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for UiExtension rows keyed by a String name.
 */
public interface AttributeQueries2 : Transacter {
    /**
     * Both deleteByName and selectByName match rows on registration_uuid.
     */
    fun deleteByName(registration_uuid: String)

    /**
     * Returns a SQLDelight Query, so nothing is read until the query is executed.
     */
    fun selectAll(): Query<UiExtension>

    fun selectByName(registration_uuid: String): Query<UiExtension>

    /**
     * Inserts with an explicit app id; app_uuid, uuid, registration_uuid and app_version are
     * required here, though the description, icon, name and api version may be null.
     */
    fun insertAttribute(id: Long, title: String, app_title: String?, app_url: String?, app_uuid: String, uuid: String, registration_uuid: String, app_version: String, name: String?, description: String?, enabled: Long, shopifyDeveloped: Boolean, apiVersion: String?)

    /**
     * The row to change is picked by the last argument, registration_uuid.
     */
    fun updateAttribute(title: String, app_title: String?, app_url: String?, app_uuid: String, uuid: String, app_version: String, name: String?, description: String?, shopifyDeveloped: Boolean, apiVersion: String?, registration_uuid: String)

    /**
     * Changes only the enabled column of the matching row. enabled is a Long here, while
     * shopifyDeveloped is a Boolean.
     */
    fun updateLabel(enabled: Long, registration_uuid: String)

    /**
     * Returns every stored key as a String.
     */
    fun selectKeys(): Query<String>
}
