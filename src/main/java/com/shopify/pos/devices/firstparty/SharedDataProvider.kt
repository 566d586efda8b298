/*
 * Serves a JSON string, held in a process-wide companion field, to other apps through a read-only
 * content provider. Code elsewhere sets sharedDataJsonString, and each query on the matching URI
 * copies its current value into a new one-row cursor. Insert, delete and update change nothing.
 */
package com.shopify.pos.devices.firstparty

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class SharedDataProvider: ContentProvider() {
    companion object {
        private const val PROVIDER_NAME: String = "com.shopify.pos.devices.firstparty.provider.shareddata"
        private const val SHARED_DATA_PATH: String = "shareddata"
        internal const val SHARED_DATA_KEY: String = "sharedData"
        /**
         * Mutable and global; a query made before it is set returns a row whose single column is
         * null.
         */
        var sharedDataJsonString: String? = null
        private const val SHARED_DATA_PATH_CURSOR_ITEM = "android.cursor.item/shareddata"
        private const val URI_CODE: Int = 1

        /**
         * Only this authority with the exact path shareddata matches; extra path segments such as
         * an id give NO_MATCH.
         */
        private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(PROVIDER_NAME, SHARED_DATA_PATH, URI_CODE)
        }
    }

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        // Projection, selection and sort order are ignored; a matched query gets the single
        // sharedData column.
        return when(uriMatcher.match(uri)) {
            URI_CODE -> {
                MatrixCursor(
                    arrayOf(SHARED_DATA_KEY)
                ).apply {
                    addRow(
                        arrayOf(
                            sharedDataJsonString
                        )
                    )
                }
            }
            else -> null
        }
    }

    override fun getType(uri: Uri): String? {
        return when(uriMatcher.match(uri)) {
            URI_CODE -> {
                SHARED_DATA_PATH_CURSOR_ITEM
            }
            else -> null
        }
    }

    /**
     * Returns null or a zero count, so client writes have no effect.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int = 0
}
