package ad.express.listener;

public interface Marker {
	// marker interface
}
