// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher.PermissionUtils) as the
// generated MapFragmentPermissionsDispatcher calls it: reads the granted state of permissions.
package permissions.dispatcher

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
 @JvmStatic
 fun hasSelfPermissions(context: Context, vararg permissions: String) =
  permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

 @JvmStatic
 fun verifyPermissions(vararg grantResults: Int) =
  grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
