// Stand-in for PermissionRequest of the PermissionsDispatcher annotation jar (permissions.dispatcher),
// which is not on the class path; the served 4.8.0 AAR brings PermissionUtils only. The app's
// requests implement proceed() alone.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();
}
