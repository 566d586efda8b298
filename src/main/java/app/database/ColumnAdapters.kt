/*
 * Converts string lists, and lists of string pairs, to and from one comma-separated text column.
 * Each field is passed through FieldEscaper on the way in and out.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter

object ColumnAdapters {

val stringListAdapter =
    object : ColumnAdapter<List<String>, String> {
        override fun decode(databaseValue: String): List<String> =
            if (databaseValue == "") {
                emptyList()
            } else {
                databaseValue.split(
                    ",",
                ).map {
                    FieldEscaper.unescape(
                        it,
                    )
                }
            }

        override fun encode(value: List<String>): String = value.map { FieldEscaper.escape(it) }.joinToString(",")
    }

val nestedListAdapter =
    object : ColumnAdapter<List<List<String>>, String> {
        override fun decode(databaseValue: String): List<List<String>> =
            if (databaseValue == "") {
                emptyList()
            } else {
                databaseValue.split(",")
                    .map {
                        // Each entry is split on ':' into a pair, and a missing half becomes
                        // empty. For example, "a" gives [a, ""], which the filter below drops.
                        it.split(":").let { list ->
                            listOf(
                                FieldEscaper.unescape(list.getOrNull(0) ?: ""),
                                FieldEscaper.unescape(list.getOrNull(1) ?: ""),
                            )
                        }
                    }
                    .filter { it[0] != "" && it[1] != "" }
            }

        // Short entries are padded with empty strings, and elements after the second are not
        // written.
        override fun encode(value: List<List<String>>): String =
            value
                .map { "${FieldEscaper.escape(it.getOrNull(0) ?: "")}:${FieldEscaper.escape(it.getOrNull(1) ?: "")}" }
                .filter { it != ":" }
                .joinToString(separator = ",")
    }
}
