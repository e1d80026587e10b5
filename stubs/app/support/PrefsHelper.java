// Stand-in for the Pangle SDK's PrefsHelper.
package app.support;

public class PrefsHelper {
}
