/*
 * Sets up a Star printer's Wi-Fi over HTTP, using a client made for each call and closed
 * afterwards. uploadWifiConfig picks a flow from the config variant. The Tsp100 flow submits the
 * credentials as a form, then sends a save request, and judges each step by text found in the
 * response body. The Mcw10 flow logs in, then runs SetDhcp, SetUplink and Apply, each sent with
 * the token returned by the step before, and then logs out. A failed request is logged and becomes
 * null, which leads to a false result.
 */
package com.shopify.pos.printer.internal.star.api

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.StarWifiSetupConfig
import com.shopify.pos.printer.model.WifiCredentials
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StarWifiPrinterApiImpl : StarWifiPrinterApi {

    /**
     * The client is closed by use once either flow returns, so it must not be kept or reused after
     * this call.
     */
    override suspend fun uploadWifiConfig(config: StarWifiSetupConfig): Boolean =
        config.httpClientProvider.invoke().use { client ->
            when (config) {
                is StarWifiSetupConfig.Tsp100 -> uploadWifiConfigTsp100(config.credentials, client)
                is StarWifiSetupConfig.Mcw10 -> uploadWifiConfigMcw10(config.credentials, client)
            }
        }

    /**
     * A response counts as success only when result is 0, and its token is what the next request
     * must carry. A null response or a nonzero result gives null, so a result of 3 stops the flow.
     */
    private fun assertSuccess(response: Mcw10Response?): String? =
        response
            ?.takeIf { it.result == 0 }
            ?.token

    private suspend inline fun <reified T> HttpClient.executePostRequest(request: Mcw10ApiRequest): T? {
        val result = withContext(Dispatchers.Default) {
            // Only the post itself is wrapped here. A connection or request failure is logged with
            // the request and turned into a null response.
            runCatching {
                post {
                    url(request.url)
                    contentType(request.contentType)
                    setBody(request)
                }
            }.onFailure { e ->
                Logger.error("StarWifiPrinterApi", "Received error when attempting $request", e)
            }.getOrNull()
        }
        // Deserializes the body into T only when a response came back, so a failed post yields
        // null.
        return result?.body()
    }

    private suspend fun HttpClient.executeFormRequest(request: Tsp100ApiRequest): String? =
        runCatching {
            // Each header pair of the request is sent as a form parameter, not as an HTTP header.
            submitForm(url = request.url, formParameters = Parameters.build { request.headers.forEach { (header, value) -> append(header, value) } })
                .bodyAsText()
        }.onFailure { e ->
            Logger.error("StarWifiPrinterApi", "Received error when attempting $request", e)
        }.getOrNull()

    private suspend fun HttpClient.logout(token: String) {
        val logoutRequest = Mcw10ApiRequest.Logout(token = token)
        executePostRequest<LogoutResponse>(logoutRequest)
    }

    private suspend fun HttpClient.saveCredentials(): Boolean =
        withContext(Dispatchers.Default) {
            // The save counts as done only if this exact phrase appears in the returned page. A
            // failed request gives null, which compares unequal to true.
            executeFormRequest(
                Tsp100ApiRequest.SaveCredentials
            )?.contains("Setting of network configuration succeeded.") == true
        }

    private suspend fun HttpClient.uploadCredentials(
        credentials: WifiCredentials.Tsp100
    ): Boolean = withContext(Dispatchers.Default) {
        // An upload succeeds only when the page contains this acceptance phrase.
        executeFormRequest(Tsp100ApiRequest.UploadCredentials(credentials))
            ?.contains("Wireless LAN settings are accepted!") == true
    }

    private suspend fun uploadWifiConfigTsp100(
        credentials: WifiCredentials.Tsp100,
        client: HttpClient
    ): Boolean {
        val result = client.uploadCredentials(credentials)
        return when (result) {
            // Saving is attempted only after the upload was accepted. Otherwise the flow stops at
            // false.
            true -> client.saveCredentials()
            false -> false
        }
    }

    private suspend fun uploadWifiConfigMcw10(
        credentials: WifiCredentials.Mcw10,
        client: HttpClient,
    ): Boolean {
        val login = client.executePostRequest<Mcw10Response>(Mcw10ApiRequest.Login())

        val sessionToken = assertSuccess(login) ?: return false

        // Each step sends the token from the previous successful response, not the original
        // session token.
        val setDhcpRequest = Mcw10ApiRequest.SetDhcp(token = sessionToken)
        val setDhcp = client.executePostRequest<Mcw10Response>(setDhcpRequest)

        val dhcpToken = assertSuccess(setDhcp)
        // On failure, the flow logs out with the last token that worked and reports false. The
        // logout result is ignored.
        if (dhcpToken == null) {
            client.logout(sessionToken)
            return false
        }

        val setUplinkRequest = Mcw10ApiRequest.SetUplink(
            token = dhcpToken,
            ssid = credentials.ssid,
            password = credentials.password,
        )
        val setUplink = client.executePostRequest<Mcw10Response>(setUplinkRequest)

        val uplinkToken = assertSuccess(setUplink)
        if (uplinkToken == null) {
            client.logout(dhcpToken)
            return false
        }

        val applyRequest = Mcw10ApiRequest.Apply(token = uplinkToken)
        val apply = client.executePostRequest<Mcw10Response>(applyRequest)

        val applyToken = assertSuccess(apply)
        if (applyToken == null) {
            client.logout(uplinkToken)
            return false
        }

        // The session is closed after Apply too, and the outcome of the logout does not change the
        // true result.
        client.logout(applyToken)

        return true
    }
}
