package unnamed;

/**
 * A bean that builds a new instance of itself from a server answer.
 */
public interface Parseable {
	Parseable parse(String response);
}
