// Stand-in for the Pangle SDK's Logger.
package lib.component.common.core.utils;

public class Logger {
}
