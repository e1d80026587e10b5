// Stand-in for the Pangle SDK's HTTP call type.
package app.http.core;

public interface HttpCall {
}
