// Stand-in for virtuoel.pehkui.api.ScaleTypes (Pehkui 3.x): the built-in scale types.
package virtuoel.pehkui.api;

public class ScaleTypes {
	public static final ScaleType BASE = new ScaleType();
}
