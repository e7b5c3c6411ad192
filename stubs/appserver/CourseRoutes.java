// Part of the stand-in for the app's server (see AppServer): the routes of the course catalogue, ordering and paying, with their state.
package appserver;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(AppServer server) {
    }
}
