package standin;

/**
 * The REST stand-in's paths for the stock warning screen: action, pay ladder, orders, trial, warnings, history.
 */
final class WarnRoutes {

    static void register(RestStandIn server) {
    }
}
