// Part of the stand-in for the app's server (see AppServer): the routes of the home feed, course details, calculators, VIP, with their state.
package appserver;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(AppServer server) {
    }
}
