// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: holds the manager whose task is started on the executor.
package jd.wjlogin_sdk.util.http;

final class RequestLauncher {
    final RequestManager manager;

    RequestLauncher(RequestManager manager) {
        this.manager = manager;
    }
}
