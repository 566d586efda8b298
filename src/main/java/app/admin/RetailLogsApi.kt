/*
 * Posts device log uploads to the admin retail logs endpoint, and asks the GraphQL API whether
 * logs were requested for a device. uploadLogs builds a feedback record and sends it as JSON
 * through the Ktor client. It returns the decoded reply, or any exception, inside a Result.
 * isLogUploadEnabled queries the device by its global ID.
 */
package app.admin

import app.device.ClientInfo
import app.jobs.SyncLogger
import com.admin.queries.DeviceLogsRequestedQuery
import com.apollographql.apollo3.ApolloClient
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class RetailLogsApi(
    private val token: AuthToken,
    private val client: ApolloClient,
    private val httpClient: HttpClient,
    private val buildInfo: ClientInfo
) : LogUploadApi {
    override suspend fun uploadLogs(
        userId: String?,
        appVersion: String,
        deviceId: Long,
        timestampMillis: Long,
        scheme: String
    ): Result<UploadResult> {
        val feedbackLog = RetailFeedbackLog(
            userId = userId ?: "",
            date = timestampMillis,
            tags = hashMapOf("device_id" to deviceId),
            deviceID = deviceId,
            deviceCode = "retail_logs",
            fileExtension = "zip",
            appVersion = appVersion,
            additionalEmail = !buildInfo.isReady && (userId?.isNotEmpty() == true),
            emailLogs = false
        )
        val body = LogUploadParameters(feedbackLog)
        return try {
            val rawUrl = "$scheme://${token.domain}/admin/retail_logs.json"
            val response = httpClient.post(rawUrl) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }

            val responseBody = response.body<UploadResult>()
            Result.success(responseBody)
        } catch (e: Exception) {
            SyncLogger.e("NativeSyncSDK", "LoggingAPI: ${e.message}", e)
            Result.failure(Exception(e.message))
        }
    }

    /**
     * A missing device or a null flag maps to false instead of a failure.
     */
    override suspend fun isLogUploadEnabled(deviceId: Long): Result<Boolean> =
        client
            .query(DeviceLogsRequestedQuery(IdConverter.toGlobalId(GlobalIdType.DEVICE, deviceId)))
            .await()
            .map { data -> data.pointOfSaleDevice?.logsRequested ?: false }
}
