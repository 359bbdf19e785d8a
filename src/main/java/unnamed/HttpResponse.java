package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * A server answer. Header names are looked up without regard to case, as HTTP wants.
 */
public class HttpResponse {

	public int statusCode;
	public Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	public String body;

	public boolean isSuccess() {
		return statusCode >= 200 && statusCode < 300;
	}
}
