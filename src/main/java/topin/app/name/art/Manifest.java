/*
 * Holds the cloud-to-device message permission name as a nested string constant.
 */
package topin.app.name.art;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "topin.app.name.art.permission.C2D_MESSAGE";
	}
}
