package app.admin

import com.apollographql.apollo3.ApolloClient

class ShopSession(
    private val token: AccessToken?,
    client: ApolloClient,
) : AuthenticatedSession {
    /**
     * Each session builds its own repository on the client it was given.
     */
    private val sessionConfig: TseDeviceRepository = TseDeviceRepository(client)

    // AuthenticatedSession is a Java interface: its members are overridden as its getters.
    override fun getToken(): AccessToken? = token

    override fun getSessionConfig(): DeviceStatusSource = sessionConfig

    override fun isAuthenticated(): Boolean = AuthenticatedSession.Defaults.isTokenPresent(this)
}
