package standin;

/**
 * The REST stand-in's paths for settings, privacy and message settings, feedback.
 */
final class SettingsRoutes {

    static void register(RestStandIn server) {
    }
}
