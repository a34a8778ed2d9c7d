package standin;

/**
 * The REST stand-in's paths for own home page, profile, avatar, phone binding, shipping addresses, buying chips.
 */
final class HomeRoutes {

    static void register(RestStandIn server) {
    }
}
