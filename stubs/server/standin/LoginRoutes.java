package standin;

/**
 * The REST stand-in's paths for login (guest is in RestStandIn), third-party login, the update check and download.
 */
final class LoginRoutes {

    static void register(RestStandIn server) {
    }
}
