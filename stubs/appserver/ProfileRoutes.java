// Part of the stand-in for the app's server (see AppServer): the routes of the mine tab, profile, certification, feedback, collections, with their state.
package appserver;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(AppServer server) {
    }
}
