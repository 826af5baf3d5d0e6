// Stand-in for the PermissionsDispatcher runtime's PermissionRequest and GrantableRequest: a pending
// permission request that can be asked again, given up, or (once granted) carried out.
package permissions.dispatcher

interface PermissionRequest {
 fun proceed()
 fun cancel()
}

interface GrantableRequest : PermissionRequest {
 fun grant()
}
