package standin;

/**
 * The REST stand-in's paths for index lists, real-time points, daily points, bet results.
 */
final class StockRoutes {

    static void register(RestStandIn server) {
    }
}
