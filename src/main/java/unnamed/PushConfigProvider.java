package unnamed;

import java.util.Map;

/**
 * Gives the parameters sent to the server with a push registration.
 */
public interface PushConfigProvider {
	Map<String, String> getRequestParams();
}
