/*
 * Holds three fixed integer resource identifiers, assigned once in a static block.
 */
package app.ids;

public abstract class ResourceIds {
	
	// resource identifiers
	public static final int ID_FIRST, ID_SECOND, ID_THIRD;
	
	static {
		ID_FIRST = 2130968623;
		ID_SECOND = 2130969263;
		ID_THIRD = 2130969523;
	}
}
