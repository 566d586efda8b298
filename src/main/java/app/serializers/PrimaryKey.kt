package app.serializers

/** A row id as it crosses the bridge and the JSON payloads. */
typealias PrimaryKey = Long
