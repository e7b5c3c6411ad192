// Part of the stand-in for the app's server (see AppServer): the routes of invitations and promotion, with their state.
package appserver;

final class InviteRoutes {

    private InviteRoutes() {
    }

    static void register(AppServer server) {
    }
}
