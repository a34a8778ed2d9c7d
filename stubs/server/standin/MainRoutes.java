package standin;

/**
 * The REST stand-in's paths for the main screen: invitation info, push token.
 */
final class MainRoutes {

    static void register(RestStandIn server) {
    }
}
