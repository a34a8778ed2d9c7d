package standin;

/**
 * The REST stand-in's paths for positions and sell-out, the stock list, following stocks.
 */
final class PositionRoutes {

    static void register(RestStandIn server) {
    }
}
