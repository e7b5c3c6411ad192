// Part of the stand-in for the app's server (see AppServer): the routes of organisations and paying by scanning a code, with their state.
package appserver;

final class OrganRoutes {

    private OrganRoutes() {
    }

    static void register(AppServer server) {
    }
}
