/*
 * Holds one bulk operation as decoded from a GraphQL fragment response. fileSize, rootObjectCount
 * and objectCount are typed Any, so callers must check their runtime type before use.
 */
package com.admin.fragment

import com.admin.type.BulkOperationErrorCode
import com.admin.type.BulkOperationStatus
import com.apollographql.apollo3.api.Fragment

import kotlinx.datetime.Instant

data class BulkOperation(
  val id: String,
  val clientIdentifier: String?,
  val status: BulkOperationStatus,
  val url: String?,
  val createdAt: Instant,
  val completedAt: Instant?,
  val fileSize: Any?,
  val errorCode: BulkOperationErrorCode?,
  val rootObjectCount: Any,
  val objectCount: Any
) : Fragment.Data
