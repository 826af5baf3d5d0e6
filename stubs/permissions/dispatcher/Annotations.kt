// Stand-in for the PermissionsDispatcher annotations RuntimePermissions and NeedsPermission (its
// annotation processor is not run; the project carries the generated dispatcher).
package permissions.dispatcher

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class RuntimePermissions

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class NeedsPermission(vararg val value: String)
