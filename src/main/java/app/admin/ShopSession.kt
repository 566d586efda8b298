package app.admin

import com.apollographql.apollo3.ApolloClient

class ShopSession(
    override val token: AccessToken?,
    client: ApolloClient,
) : AuthenticatedSession {
    /**
     * Each session builds its own repository on the client it was given.
     */
    override val sessionConfig: TseDeviceRepository = TseDeviceRepository(client)
}
