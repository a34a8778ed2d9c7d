package standin;

/**
 * The REST stand-in's paths for friends, search, requests, remarks, phone contacts.
 */
final class FriendRoutes {

    static void register(RestStandIn server) {
    }
}
