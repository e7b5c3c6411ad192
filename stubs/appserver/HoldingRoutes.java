// Part of the stand-in for the app's server (see AppServer): the routes of holdings, orders, comments and exchange, with their state.
package appserver;

final class HoldingRoutes {

    private HoldingRoutes() {
    }

    static void register(AppServer server) {
    }
}
