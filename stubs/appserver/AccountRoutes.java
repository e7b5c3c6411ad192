// Part of the stand-in for the app's server (see AppServer): the routes of signing in, registering, passwords (issue 7), with their state.
package appserver;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(AppServer server) {
    }
}
